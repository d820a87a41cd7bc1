/*
 * A layer that shows a panel with a spinning coin icon on its left and a right-aligned coin count.
 * It starts centred just above the screen at 1.1 times the screen height. RunToTargetPos slides it
 * in over moveTime, and RunToInitialPos slides it back over twice that time. width and height are
 * static, so each new instance resets them for all instances.
 */
package com.BrataNex.Ball2Wall;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;

public class CoinsWonItem extends CCLayer{
	CCSprite sp;
	CCBitmapFontAtlas coinTxt;
	float scX,scY;
	static float width,height;
	CGPoint initPos;
	float moveTime;

	public CoinsWonItem(int numOfcoin,float movetime) {
		// For an 800-pixel-high screen the panel is about 61.5 pixels tall, a third of the screen
		// wide.
		width = B2WMainActivity.screenSize.width/3;
		height = B2WMainActivity.screenSize.height/13;
		initPos = CGPoint.ccp(B2WMainActivity.screenSize.width/2, B2WMainActivity.screenSize.height*1.1f);
		moveTime = movetime;
		CreateCoinsSprite(numOfcoin);
		setPosition(initPos);
	}
	
	
	void CreateCoinsSprite(int numOfcoin){
		sp = CCSprite.sprite("UtilItems/HereItemBgOff.png");
		scX = width/sp.getContentSize().width;
		scY = height/sp.getContentSize().height;
		sp.setScaleX(scX);
		sp.setScaleY(scY);
		sp.setPosition(0,0);
		addChild(sp,-1);
		
		CreateCoin();
		CreateCoinsText(numOfcoin);
	}	
	
	void CreateCoinsText(int numOfcoins){
		float widMargin = 4*B2WMainActivity.widthScalefactor;
		coinTxt =	CCBitmapFontAtlas.bitmapFontAtlas(numOfcoins+"", B2WMainActivity.fontFile1);
		coinTxt.setAnchorPoint(1,.5f);
		// Scales the text to 80% of the panel's displayed height.
		float s = (sp.getContentSize().height*0.8f)*(sp.getScaleY()/(coinTxt.getContentSize().height));
		
		coinTxt.setScale(s);
		// With its anchor at the right edge, the text ends 4 scaled pixels inside the panel's
		// right edge.
		coinTxt.setPosition(sp.getContentSize().width*0.5f*(sp.getScaleX()) - widMargin,0);
		addChild(coinTxt,-1);
	}
	
	void CreateCoin(){
		MyGift coinIcon = MyGift.gift("Coin/1.png");
		coinIcon.setScale(.25f*B2WMainActivity.heightScalefactor);
		// With a centred anchor, this puts the icon's left edge on the panel's left edge.
		float x = (coinIcon.getContentSize().width*(coinIcon.getScaleX()))*0.5f - (width/2);
		coinIcon.setPosition(x,0);
		addChild(coinIcon,-1);
		coinIcon.FlipAction();
	}
	
	public void RunToTargetPos(CGPoint targetPos){
		runAction(CCSequence.actions(
				CCMoveTo.action(moveTime, targetPos)
			));
	}
	
	void RunToInitialPos(){
		runAction(CCSequence.actions(
				CCMoveTo.action(moveTime*2, initPos)
			));
	}
	

}
