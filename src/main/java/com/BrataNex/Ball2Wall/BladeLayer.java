/*
 * A touch-enabled layer that owns one CCBlade trail and feeds it touch positions: a touch start
 * attaches the blade as a child and pushes the first point, each move pushes another, and a touch
 * end clears the blade and takes the layer down. setPop offers a timed ending instead, popping one
 * point per tick until the path is empty and then ending the same way.
 */
package com.BrataNex.Ball2Wall;

import android.view.MotionEvent;

import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.Blade.CCBlade;
import org.cocos2d.types.CGPoint;

public class BladeLayer extends CCLayer {
	
	CCBlade blade_;
	float PopFactor = 0.05f;
	float popTime = .5f;
	/**
	 * Interval in seconds between pops, set by setPop from popTime and the current path length.
	 */
	float deltaTime_=0 ;//for popScheduler
	
	public BladeLayer(int pointlimit, float tailLength, float width, float distToInterPolate, String fileName) {
		super();
		setIsTouchEnabled(true);
		blade_ = CCBlade.bladeWithMaximumPoint(this, pointlimit, tailLength, width, distToInterPolate, fileName, false);
	}
	
	public BladeLayer(int pointlimit, float tailLength, float width, float distToInterPolate, String fileName
			, boolean isTouchable) {
		super();
		setIsTouchEnabled(isTouchable);
		blade_ = CCBlade.bladeWithMaximumPoint(this, pointlimit, tailLength, width, distToInterPolate, fileName, false);
	}
	
	public CCBlade getBlade() {
		return blade_;
	}
	
	/**
	 * Runs on the schedule set by setPop and removes the oldest point each tick; once the path is
	 * empty it ends the blade and unschedules itself so it stops firing.
	 */
	public void popScheduler(float dt){
		if(blade_.path_.size()==0)
			{EndBlade();unschedule("popScheduler");}
		else
			blade_.pop(1);

	}
	
	public void setPop(){
		// Spreads popTime over the points present now, e.g. 0.5 s over 10 points gives one pop
		// every 0.05 s, so the trail drains in about popTime.
		deltaTime_ = popTime/ blade_.path_.size();
		
		schedule("popScheduler",deltaTime_);
	}
	
	public void AddBladeToLayer(){
		addChild(blade_);
	}
	
	public void PushPoint(CGPoint point){
		if(blade_==null)
			ccMacros.CCLOG("blade_", "null");
		if(point==null)
			ccMacros.CCLOG("point", "null");
		blade_.push(point);
	}
	
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event){
		
		AddBladeToLayer();
		
		// Touch coordinates have y growing downward; convertToGL turns them into the y-up space
		// that pushed points use.
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));		
			
		blade_.push(location);
			
		return true;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event){
		if(blade_ == null) return false;
				
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		blade_.push(location);
		
    	return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event){
		EndBlade();
		
		return true;
	}
	
	/**
	 * The order matters: points are cleared and the blade flagged as finished before the layer
	 * detaches itself, runs its exit hook and drops its scheduled actions.
	 */
	public void EndBlade(){
    	if(blade_ != null){
			blade_.clear();
			blade_.finish_ = true;
			removeSelf();
			onExit();
			cleanup();
    	}
	}
	
	
}
