/*
 * Tracks active touch pointers from Android MotionEvents in a SparseArray keyed by pointer id,
 * each entry holding its latest raw view coordinates and optionally the object it touched. A
 * caller adds a pointer on a down event, calls MoveTouches on move events to refresh coordinates,
 * and removes it on the matching up event. Pointer ids stay stable across events while pointer
 * indices can change, which is why each lookup converts id to index on the event at hand.
 */
package com.BrataNex.Ball2Wall.MyLayers.Base;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class LayerTouches {

	/**
	 * Keyed by pointer id.
	 */
	private SparseArray<PointerContainer> mActivePointers;
	private boolean isSafeTomove=true;
	
	public class PointerContainer{
		
		public PointF pointF = new PointF();
		
		public CGPoint touchBeginPoint;		
		public CGPoint touchEndPoint;
		public Object touchedObject;
		public int pointerId;
		
	}
	
	@SuppressLint("UseSparseArrays")
	public LayerTouches(){
		
		mActivePointers = new SparseArray<PointerContainer>();
				
	}
	
	public PointerContainer AddTouch(MotionEvent event){	
		
		return addTouch(event);
		
	}
	
	/**
	 * Pointers added with an object are the only ones MoveTouches updates and getnumOfTouched
	 * counts.
	 */
	public PointerContainer AddTouch(MotionEvent event,Object touchedObject){
		
		
		PointerContainer pc =addTouch(event);
		pc.touchedObject=touchedObject;
		
		return pc;
		
	}
	
	/**
	 * Uses the pointer that caused the event; adding the same id again replaces the earlier entry.
	 */
	private PointerContainer addTouch(MotionEvent event) {
		int actionIndex = event.getActionIndex();
		final int pointerId = event.getPointerId(actionIndex);
		int pointerInd=event.findPointerIndex(pointerId);
		
		
		PointerContainer pc=new PointerContainer();
		pc.pointerId=pointerId;					
		pc.pointF.x = event.getX(pointerInd);
		pc.pointF.y = event.getY(pointerInd);
		
		
		mActivePointers.put(pointerId, pc);
		
		
		return pc;
	}
	
	
	public PointerContainer getPointerContainer(MotionEvent event){
		
		int actionIndex = event.getActionIndex();
		final int key = event.getPointerId(actionIndex);
		
		
		return mActivePointers.get(key);
		
	}
	
	/**
	 * keyInd is a position from 0 to size minus 1 in the array, not a pointer id.
	 */
	public PointerContainer getPointerContainer(int keyInd){
		
		int key=mActivePointers.keyAt(keyInd);
		return mActivePointers.get(key);
		
	}
	
	public void MoveTouches(MotionEvent event){
		
		int c= mActivePointers.size();		
		
		for(int i=0;i<c;i++){
			
			PointerContainer pc=getPointerContainer(i);
			
			// Pointers not present in this event get index -1 and are skipped.
			if(pc!=null && pc.touchedObject!=null && pc.pointF!=null){
				
				if(isSafeTomove==false) return;
				
				int pointerInd=event.findPointerIndex(pc.pointerId);
				if(pointerInd<0) continue;
				
				pc.pointF.x = event.getX(pointerInd);
				pc.pointF.y = event.getY(pointerInd);
			}		
			
		}
		
	}
	
	

	/**
	 * Converts the acting pointer's view coordinates to GL space, unlike the raw coordinates
	 * stored in pointF.
	 */
	public CGPoint getPosition(MotionEvent event){
			
			
			final int pointerId = event.getPointerId(event.getActionIndex());
			int pointerInd=event.findPointerIndex(pointerId);
			 
			
			final CGPoint touchPoint = CGPoint.ccp(event.getX(pointerInd),
					  event.getY(pointerInd));		
			
			return CCDirector.sharedDirector()
					.convertToGL(touchPoint);
		}
	
	public int getSizeOfPointers(){
		
		return mActivePointers.size();		
	}
	
	public int getnumOfTouched(){
		
		int res=0;
		int c= mActivePointers.size();		
		
		for(int i=0;i<c;i++){
			
			PointerContainer pc=getPointerContainer(i);							
						
			if(pc!=null && pc.touchedObject!=null )
				
				res++;			 
		}
		
		
		return res;
	}
	
	/**
	 * Removes the pointer that caused the event, so it belongs with that pointer's up event.
	 */
	public void RemoveTouch(MotionEvent event) {
		int actionIndex = event.getActionIndex();
		final int key = event.getPointerId(actionIndex);
		mActivePointers.remove(key);
	}
	
	public void clear(){
		
		mActivePointers.clear();
	}

}
