/*
 * Shows a level caption that starts five times larger than its base size and blinking, and can
 * later shrink back to that base size.
 */
package com.BrataNex.Ball2Wall.TextItem;

import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;

public class LevelText extends TextItem {
	public final int scaleFactor = 5;
	float scX, scY;

	public LevelText(String txt, float width, float height, String fontFilePath) {
		super(txt, width, height, fontFilePath);
		
		//Changes 4 size the initial scale so it's bigger :P
		scX = (width * 0.5f) / txtItem.getContentSize().width;
	    scY = (height * 0.5f) / txtItem.getContentSize().height;
	    txtItem.setScaleX( scX * scaleFactor);
	    txtItem.setScaleY( scY * scaleFactor);
		addChild(txtItem);
		StartBlink();
	}
	public void ScaleAct()
	{		
		// After a 0.5 s pause, shrinks over 0.2 s to the base scale; e.g. width 200 and text width
		// 50 give scX 2, starting at 10.
		txtItem.runAction(CCSequence.actions(CCDelayTime.action(0.5f), CCScaleTo.action(0.2f, scX, scY)));
	}
}
