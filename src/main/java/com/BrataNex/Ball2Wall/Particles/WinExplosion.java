/*
 * Builds a one-shot coloured particle burst on the cocos2d quad particle system. The constructor
 * sets up a gravity-mode emitter with zero gravity that sprays particles outward, fading them from
 * a reddish colour to transparent. It then attaches a texture through SetTexture. The emitter
 * starts inactive and removes itself once finished.
 */
package com.BrataNex.Ball2Wall.Particles;

import com.BrataNex.Ball2Wall.B2WGameLayer;

import java.lang.ref.WeakReference;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor4F;

//Basically, its just a Quad particle colour emitter
public class WinExplosion extends CCQuadParticleSystem {
	public boolean isUsed = false;

	protected WinExplosion(String filepath, int numOfParticles, float scale, CGPoint pos) {
		super(numOfParticles);
		
		setAutoRemoveOnFinish(true);
		setActive(false);
		
		duration = 2.0f;
		
		setEmitterMode(kCCParticleModeGravity);
		setGravity(CGPoint.ccp(0, 0));
		setSpeed(70);
		setSpeedVar(40);
		setRadialAccel(0);
		setRadialAccelVar(0);
		setTangentialAccel(0);
		setTangentialAccelVar(0);
		angle = 90;
		// A variance of 360 around 90 degrees sends particles in every direction, and speed 70
		// plus or minus 40 gives 30 to 110 points per second.
		angleVar = 360;
		
		posVar = CGPoint.zero();
		setLife(duration);
		lifeVar = 2;
		setStartSize(scale);
		setStartSizeVar(10);
		setEndSize(-1);

		// Spreads the whole pool over the duration, e.g. 100 particles over 2 seconds gives 50 per
		// second.
		emissionRate = totalParticles/duration;
		
		startColor.r = 0.7f;
		startColor.g = 0.1f;
		startColor.b = 0.2f;
		startColor.a = 1.0f;
		startColorVar.r = 0.5f;
		startColorVar.g = 0.5f;
		startColorVar.b = 0.5f;
		startColorVar.a = 0.0f;
		endColor.r = 0.5f;
		endColor.g = 0.5f;
		endColor.b = 0.5f;
		endColor.a = 0.0f;
		endColorVar.r = 0.5f;
		endColorVar.g = 0.5f;
		endColorVar.b = 0.5f;
		endColorVar.a = 0.0f;
		
		SetTexture(filepath);	
		
		setBlendAdditive(false);
		
	}
	public static WinExplosion node(String filepath, int numOfParticles, float scale, CGPoint pos) {
		return new WinExplosion(filepath, numOfParticles, scale, pos);
	}
	/**
	 * Reuses the cached texture while its weak reference is alive, or otherwise loads the image
	 * into the cache; if neither yields a texture, all four colours turn black and no texture is
	 * set.
	 */
	public void SetTexture(String filepath)
	{
		WeakReference<CCTexture2D> wtx = CCTextureCache.sharedTextureCache().getTextures().get(filepath);
		CCTexture2D tx = null;

		if(wtx != null)
			tx = wtx.get();
		if(tx == null)
			tx = CCTextureCache.sharedTextureCache().addImage(filepath);
		if(tx == null)
		{
			setStartColor(new ccColor4F(B2WGameLayer.COLOR_BLACK));
			setStartColorVar(new ccColor4F(B2WGameLayer.COLOR_BLACK));
			setEndColor(new ccColor4F(B2WGameLayer.COLOR_BLACK));
			setEndColorVar(new ccColor4F(B2WGameLayer.COLOR_BLACK));
		}
		else
		{
			setTexture(tx);
		}		
	}
	@Override
	public ccBlendFunc getBlendFunc() {
		return null;
	}
	@Override
	public void setBlendFunc(ccBlendFunc blendFunc) {
		
	}
	
}
