// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.protocols.CCRGBAProtocol;

/** Fades an opacity-bearing node (CCRGBAProtocol) from its current opacity to the given one; other nodes are left alone. */
public class CCFadeTo extends CCIntervalAction {
	private final int toOpacity;
	private int fromOpacity;

	public static CCFadeTo action(float d, int opacity) {
		return new CCFadeTo(d, opacity);
	}

	protected CCFadeTo(float d, int opacity) {
		super(d);
		toOpacity = opacity;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		// Other nodes are skipped here; cocos2d casts and throws.
		if (node instanceof CCRGBAProtocol)
			fromOpacity = ((CCRGBAProtocol) node).getOpacity();
	}

	@Override
	public void update(float t) {
		if (target instanceof CCRGBAProtocol)
			((CCRGBAProtocol) target).setOpacity(Math.round(fromOpacity + (toOpacity - fromOpacity) * t));
	}
}
