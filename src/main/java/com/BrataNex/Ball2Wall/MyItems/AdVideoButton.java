/*
 * Wraps one MyButton of type ADVIDEO, built from a fixed image path, and adds two visual helpers:
 * a grow-then-shrink entrance and a pulsing caption. CreateButton is the factory; it builds the
 * button through the constructor and then calls SetRect on it.
 */
package com.BrataNex.Ball2Wall.MyItems;

import com.BrataNex.Ball2Wall.B2WGameLayer;
import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.Buttons.ButtonType;
import com.BrataNex.Ball2Wall.Buttons.MyButton;

import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class AdVideoButton {
	
	private static String path = "ContinueLayer/adv.png";
	private MyButton button;
	


	protected AdVideoButton(CGSize sz, CGPoint pos) {
		
		createbutton(sz, pos);

	}

	public static AdVideoButton CreateButton(CGSize sz, CGPoint pos) {
		
		AdVideoButton advbut = new AdVideoButton(sz, pos);
		advbut.getButton().SetRect();
		
		return advbut;
	}

	private void createbutton(CGSize sz, CGPoint pos) {
		
		setButton( MyButton.CreateButtonWithSize(path, sz, pos, ButtonType.ADVIDEO));
	}
	
	/**
	 * Jumps to three times the current scale and shrinks back over dur seconds; e.g. scale 0.5
	 * jumps to 1.5 and returns to 0.5.
	 */
	public void ButtonScaleDownAct(float dur){
		
		float initScale=button.getScale();
		button.setScale(3*initScale);
		button.runAction(CCSequence.actions(CCScaleTo.action(dur, initScale)));
		
	}
	
	/**
	 * The caption is not added to any node here, so the caller must add the returned text.
	 */
	public BlinkText CreateTxt(CGPoint pos){
		
		BlinkText txt=new BlinkText("Free...Watch a Video",B2WMainActivity.fontFile1);		
		txt.setColor(B2WGameLayer.COLOR_ORANGE);
		txt.setPosition(pos);	
		txt.FadeAction();
		return txt;
	}


	public MyButton getButton() {
		return button;
	}

	private void setButton(MyButton button) {
		this.button = button;
	}



}
