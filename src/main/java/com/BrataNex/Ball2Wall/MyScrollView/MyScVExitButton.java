/*
 * Adds a round exit button with the "backCallback" selector near the top-right corner of a
 * background. The button is built by passing the given layer to CommonUtil.CreateMenuButton, and
 * its x is then pulled in so it does not pass the right screen edge. Both constructors place the
 * button at the background's position plus half its size. The first constructor uses the unscaled
 * content size, and the second uses the sprite's scaled size.
 */
package com.BrataNex.Ball2Wall.MyScrollView;

import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.Common.CommonUtil;
import com.BrataNex.Ball2Wall.SelectableScrollViewSprite;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class MyScVExitButton extends CCMenu{
   private static final int EXIT_ITEM_TAG = 900;
   private static final int EXIT_MENU_TAG = 901;
	
   public MyScVExitButton(CCLayer lay,SelectableScrollViewSprite firstBg) {
	   super();
	   float scale = B2WMainActivity.widthScalefactor*0.1f;
	   float x = firstBg.getPosition().x + firstBg.getContentSize().width/2;
	   float y = firstBg.getPosition().y + firstBg.getContentSize().height/2;
	   CCMenu sMenu = CommonUtil.CreateMenuButton(lay, "UtilItems/exit.png", "backCallback", CGPoint.ccp(x, y), scale, 0.8f,
             EXIT_ITEM_TAG, EXIT_MENU_TAG,-1);
		float sMenuWid = sMenu.getContentSize().width*0.5f*scale;
		// For example, with a screen width of 800, a half-width of 40 and x at 790, the test
		// 790+20 > 800 holds, so x becomes 780.
		if (sMenu.getPosition().x + sMenuWid*0.5f >B2WMainActivity.screenSize.width){
			x = B2WMainActivity.screenSize.width - sMenuWid*0.5f;
		}
		sMenu.setPosition(x, y);
	}
   
   public MyScVExitButton(CCLayer lay,CCSprite firstBg) {
	   super();
	   float scale = B2WMainActivity.widthScalefactor*0.1f;
	   float x = firstBg.getPosition().x + firstBg.getContentSize().width*firstBg.getScaleX()/2;
	   float y = firstBg.getPosition().y + firstBg.getContentSize().height*firstBg.getScaleY()/2;
	   CCMenu sMenu = CommonUtil.CreateMenuButton(lay, "UtilItems/exit.png", "backCallback", CGPoint.ccp(x, y), scale, 0.8f,
             EXIT_ITEM_TAG, EXIT_MENU_TAG,-1);
		float sMenuWid = sMenu.getContentSize().width*0.5f*scale;
		if (sMenu.getPosition().x + sMenuWid*0.5f >B2WMainActivity.screenSize.width){
			x = B2WMainActivity.screenSize.width - sMenuWid*0.5f;
		}
		sMenu.setPosition(x, y);
	}
}
