package com.BrataNex.Ball2Wall;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

/**
 * Wraps a ball body together with its velocity collector, which gets the same per-axis limits.
 */
public class MyBall {
	public Body ballBody_;
	protected BallVelocityCollector velCollector_;
	private int isTouchedCar_;
	private boolean readyForVelChange_=false;
	private int   maxNumberOfvelX_, maxNumberOfvelY_;
	
	
	public MyBall(Body b,int maxNumberOfvelX,int maxNumberOfvelY) {
		ballBody_=b;		
		velCollector_=new BallVelocityCollector(b,maxNumberOfvelX,maxNumberOfvelY);
		maxNumberOfvelX_=maxNumberOfvelX;
		maxNumberOfvelY_=maxNumberOfvelY;
	}
	
	void AddVelocityXtoCollector(Vec2 vel) {
		velCollector_.AddVelocityX(vel.x);
	}
	
			void AddVelocityYtoCollector(Vec2 vel) {
				velCollector_.AddVelocityY(vel.y);
	}

	/**
	 * Lifts a too-flat bounce: when |vy| is below MIN_VELY, vy becomes ±MIN_VELY with its sign
	 * kept, and vx is recomputed from the old speed so the speed stays the same; a ball slower
	 * than MIN_VELY gets vy alone.
	 */
	void ChangeVelocityY() {
		Vec2 ballLinVel=ballBody_.getLinearVelocity();
		if (Math.abs(ballLinVel.y)<MyContactListener.MIN_VELY) {
			
			float velAmp=Math.max(MyContactListener.GetVelocityAmplitude(ballLinVel.x,ballLinVel.y),MyContactListener.MIN_VELY);
			
			boolean isNegative=false;
			// The x sign is taken before vx is overwritten, because the recomputed value's sign is
			// then forced back to it.
			if(ballLinVel.x<0) isNegative=true;
			
		    if(ballLinVel.y<0) {
		    	ballLinVel.y=MyContactListener.MIN_VELY * -1;
				ballLinVel.x=MyContactListener.GetVelocityComponent(velAmp,ballLinVel.y) * -1;
			    	
		    }
		    else{
		    	ballLinVel.y=MyContactListener.MIN_VELY;
		    	ballLinVel.x=MyContactListener.GetVelocityComponent(velAmp,ballLinVel.y);		
		    }
		    
		    if(isNegative)
		    	ballLinVel.x=Math.abs(ballLinVel.x)*-1;
		    else ballLinVel.x=Math.abs(ballLinVel.x);
		    	
		    ballBody_.setLinearVelocity(new Vec2(ballLinVel.x,ballLinVel.y));
		
			
		}
		
		
		
	}
	
	
	/**
	 * Mirror of ChangeVelocityY: when |vx| is below MIN_VELX, vx becomes ±MIN_VELX and vy is
	 * rebuilt from the speed, keeping the original sign of vy; a ball slower than MIN_VELX gets vx
	 * alone.
	 */
	void ChangeVelocityX() {
		Vec2 ballLinVel=ballBody_.getLinearVelocity();
		if (Math.abs(ballLinVel.x)<MyContactListener.MIN_VELX) {
			
			float velAmp=Math.max(MyContactListener.GetVelocityAmplitude(ballLinVel.x,ballLinVel.y),MyContactListener.MIN_VELX);
			
			boolean isNegative=false;
			// The y sign is saved before vy is replaced.
			if(ballLinVel.y<0) isNegative=true;
			
		    if(ballLinVel.x<0) {
		    	 ballLinVel.x=MyContactListener.MIN_VELX * -1;
		    	 ballLinVel.y=MyContactListener.GetVelocityComponent(velAmp,ballLinVel.x) * -1;
			   
		    }
		    else{
		    	ballLinVel.x=MyContactListener.MIN_VELX;
		    	ballLinVel.y=MyContactListener.GetVelocityComponent(velAmp,ballLinVel.x);
		    }
		   
		    if(isNegative)
		    	    ballLinVel.y=Math.abs(ballLinVel.y)*-1;
		    else ballLinVel.y=Math.abs(ballLinVel.y);
		    	
		    ballBody_.setLinearVelocity(new Vec2(ballLinVel.x,ballLinVel.y));
		
			
		}
		
		
	}

	void SetReadyForVelocityChange(boolean b) {
		readyForVelChange_=b;
	}
	
	boolean isReadyForVelChange() {
		return readyForVelChange_;
	}
	
	
	void SetBallTouchCar(boolean b) {
		
	}
	
}
