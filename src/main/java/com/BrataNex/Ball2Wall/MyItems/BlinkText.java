/*
 * Text label that saves its scale right after construction, so ScaleAct can pop it to eight times
 * that size, hold half a second, then shrink back over 0.2 seconds.
 */
package com.BrataNex.Ball2Wall.MyItems;

import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;

public class BlinkText extends TextItem {
	
	public final int scaleFactor=8;
	float initialScale;

	public BlinkText(String txt, String fontFilePath) {
		super(txt, fontFilePath);
				
		initialScale=getScale();
		
		
	}
	
	public void ScaleAct(){
		
		
	
		runAction(CCSequence.actions(CCScaleTo.action(0.01f, scaleFactor*initialScale),
									CCDelayTime.action(0.5f),
									CCScaleTo.action(0.2f,initialScale))
				 					);
	}

}
