/*
 * Wraps cocos2d particle systems behind one static emitter field. Each new Emitter replaces that
 * field, so SetEmitterPos, SetEmitterRate and SetTexture act only on the most recently created
 * emitter. SetEmitterPos and SetEmitterRate throw NullPointerException if none has been created.
 * CreateEmitter picks a particle class by type, whitens its colours, applies the texture, rate,
 * size and duration, and adds it to the given layer.
 */
package com.BrataNex.Ball2Wall;

import java.lang.ref.WeakReference;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleExplosion;
import org.cocos2d.particlesystem.CCParticleFire;
import org.cocos2d.particlesystem.CCParticleFireworks;
import org.cocos2d.particlesystem.CCParticleSmoke;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4F;

public class Emitter {
	
	protected EmitterType emitType_;
	/**
	 * Static, so it holds only the most recent emitter across all instances.
	 */
	public static  CCParticleSystem emitter;
	
	protected Emitter(CCLayer lay,EmitterType type,String filepath,float duration,float scale,CGPoint pos,float rate,CGPoint gravity){
		CreateEmitter( lay, type, filepath, duration, scale, pos, rate, gravity);
	}
	
	public static Emitter Create(CCLayer lay,EmitterType type,String filepath,float duration,float scale,CGPoint pos,float rate,CGPoint gravity){
		return new Emitter( lay, type, filepath, duration, scale, pos, rate, gravity);
	}
	
	public  static void SetEmitterPos(CGPoint pnt){
		emitter.setPosition(pnt);
	}
	 public  static void SetEmitterRate(float rate){
		 emitter.setEmissionRate(rate);
	 }
	
  // uses the cached texture if still alive, otherwise loads it; falls back to black colours if loading fails
  public static void SetTexture(String filepath ){
	  // The texture cache holds weak references, so get() may return null after the texture has
	  // been collected.
	  WeakReference<CCTexture2D> wtx = CCTextureCache.sharedTextureCache().getTextures().get(filepath);
	  CCTexture2D tx = null;
	  if(wtx != null){
		  tx = wtx.get();
	  }
	  if(tx == null){
		  tx =  CCTextureCache.sharedTextureCache().addImage(filepath);
	  }
	  if(tx == null){
		  emitter.setStartColor(new ccColor4F(B2WGameLayer.COLOR_BLACK));
		  emitter.setStartColorVar(new ccColor4F(B2WGameLayer.COLOR_BLACK));
		  emitter.setEndColor(new ccColor4F(B2WGameLayer.COLOR_BLACK));
		  emitter.setEndColorVar(new ccColor4F(B2WGameLayer.COLOR_BLACK));
	  }
	  else{
		  emitter.setTexture(tx);
	  }
  }
	
	
	public static enum  EmitterType {
		  Explosion, 
		  Fireworks, 
		  Fire, 
		  Smoke
		};
		
		public void  CreateEmitter(CCLayer lay,EmitterType type,String filepath,float duration,
				float scale,CGPoint pos,float rate,CGPoint gravity){
			 // Cleared first so the static field never keeps the previous emitter.
			 emitter = null;
			 boolean changeGravity= false;
			 switch (type) {
			    case Explosion:   
			         // Explosion and Fire use the rate as the particle count. Fireworks and Smoke
			         // use the library defaults.
			         emitter = CCParticleExplosion.node((int)rate);
			         break;
			    case Fireworks:  
			         emitter = CCParticleFireworks.node();
			         break;
			    case Fire:  
			         emitter = CCParticleFire.node((int)rate);
			         changeGravity = true;
			         break;
			    case Smoke:  
			         emitter = CCParticleSmoke.node();
			         break;
			    
			}
			 
			 if(emitter != null){
				  // All-white colours leave the texture's own colours unchanged.
				  emitter.setStartColor(new ccColor4F(B2WGameLayer.COLOR_WHITE));
				  emitter.setStartColorVar(new ccColor4F(B2WGameLayer.COLOR_WHITE));
				  emitter.setEndColor(new ccColor4F(B2WGameLayer.COLOR_WHITE));
				  emitter.setEndColorVar(new ccColor4F(B2WGameLayer.COLOR_WHITE));
				 
				SetTexture(filepath);
				
			  	emitter.setEmissionRate(rate);
			  	
			   // Start and end sizes match, so particles do not grow or shrink.
			   emitter.setStartSize(scale);
			   emitter.setEndSize(scale);
			   
			   // Only Fire applies the gravity argument and the spin and tangential-acceleration
			   // settings.
			   if(changeGravity){
				   emitter.setGravity(gravity);  
				   
				   emitter.setStartSpin(500);
				   emitter.setStartSpinVar(20);
				   emitter.setTangentialAccel(200);
				   emitter.setTangentialAccelVar(20);
			   }
			   emitter.setDuration(duration);
			   // The duration also serves as each particle's lifetime.
			   emitter.setLife(duration);
			   emitter.setPosition(pos);
			   lay.addChild(emitter,10);
			 }
			 
		}
	 
}
