// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.particlesystem;

import org.cocos2d.types.CGPoint;

/** Preset: a fountain falling back under gravity. */
public class CCParticleFireworks extends CCQuadParticleSystem {
	public static CCParticleFireworks node() {
		return new CCParticleFireworks(1500);
	}

	/**
	 * Colours stay white here; the engine preset also sets start and end colours.
	 */
	protected CCParticleFireworks(int p) {
		super(p);
		setGravity(CGPoint.ccp(0, -90));
		angle = 90;
		angleVar = 20;
		setSpeed(180);
		setSpeedVar(50);
		float life = 3.5f;
		setLife(life);
		lifeVar = 1;
		setStartSize(8);
		setStartSizeVar(2);
		setEndSize(-1);
		emissionRate = totalParticles / life;
		setActive(true);
	}
}
