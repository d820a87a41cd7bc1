// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/** Rotates the node by an angle in degrees (clockwise positive). */
public class CCRotateBy extends CCIntervalAction {
	private final float angle;
	private float startAngle;

	public static CCRotateBy action(float d, float angle) {
		return new CCRotateBy(d, angle);
	}

	protected CCRotateBy(float d, float angle) {
		super(d);
		this.angle = angle;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		startAngle = node.getRotation();
	}

	@Override
	public void update(float t) {
		target.setRotation(startAngle + angle * t);
	}
}
