// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.particlesystem;

/** Preset: a short burst in every direction. */
public class CCParticleExplosion extends CCQuadParticleSystem {
	public static CCParticleExplosion node(int p) {
		return new CCParticleExplosion(p);
	}

	/**
	 * Colours stay white here; the engine preset also sets start and end colours.
	 */
	protected CCParticleExplosion(int p) {
		super(p);
		duration = 0.1f;
		angle = 90;
		angleVar = 360;
		setSpeed(70);
		setSpeedVar(40);
		setLife(5);
		lifeVar = 2;
		setStartSize(15);
		setStartSizeVar(10);
		setEndSize(-1);
		emissionRate = totalParticles / duration;
		setActive(true);
	}
}
