// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/** Scales the node to absolute scales. */
public class CCScaleTo extends CCIntervalAction {
	protected float startScaleX, startScaleY;
	protected float endScaleX, endScaleY;

	public static CCScaleTo action(float d, float s) {
		return new CCScaleTo(d, s, s);
	}

	public static CCScaleTo action(float d, float sx, float sy) {
		return new CCScaleTo(d, sx, sy);
	}

	protected CCScaleTo(float d, float sx, float sy) {
		super(d);
		endScaleX = sx;
		endScaleY = sy;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		startScaleX = node.getScaleX();
		startScaleY = node.getScaleY();
	}

	@Override
	public void update(float t) {
		target.setScaleX(startScaleX + (endScaleX - startScaleX) * t);
		target.setScaleY(startScaleY + (endScaleY - startScaleY) * t);
	}
}
