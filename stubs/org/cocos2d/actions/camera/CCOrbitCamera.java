// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.camera;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

/**
 * Turns the node about its vertical axis from angleZ by deltaAngleZ degrees, drawn flat as
 * scaleX = cos(angle) * the node's scaleX at start (restored on stop). Radius and the X angles
 * have no flat equivalent and are ignored.
 */
public class CCOrbitCamera extends CCIntervalAction {
	private final float angleZ, deltaAngleZ;
	private float startScaleX;

	public static CCOrbitCamera action(float t, float radius, float deltaRadius, float angleZ, float deltaAngleZ, float angleX, float deltaAngleX) {
		return new CCOrbitCamera(t, angleZ, deltaAngleZ);
	}

	protected CCOrbitCamera(float t, float angleZ, float deltaAngleZ) {
		super(t);
		this.angleZ = angleZ;
		this.deltaAngleZ = deltaAngleZ;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		startScaleX = node.getScaleX();
	}

	@Override
	public void update(float t) {
		double a = Math.toRadians(angleZ + deltaAngleZ * t);
		target.setScaleX((float) Math.cos(a) * startScaleX);
	}

	@Override
	public void stop() {
		// Restores the start scale, where the engine leaves the node at its final angle.
		if (target != null)
			target.setScaleX(startScaleX);
		super.stop();
	}
}
