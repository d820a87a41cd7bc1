/*
 * A layer that bursts numOfparticles sprites from one point: each starts at pos at 5% of the width
 * scale, moves over 0.7 seconds to a random spot across the screen width and within 60 units of
 * the bottom, then removes itself.
 */
package com.BrataNex.Ball2Wall.Particles;

import android.util.SparseArray;

import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.Common.MathUtil;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class CustomSpriteParticle extends CCLayer
{
	int numOfparticles_;
	String path_;
	SparseArray<CCSprite> spArr;
	float duration_;
	CGPoint pos_;
	public CustomSpriteParticle( int numOfparticles,float duration,CGPoint pos,String path)
	{
		numOfparticles_ = numOfparticles;
		path_ = path;
		duration_=duration;
		pos_=pos;
		spArr = new SparseArray<CCSprite>();
		CreateParticles();
	}
	void CreateParticles()
	{
		for(int i=0;i<numOfparticles_;i++)
		{
			CCSprite sp=CCSprite.sprite(path_);
			sp.setScale(B2WMainActivity.widthScalefactor*0.05f);
			sp.setPosition(pos_);
			addChild(sp);
			spArr.append(i, sp);
			ParticleAction(sp);
		}
	}
	void ParticleAction(CCSprite sp)
	{
		for(int i=0;i<numOfparticles_;i++)
		{
			// GL y grows upward, so a y from 0 to 60 lands the sprite near the bottom edge.
			int x=MathUtil.GetRandomIntNumber(0, (int)B2WMainActivity.screenSize.width);
			int y=MathUtil.GetRandomIntNumber(0, 60);
			CCCallFuncN callFunc = CCCallFuncN.action(this, "EndParticle");
			
		
			sp.runAction(CCSequence.actions(CCMoveTo.action(0.7f, CGPoint.ccp(x, y)),callFunc));
			
		}
	}
	/**
	 * CCCallFuncN passes the sprite that ran the sequence as sender, so each sprite removes itself
	 * when its move ends.
	 */
	public void EndParticle(Object sender)
	{
		CCSprite sp=(CCSprite) sender;
		sp.removeSelf();
	}
	public void updateParticles(float dt)
	{
		for(int i=0;i<numOfparticles_;i++)
		{
		}
	}
}
