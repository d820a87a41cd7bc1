// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.particlesystem;

import org.cocos2d.types.CGPoint;

/** Preset: fire rising from a wide base. */
public class CCParticleFire extends CCQuadParticleSystem {
	public static CCParticleFire node(int p) {
		return new CCParticleFire(p);
	}

	/**
	 * Colours stay white here; the engine preset also sets start and end colours.
	 */
	protected CCParticleFire(int p) {
		super(p);
		angle = 90;
		angleVar = 10;
		setSpeed(60);
		setSpeedVar(20);
		posVar = CGPoint.ccp(40, 20);
		float life = 3;
		setLife(life);
		lifeVar = 0.25f;
		setStartSize(54);
		setStartSizeVar(10);
		setEndSize(-1);
		emissionRate = totalParticles / life;
		setActive(true);
	}
}
