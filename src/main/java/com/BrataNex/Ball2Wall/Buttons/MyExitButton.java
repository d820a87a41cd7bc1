/*
 * An exit button placed at the top-right corner of a background sprite. It is nudged further out
 * by a quarter of its own width, and its hit rectangle is enlarged by rectMult. The constructor
 * sets scale before position and replaces the centred rectangle from SetRect with a larger one
 * after the nudge.
 */
package com.BrataNex.Ball2Wall.Buttons;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class MyExitButton extends MyButton{

	static String exitButPath = "UtilItems/exit.png";
	
	public static MyExitButton CreateExtBut(CCSprite backIm, CGSize scale)
	{
		return  new MyExitButton(backIm,scale);
	}

	protected MyExitButton(CCSprite backIm, CGSize scale) {
		super(exitButPath, scale);
		
		// Assumes backIm is centre-anchored, so position plus half the scaled size is its
		// top-right corner.
		float width = backIm.getScaledSize().width;
		float height = backIm.getScaledSize().height;
		CGPoint pos = CGPoint.ccp(backIm.getPosition().x + width/2,backIm.getPosition().y + height/2);
		setScaleX(scale.width);
		setScaleY(scale.height);
		setPosition(pos);
		SetRect();
		// For example, an 80-pixel-wide image at scale 0.5 is 40 wide, so it moves 10 units right
		// and 10 up.
		float offset = (getContentSize().width*getScaleX())/4;
		setPosition(getPosition().x+offset, getPosition().y+offset);
		SetRect(getExitButRect());
	}
	
	static float rectMult = 4f;
	
	/**
	 * The origin is the button's bottom-left corner, but the width and height are multiplied by
	 * rectMult, so the rectangle grows only to the right and upward. For example, a 40×40 button
	 * at (100, 100) gets origin (80, 80) and size 160×160.
	 */
	CGRect getExitButRect()
	{
		float wid = getContentSize().width*getScaleX();
		float hei = getContentSize().height*getScaleY();
		float x = getPosition().x - wid/2;
		float y = getPosition().y - hei/2;
		return CGRect.make(x, y,rectMult*wid,rectMult*hei);
	}
	
}
