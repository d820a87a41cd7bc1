// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/** Scales the node by factors of the scales it has when the action starts. */
public class CCScaleBy extends CCScaleTo {
	private final float byX, byY;

	public static CCScaleBy action(float d, float s) {
		return new CCScaleBy(d, s, s);
	}

	public static CCScaleBy action(float d, float sx, float sy) {
		return new CCScaleBy(d, sx, sy);
	}

	protected CCScaleBy(float d, float sx, float sy) {
		super(d, sx, sy);
		byX = sx;
		byY = sy;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		endScaleX = startScaleX * byX;
		endScaleY = startScaleY * byY;
	}
}
