// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.particlesystem;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4F;

/**
 * A particle emitter simulated in gravity mode and drawn nowhere. Once setActive(true) it emits
 * emissionRate particles a second for duration seconds (a negative duration never ends), advancing
 * them every frame in update(dt) while it is in the running scene. Particles live in the node's
 * own space, starting at (0,0) +/- posVar.
 */
public class CCParticleSystem extends CCNode {
	public static final int kCCParticleModeGravity = 0;

	/** One particle. */
	public static class CCParticle {
		float x, y;
		float dirX, dirY;
		float radialAccel, tangentialAccel;
		float r, g, b, a;
		float deltaR, deltaG, deltaB, deltaA;
		float size, deltaSize;
		float rotation, deltaRotation;
		float timeToLive;
	}

	private static final Random RANDOM = new Random();

	protected float duration = -1;
	protected float angle, angleVar;
	protected float lifeVar;
	protected float emissionRate;
	protected int totalParticles;
	protected CGPoint posVar = CGPoint.zero();
	protected ccColor4F startColor, startColorVar, endColor, endColorVar;

	private int emitterMode = kCCParticleModeGravity;
	private float gravityX, gravityY;
	private float speed, speedVar;
	private float radialAccel, radialAccelVar;
	private float tangentialAccel, tangentialAccelVar;
	private float startSpin, startSpinVar;
	private float life;
	private float startSize, startSizeVar;
	private float endSize = -1;
	private boolean blendAdditive;
	private ccBlendFunc blendFunc = new ccBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	private CCTexture2D texture;

	private final CCParticle[] particles;
	private int particleCount;
	private boolean active;
	private boolean emitted;
	private boolean autoRemoveOnFinish;
	private float elapsed;
	private float emitCounter;

	protected CCParticleSystem(int numberOfParticles) {
		totalParticles = numberOfParticles;
		particles = new CCParticle[numberOfParticles];
		startColor = color(1, 1, 1, 1);
		startColorVar = color(0, 0, 0, 0);
		endColor = color(1, 1, 1, 1);
		endColorVar = color(0, 0, 0, 0);
		scheduleUpdate();
	}

	private static ccColor4F color(float r, float g, float b, float a) {
		ccColor4F c = new ccColor4F(ccColor3B.ccc3(0, 0, 0));
		c.r = r;
		c.g = g;
		c.b = b;
		c.a = a;
		return c;
	}

	/** A random number in [-1, 1]. */
	private static float rand() {
		return RANDOM.nextFloat() * 2 - 1;
	}

	private static float clamp01(float v) {
		return Math.max(0, Math.min(1, v));
	}

	/** true (re)starts emission for duration seconds; false stops it (live particles run out). */
	public void setActive(boolean b) {
		active = b;
		if (b) {
			emitted = true;
			elapsed = 0;
			emitCounter = 0;
			scheduleUpdate();
		}
	}

	public boolean getActive() {
		return active;
	}

	public CCParticle[] getParticles() {
		return particles;
	}

	@Override
	public void update(float dt) {
		if (active) {
			if (emissionRate > 0) {
				float rate = 1 / emissionRate;
				emitCounter += dt;
				while (particleCount < totalParticles && emitCounter > rate) {
					addParticle();
					emitCounter -= rate;
				}
			}
			elapsed += dt;
			if (duration >= 0 && elapsed >= duration)
				active = false;
		}

		int i = 0;
		while (i < particleCount) {
			CCParticle p = particles[i];
			if (p != null) {
				p.timeToLive -= dt;
				if (p.timeToLive > 0) {
					advance(p, dt);
					i++;
					continue;
				}
			}
			// dead (or cleared by a caller): swap it with the last live one
			particles[i] = particles[particleCount - 1];
			particles[particleCount - 1] = p;
			particleCount--;
		}

		if (!active && particleCount == 0 && autoRemoveOnFinish && emitted) {
			emitted = false;
			unscheduleUpdate();
			removeSelf();
		}
	}

	private void addParticle() {
		CCParticle p = particles[particleCount];
		if (p == null) {
			p = new CCParticle();
			particles[particleCount] = p;
		}
		particleCount++;

		p.timeToLive = Math.max(0, life + lifeVar * rand());
		float ttl = Math.max(p.timeToLive, 0.0001f);
		p.x = posVar.x * rand();
		p.y = posVar.y * rand();

		float sr = clamp01(startColor.r + startColorVar.r * rand());
		float sg = clamp01(startColor.g + startColorVar.g * rand());
		float sb = clamp01(startColor.b + startColorVar.b * rand());
		float sa = clamp01(startColor.a + startColorVar.a * rand());
		p.r = sr;
		p.g = sg;
		p.b = sb;
		p.a = sa;
		p.deltaR = (clamp01(endColor.r + endColorVar.r * rand()) - sr) / ttl;
		p.deltaG = (clamp01(endColor.g + endColorVar.g * rand()) - sg) / ttl;
		p.deltaB = (clamp01(endColor.b + endColorVar.b * rand()) - sb) / ttl;
		p.deltaA = (clamp01(endColor.a + endColorVar.a * rand()) - sa) / ttl;

		float startS = Math.max(0, startSize + startSizeVar * rand());
		p.size = startS;
		p.deltaSize = endSize == -1 ? 0 : (Math.max(0, endSize) - startS) / ttl;

		p.rotation = startSpin + startSpinVar * rand();
		p.deltaRotation = -p.rotation / ttl;

		double a = Math.toRadians(angle + angleVar * rand());
		float s = speed + speedVar * rand();
		p.dirX = (float) Math.cos(a) * s;
		p.dirY = (float) Math.sin(a) * s;
		p.radialAccel = radialAccel + radialAccelVar * rand();
		p.tangentialAccel = tangentialAccel + tangentialAccelVar * rand();
	}

	/** Gravity mode: radial and tangential acceleration about the emitter, plus gravity. */
	private void advance(CCParticle p, float dt) {
		float rx = 0, ry = 0;
		float len = (float) Math.hypot(p.x, p.y);
		if (len > 0) {
			rx = p.x / len;
			ry = p.y / len;
		}
		float ax = rx * p.radialAccel - ry * p.tangentialAccel + gravityX;
		float ay = ry * p.radialAccel + rx * p.tangentialAccel + gravityY;
		p.dirX += ax * dt;
		p.dirY += ay * dt;
		p.x += p.dirX * dt;
		p.y += p.dirY * dt;

		p.r += p.deltaR * dt;
		p.g += p.deltaG * dt;
		p.b += p.deltaB * dt;
		p.a += p.deltaA * dt;
		p.size = Math.max(0, p.size + p.deltaSize * dt);
		p.rotation += p.deltaRotation * dt;
	}

	public void setAutoRemoveOnFinish(boolean b) {
		autoRemoveOnFinish = b;
	}

	/**
	 * The mode is stored but never read: update always moves particles in gravity mode through
	 * advance, whereas cocos2d also has a radius mode that moves particles about the emitter by
	 * radius and rotation instead.
	 */
	public void setEmitterMode(int mode) {
		emitterMode = mode;
	}

	public void setGravity(CGPoint g) {
		gravityX = g.x;
		gravityY = g.y;
	}

	public void setSpeed(float v) {
		speed = v;
	}

	public void setSpeedVar(float v) {
		speedVar = v;
	}

	public void setRadialAccel(float v) {
		radialAccel = v;
	}

	public void setRadialAccelVar(float v) {
		radialAccelVar = v;
	}

	public void setTangentialAccel(float v) {
		tangentialAccel = v;
	}

	public void setTangentialAccelVar(float v) {
		tangentialAccelVar = v;
	}

	public void setStartSpin(float v) {
		startSpin = v;
	}

	public void setStartSpinVar(float v) {
		startSpinVar = v;
	}

	public void setLife(float v) {
		life = v;
	}

	public void setStartSize(float v) {
		startSize = v;
	}

	public void setStartSizeVar(float v) {
		startSizeVar = v;
	}

	/** -1 keeps each particle at its start size. */
	public void setEndSize(float v) {
		endSize = v;
	}

	public void setEmissionRate(float v) {
		emissionRate = v;
	}

	public void setDuration(float v) {
		duration = v;
	}

	/** Starts the burst again at the given rate, so a pooled system can be reused. */
	public void RestartSystem(float rate) {
		emissionRate = rate;
		setActive(true);
	}

	/** Kept as a flag only: the blend func may be overridden to be null. */
	public void setBlendAdditive(boolean b) {
		blendAdditive = b;
	}

	public void setTexture(CCTexture2D tex) {
		texture = tex;
	}

	public void setStartColor(ccColor4F c) {
		startColor = c;
	}

	public void setStartColorVar(ccColor4F c) {
		startColorVar = c;
	}

	public void setEndColor(ccColor4F c) {
		endColor = c;
	}

	public void setEndColorVar(ccColor4F c) {
		endColorVar = c;
	}

	public void setBlendFunc(ccBlendFunc f) {
		blendFunc = f;
	}

	public ccBlendFunc getBlendFunc() {
		return blendFunc;
	}
}
