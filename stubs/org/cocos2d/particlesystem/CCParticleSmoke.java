// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.particlesystem;

/** Preset: slow rising smoke. */
public class CCParticleSmoke extends CCQuadParticleSystem {
	public static CCParticleSmoke node() {
		return new CCParticleSmoke(200);
	}

	/**
	 * Colours stay white here; the engine preset also sets start and end colours.
	 */
	protected CCParticleSmoke(int p) {
		super(p);
		angle = 90;
		angleVar = 5;
		setSpeed(25);
		setSpeedVar(10);
		float life = 4;
		setLife(life);
		lifeVar = 1;
		setStartSize(60);
		setStartSizeVar(10);
		setEndSize(-1);
		emissionRate = totalParticles / life;
		setActive(true);
	}
}
