// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/**
 * Rotates the node to an absolute angle (degrees, clockwise) the short way from its current angle
 * taken modulo 360; a difference of exactly one turn is kept, so RotateTo(360) from 0 spins.
 */
public class CCRotateTo extends CCIntervalAction {
	private final float dstAngle;
	private float startAngle, diffAngle;

	public static CCRotateTo action(float d, float angle) {
		return new CCRotateTo(d, angle);
	}

	protected CCRotateTo(float d, float angle) {
		super(d);
		dstAngle = angle;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		startAngle = node.getRotation() % 360;
		diffAngle = dstAngle - startAngle;
		// Unlike cocos2d, which wraps every difference past 180, differences of 360 or more stay.
		if (diffAngle > 180 && diffAngle < 360)
			diffAngle -= 360;
		if (diffAngle < -180 && diffAngle > -360)
			diffAngle += 360;
	}

	@Override
	public void update(float t) {
		target.setRotation(startAngle + diffAngle * t);
	}
}
