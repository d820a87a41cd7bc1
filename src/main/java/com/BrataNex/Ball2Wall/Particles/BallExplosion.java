/*
 * Configures a gravity-mode burst for the ball that lasts 0.5 seconds, emitting particles at speed
 * 70±40 in any direction with no gravity, textured from an image path. It starts inactive so a
 * pool can pick it by getActive(), and it removes itself from its parent when it finishes.
 */
package com.BrataNex.Ball2Wall.Particles;

import com.BrataNex.Ball2Wall.B2WGameLayer;

import java.lang.ref.WeakReference;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor4F;

public class BallExplosion extends CCQuadParticleSystem
{
	/**
	 * Read by the manager's ball pool, which skips emitters with this flag set.
	 */
	public boolean isUsed=false;
	protected BallExplosion(String filepath,int numOfParticles, float scale,CGPoint pos) 
	{
		super(numOfParticles);
		setAutoRemoveOnFinish(true);
		setActive(false);
		
		duration =  0.5f;
		float partLife=0.5f;
		setEmitterMode(CCParticleSystem.kCCParticleModeGravity);
		setGravity(CGPoint.ccp(0.0f,0.0f));
		setSpeed(70.0f);
		setSpeedVar( 40.0f);
		setRadialAccel(0.0f);
		setRadialAccelVar(0.0f);
		setTangentialAccel(0.0f);
		setTangentialAccelVar(0.0f);
		angle = 90.0f;
		angleVar =360.0f;
		posVar = CGPoint.zero();
		setLife(partLife);
		// Particles live 0.5±0.5 seconds, so some fade almost at once.
		lifeVar = 0.5f;
		setStartSize(scale);
		setStartSizeVar(10.0f);
		// -1 is the cocos2d marker for keeping the end size equal to the start size.
		setEndSize(-1.0f);
		// Spreads the whole particle budget over the duration: 20 particles over 0.5 seconds gives
		// 40 per second.
		emissionRate = totalParticles/duration;
		SetTexture(filepath);
		setBlendAdditive(false);
		
	}
	
	public static BallExplosion node(String filepath,int numOfParticles,float scale,CGPoint pos)
	{
		return new BallExplosion(filepath,numOfParticles, scale,pos);
	}
	

	
	public void SetTexture(String filepath)
	{
		// Uses the cached texture while its weak reference is still alive, and otherwise loads it;
		// if loading also fails, the particles are tinted black instead.
		WeakReference<CCTexture2D> wtx=CCTextureCache.sharedTextureCache().getTextures().get(filepath);
		CCTexture2D tx = null;
		if(wtx!=null)
		{
			tx=wtx.get();
		}
		if(tx==null)
		{
			tx=CCTextureCache.sharedTextureCache().addImage(filepath);
		}
		if(tx==null)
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
	public void setBlendFunc (ccBlendFunc v)
	{
		
	}
	@Override
	public ccBlendFunc 	getBlendFunc ()
	{
		return null;
		
	}
}
