/*
 * Numeric helpers: a segment-intersection test, velocity length and rescaling for jbox2d vectors,
 * and random numbers with clamping or exclusion. Each random helper makes a new Random on every
 * call.
 */
package com.BrataNex.Ball2Wall.Common;

import java.util.ArrayList;
import java.util.Random;

import org.jbox2d.common.Vec2;

public class MathUtil {
	
	public static boolean doesIntersect(float l1x1, float l1y1, float l1x2, float l1y2, float l2x1, float l2y1,float l2x2, float l2y2)
	{     float d = (l2y2 - l2y1) * (l1x2 - l1x1) - (l2x2 - l2x1) * (l1y2 - l1y1);
	              if (d == 0)
	              {
	            	  return false;
	              }

	              float n_a = (l2x2 - l2x1) * (l1y1 - l2y1) - (l2y2 - l2y1) * (l1x1 - l2x1);
	              float n_b = (l1x2 - l1x1) * (l1y1 - l2y1) - (l1y2 - l1y1) * (l1x1 - l2x1);

	              float ua = n_a / d;
	              float ub = n_b / d;

	              // ua and ub are the fractions along each segment where the lines cross, and both
	              // must lie in [0,1], endpoints included. For (0,0)-(2,2) against (0,2)-(2,0): d
	              // = -8 and n_a = n_b = -4, so ua = ub = 0.5 and the result is true.
	              if (ua >= 0 && ua <= 1 && ub >= 0 && ub <= 1)
	              {
	                  return true;
	              }

	              return false;
	          }
	
	public static Vec2 GetScaledVelocity(Vec2 vel,float scale)
	{
		// Keeps the direction and multiplies the length, which matches scaling both components up
		// to float rounding. A zero vector stays zero.
		float angle=(float) Math.atan2(vel.y, vel.x);
		float velAmp=GetVelocityAmplitude(vel);
		float newVelAmp=velAmp*scale;
		float velX=(float) (newVelAmp*Math.cos(angle));
		float velY=(float) (newVelAmp*Math.sin(angle));
		return new Vec2(velX,velY);
	}
	
	public static float GetVelocityAmplitude(Vec2 vel)
	{
		return (float) Math.sqrt(vel.x*vel.x+vel.y*vel.y);
	}
	public static float GetRandomFloatNumber(float min,float max)
	{
		Random rand = new Random();
		// The result is in [min, max). If max is below min, the product is not positive and the
		// clamp always gives min.
		float rn = rand.nextFloat() * (max - min) + min;
		if(rn<min)
		{
			rn=min;
		}
		return rn;
	}
	public static int GetRandomIntNumber(@SuppressWarnings("hiding") int min,int max)
	{
		Random rand = new Random();
		// nextInt(max) yields 0 to max-1 and throws unless max is positive. Values under min are
		// raised to min, so min is more likely: with min 3 and max 10, 3 comes up with probability
		// 4/10.
		int rn = rand.nextInt(max);
		if(rn<min)
		{
			rn=min;
		}
		return rn;
	}
	
	public static int getRandomIntWithExclusion(int start, int end, ArrayList<Integer> exclude) {
	    Random rnd = new Random();
	    // Draws from the count of allowed values, then steps past each excluded value at or below
	    // the draw. This needs exclude to be ascending, distinct and inside [start, end]. For 1..5
	    // excluding [2,4], draws 1, 2 and 3 map to 1, 3 and 5.
	    int rndPrm = end - start + 1 - exclude.size();
	    int random = start + (rndPrm > 0 ? rnd.nextInt(rndPrm) : 0);
	    for (int ex : exclude) {
	        if (random < ex) {
	            break;
	        }
	        random++;
	    }
	    return random;
	}

}
