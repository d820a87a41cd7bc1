/*
 * Bitmap-font label that is scaled on construction against a height limit and the screen width,
 * and can pulse by fading out and in forever.
 */
package com.BrataNex.Ball2Wall.MyItems;

import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.MyActions.MyActions;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.opengl.CCBitmapFontAtlas;

public class TextItem extends CCBitmapFontAtlas {
	
	/**
	 * Default height limit is a quarter of 76.8 times the height scale factor.
	 */
	float maxhei = 76.8f * B2WMainActivity.heightScalefactor * 0.25f;
	
	float maxWid = B2WMainActivity.screenSize.width;

	public TextItem(String txt, String fontFilePath) {
		super(txt, fontFilePath);
		
		setTxtScale(maxhei, maxWid);
	}
	
	public TextItem(String txt, String fontFilePath,float maxHei) {
		super(txt, fontFilePath);
		
		maxhei=maxHei;
		
		setTxtScale(maxhei, maxWid);
	}	
	
	

	/**
	 * Repeats until the action is stopped; each cycle fades out then fades in, one second each.
	 */
	public void FadeAction() {
		
		runAction(CCRepeatForever.action(MyActions.FadeInOutSequence(1)));
	}
	
	public void FadeAction(float dur) {
		
		runAction(CCRepeatForever.action(MyActions.FadeInOutSequence(dur)));
	}

}
