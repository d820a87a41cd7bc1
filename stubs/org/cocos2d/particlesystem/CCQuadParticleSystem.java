// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.particlesystem;

/** The quad-drawn particle system; with nothing drawn it is the plain system. */
public class CCQuadParticleSystem extends CCParticleSystem {
	protected CCQuadParticleSystem(int numberOfParticles) {
		super(numberOfParticles);
	}
}
