/*
 * Configures a brick-break burst: a 0.5-second quad particle system placed at the given point. It
 * launches particles along angle 0 with wide speed, radial and tangential variance, spins them and
 * pulls them down with gravity of -600. Like the ball burst, it starts inactive, removes itself
 * when done, and falls back to a black tint when its image cannot be loaded.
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

public class BrickExplosion extends CCQuadParticleSystem
{
	protected BrickExplosion(String filepath,int numOfParticles, float scale,CGPoint pos) 
	{
		super(numOfParticles);
		setAutoRemoveOnFinish(true);
		setActive(false);
		
		duration =  0.5f;
		float partLife=0.5f;
		setEmitterMode(CCParticleSystem.kCCParticleModeGravity);
		setGravity(CGPoint.ccp(0.0f,-600.0f));
		setSpeedVar( 300.0f);
		setRadialAccel(200.0f);
		setRadialAccelVar(1000.0f);
		setTangentialAccelVar(300.0f);
		setStartSpin(1000.0f);
		setStartSpinVar(200.0f);
		angle = 0.0f;
		angleVar = 0.0f;
		// Unlike the ball burst, this one places the emitter at the given point.
		setPosition(pos);
		posVar = CGPoint.zero();
		setLife(partLife);
		lifeVar = 0.25f;
		setStartSize(scale);
		setStartSizeVar(10.0f);
		setEndSize(-1.0f);
		// With 20 particles this is 40 per second, so all of them are released within the
		// 0.5-second duration.
		emissionRate = totalParticles/duration;
		SetTexture(filepath);
		setBlendAdditive(false);
		
		
	}
	public static BrickExplosion node(String filepath, int numOfParticles,float scale,CGPoint pos)
	{
		return new BrickExplosion(filepath,numOfParticles,scale,pos);
	}
	public void RestartSys()
	{
		// Restarts with whatever emission rate is current, which is the constructor's value unless
		// it has been changed since.
		RestartSystem(emissionRate);
	}
	public void SetTexture(String filepath)
	{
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
	public CCQuadParticleSystem copy;
	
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
