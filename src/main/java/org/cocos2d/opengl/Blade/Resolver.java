/*
 * Turns a raw blade path into a denser, smoother one. resolve first thins out points that lie too
 * close to the point before them. It then applies Chaikin corner cutting as many times as the
 * static iterations says. Those two static settings are shared by every instance, while tmp
 * belongs to each instance and is reused between calls.
 */
package org.cocos2d.opengl.Blade;

import android.util.SparseArray;

import java.util.concurrent.ConcurrentHashMap;

import org.cocos2d.types.CGPoint;

public class Resolver {
	private SparseArray<CGPoint> tmp;
	public static int iterations = 2;
	public static float simplifyTolerance = 2;
	
	public Resolver(){
		tmp=new SparseArray<CGPoint>();
	}
	
	/**
	 * Paths of two or fewer points come back as an unchanged clone. Each smoothing pass turns n
	 * points into 2n, so with the default two passes 4 points become 16.
	 */
	public SparseArray<CGPoint> resolve(SparseArray<CGPoint> input, float distToInterPolate){
		SparseArray<CGPoint> output = new SparseArray<CGPoint>();
		output.clear();
		if(input.size() <= 2)
		{
			output=input.clone();
		}
		else{
			
			//discard every point that lies within simplify_tolerance of the previous point
			if(simplifyTolerance > 0 && input.size() > 3){
				// The tolerance is squared so it can be compared with distSq without a square
				// root; the default 2 becomes 4.
				tmp=simplify(input, simplifyTolerance * simplifyTolerance);
				input=tmp.clone();
			}
			if(iterations <= 0)
				output=input.clone();
			else if (iterations == 1){
				output = smooth(input);
			}else{
				
				int iters=iterations;
				do{
					output = smooth(input);
					tmp.clear();
					tmp=output.clone();
					input = tmp;
					iters--;
				}while(iters>0);
			
			}
		}
		
		return output;
	}
	
	/**
	 * Copies keys 0, 1, 2 and so on until the first missing key; entries after a gap are dropped.
	 */
	SparseArray<CGPoint> FromHashMapToSparseArr(ConcurrentHashMap<Integer, CGPoint> inputHashMap)
	{							SparseArray<CGPoint> input = new SparseArray<CGPoint>();
								for (int i=0;i<inputHashMap.size();i++)
								{
									CGPoint p=inputHashMap.get(i);
									if(p==null)break;
									input.append(i, p);
								}
								return input;
					}
	/**
	 * Same contiguous-key copy, in the other direction.
	 */
	ConcurrentHashMap<Integer, CGPoint> FromSparseArrToHashMap( SparseArray<CGPoint> output)
	{							ConcurrentHashMap<Integer, CGPoint> input = new ConcurrentHashMap<Integer, CGPoint>();
								for (int i=0;i<output.size();i++)
								{
									CGPoint p=output.get(i);
									if(p==null)break;
									input.put(i,p);
								}
								return input;
					}
	/**
	 * Chaikin corner cutting: each segment becomes points at 1/4 and 3/4, e.g. from (0,0) to (4,0)
	 * gives (1,0) and (3,0).
	 */
	public static SparseArray<CGPoint> smooth(SparseArray<CGPoint> input) {
		SparseArray<CGPoint> output = new SparseArray<CGPoint>();
		output.clear();
		// keep first control point
		output.append(0, input.get(0));
		int i;
		for (i = 0; i < input.size() - 1; i++) {
			
			CGPoint start = input.get(i);
			CGPoint end = input.get(i+1);
			CGPoint Q = CGPoint.ccp(
					3f / 4 * start.x + 1f / 4 * end.x,
					3f / 4 * start.y + 1f / 4 * end .y);
			CGPoint R = CGPoint.ccp(
					1f / 4 * start.x + 3f / 4 * end.x,
					1f / 4 * start.y + 3f / 4 * end .y);
			output.append(2*i+1, Q);
			output.append(2*i+2, R);
		}
		
		// The last point is kept as well, at key 2n-1, so both endpoints stay fixed.
		output.append(2*i+1, input.get(input.size()-1));

		return output;
	}
	
	/**
	 * Keeps the first point, each point farther than sqrt(sqTolerance) from the last kept one, and
	 * the final input point; e.g. (0,0),(1,0),(3,0),(3.5,0) with sqTolerance 4 gives
	 * (0,0),(3,0),(3.5,0).
	 */
	public static SparseArray<CGPoint> simplify(SparseArray<CGPoint> points, float sqTolerance){
        int len=points.size();
	        
        CGPoint point=new CGPoint();
        CGPoint prevPoint=points.get(0);
        SparseArray<CGPoint> out=new SparseArray<CGPoint>();
        out.clear();
        
        out.append(0, prevPoint);
        
        for(int i= 1 ; i<len ; i++) {
        	point=points.get(i);
            if(distSq(point, prevPoint) > sqTolerance) {
            	out.append(out.size(),point);
                prevPoint= point;
            }
        }
        // Appends the last input point when the loop dropped it, so the path keeps its end point.
        if(!prevPoint.equals(point)){
        	out.append(out.size(),point);
        }
        return out;
    }
	public static float distSq(CGPoint p1,CGPoint p2){
		float dx = p1.x - p2.x,
		          dy = p1.y - p2.y;
	      return dx * dx + dy * dy;
    }
}
