/*
 * Holds pools of brick, ball and win particle emitters, capped at 20, 10 and 15. Each Create
 * method adds one emitter while its pool is under the cap, using a particle count and size worked
 * out once at construction. Each GetAvailable method hands back the first idle emitter, or null if
 * none is idle. RemoveAll stops the win-lose emitter and empties every pool, taking each system
 * out of the scene.
 */
package com.BrataNex.Ball2Wall.Particles;

import com.BrataNex.Ball2Wall.B2WGameLayer;
import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.BallScrollItem;
import com.BrataNex.Ball2Wall.ConfigUtil;
import com.BrataNex.Ball2Wall.MySpriteWithPath;
import com.BrataNex.Ball2Wall.WinLose.WinLose;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.particlesystem.CCQuadParticleSystem;

public class MyParticlesManager 
{
	public MyParticlesManager( CCLayer lay)
	{
		// initValues reads only static settings, so it can run before the lists exist.
		lay_=lay;
		initValues();
		hBrickParticles=new ArrayList<CCQuadParticleSystem>();
		hBallParticles=new ArrayList<CCQuadParticleSystem>();
		hWinParticles=new ArrayList<CCQuadParticleSystem>();
	}
	public void CreateAndHoldParticles(int select)
	{
	}
	public void CreateParticles()
	{
		for(int i=0;i<NUMBALLEXP;i++)
		{
			hBallParticles.add(BallExplosion.node(B2WGameLayer.mainBall.getSpriteImagefilepath(),(int)emitterRate,emitterParticleSize,B2WGameLayer.mainBall.getPosition()));
		}
		
	}
	void initValues()
	{
		// The ball's emission rate scaled by the "percent" setting; callers truncate it to an int
		// particle count, so 40 at 0.5 gives 20 particles per emitter.
		emitterRate=BallScrollItem.emissionRate*ConfigUtil.GetFloatFromConfig("percent");
		emitterParticleSize=0.25f*B2WMainActivity.heightScalefactor*BallScrollItem.emParSize;
		
	}
	public void CreateBrickEmitter(MySpriteWithPath b)
	{
		if(hBrickParticles.size()<NUMBRICKEXP)
		{
			// A brick's particle size is the shared size multiplied by the brick's item size.
			hBrickParticles.add(BrickExplosion.node(b.getSpriteImagefilepath(),(int)emitterRate,b.GetItemSize()*emitterParticleSize,b.getPosition()));
		
		}
	}
	public void CreateBallEmitter(MySpriteWithPath b)
	{
		if(hBallParticles.size()<NUMBALLEXP)
		{
			hBallParticles.add(BallExplosion.node(b.getSpriteImagefilepath(),(int)emitterRate,0.25f*B2WMainActivity.heightScalefactor,b.getPosition()));
		
		}
	}
	public void CreateWinEmitter(MySpriteWithPath b)
	{
		if(hWinParticles.size()<NUMWINEXP)
		{
			// Win bursts get twice the particles and three times the base ball size.
			hWinParticles.add(WinExplosion.node(b.getSpriteImagefilepath(),(int)emitterRate*2,0.25f*B2WMainActivity.heightScalefactor*3,b.getPosition()));
		
		}
	}
	/**
	 * Idle means getActive() is false, which is how every new emitter starts; an empty pool or one
	 * that is all active returns null, which callers must handle.
	 */
	public CCQuadParticleSystem GetAvailableParticles(ArrayList<CCQuadParticleSystem> psArr)
	{
		CCQuadParticleSystem res=null;
		if(psArr.size()!=0)
		{	
			Iterator<CCQuadParticleSystem> iter=psArr.iterator();
			while(iter.hasNext())
			{
				CCQuadParticleSystem myps=iter.next();
				if(!myps.getActive())
				{
					res=myps;
					break;
				}
			}
		}
		else
		{
			res=null;
		}
		return res;
	}
	public CCQuadParticleSystem GetAvailableWinParticles(ArrayList<CCQuadParticleSystem> psArr)
	{
		CCQuadParticleSystem res=null;
		if(psArr.size()!=0)
		{	
			Iterator<CCQuadParticleSystem> iter=psArr.iterator();
			while(iter.hasNext())
			{
				// The cast needs a list holding only WinExplosion objects, which is what
				// CreateWinEmitter builds.
				WinExplosion myps=(WinExplosion)iter.next();
				if(!myps.getActive() && !myps.isUsed)
				{
					res=myps;
					break;
				}
			}
		}
		else
		{
			res=null;
		}
		return res;
	}
	public CCQuadParticleSystem GetAvailableBallParticles(ArrayList<CCQuadParticleSystem> psArr)
	{
		CCQuadParticleSystem res=null;
		if(psArr.size()!=0)
		{	
			Iterator<CCQuadParticleSystem> iter=psArr.iterator();
			while(iter.hasNext())
			{
				BallExplosion myps=(BallExplosion)iter.next();
				if(!myps.getActive() && !myps.isUsed)
				{
					res=myps;
					break;
				}
			}
		}
		else
		{
			res=null;
		}
		return res;
	}
	public void RemoveAll()
	{
		if(WinLose.winlose!=null)
		{
			WinLose.winlose.StopEmitter();
		}
		RemoveAllChildren(hBrickParticles);
		RemoveAllChildren(hBallParticles);
		RemoveAllChildren(hWinParticles);
		
	}
	/**
	 * Clears each system's particle slots and update timer and removes it from the scene. It then
	 * drops the system from the list through the iterator, so the loop avoids a
	 * concurrent-modification error; null entries are dropped as well.
	 */
	void RemoveAllChildren(ArrayList<CCQuadParticleSystem> psArr)
	{
		if(psArr!=null)
		{
			Iterator<CCQuadParticleSystem> iter=psArr.iterator();
			while(iter.hasNext())
			{
				 CCQuadParticleSystem myps=iter.next();
				 if(myps!=null)
				 {
					 CCParticleSystem.CCParticle[] par=myps.getParticles();
					 NullParticles(par);
					 myps.unscheduleUpdate();
					 // attach a detached system first so removeSelf can clean it up
					 if(myps.getParent()==null)
					 {
						 lay_.addChild(myps);
					 }
					 myps.removeSelf();
					 
				 }
				 iter.remove();
			}		
		}
	}
	/**
	 * Nulls the slots in place and leaves the array length unchanged.
	 */
	void NullParticles(CCParticleSystem.CCParticle[] arr)
	{
		if(arr!=null)
		{
			for(int i=0;i<arr.length;i++)
			{
				arr[i]=null;
			}
		}
	}
	public void RemoveParticles(ArrayList<CCQuadParticleSystem> psArr)
	{
		RemoveAllChildren(psArr);
	}
	public float emitterParticleSize;
	public float emitterRate;
	public ArrayList<CCQuadParticleSystem> hBrickParticles;
	public ArrayList<CCQuadParticleSystem> hBallParticles;
	public ArrayList<CCQuadParticleSystem> hWinParticles;
	CCLayer lay_;
	public static final int BRICKEXP=0;
	public static final int BALLEXP=1;
	public static final int WINEXP=2;
	
	public static final int NUMBRICKEXP=20;
	public static final int NUMBALLEXP=10;
	public static final int NUMWINEXP=15;


	
}
