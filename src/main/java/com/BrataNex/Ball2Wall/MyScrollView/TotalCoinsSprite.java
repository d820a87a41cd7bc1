/*
 * Shows the stored coin total in the top-left corner: a coin icon running FlipAction, followed by
 * a bitmap-font label read once from the "coins" config value, which defaults to 0.
 */
package com.BrataNex.Ball2Wall.MyScrollView;

import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.ConfigUtil;
import com.BrataNex.Ball2Wall.MyGift;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.opengl.CCBitmapFontAtlas;

public class TotalCoinsSprite 
{
	public CCBitmapFontAtlas totalCoins;
	MyGift totalGoldIcon;
	public static final String Coinpath="Coin/1.png";
	public TotalCoinsSprite(CCLayer lay)
	{
		AddTotalCoins(lay);
	}
	void AddTotalCoins(CCLayer lay)
	{
		totalGoldIcon=MyGift.gift(Coinpath);
		totalGoldIcon.setScale(B2WMainActivity.heightScalefactor*0.25f);
		// Half the scaled size offsets the centred icon so its left and top edges touch the screen
		// edges; getScaleX also serves for height because setScale is uniform.
		float posx=totalGoldIcon.getContentSize().width*0.5f*totalGoldIcon.getScaleX();
		float posy=B2WMainActivity.screenSize.height-totalGoldIcon.getContentSize().height*0.5f*totalGoldIcon.getScaleX();			
		totalGoldIcon.setPosition(posx, posy);
		lay.addChild(totalGoldIcon,-1);
	
		totalGoldIcon.FlipAction();
		totalCoins=CCBitmapFontAtlas.bitmapFontAtlas(ConfigUtil.GetIntegerFromConfig("coins", 0)+"", B2WMainActivity.fontFile1);
		totalCoins.setScaleX(B2WMainActivity.widthScalefactor*0.7f);
		totalCoins.setScaleY(B2WMainActivity.heightScalefactor*0.7f);
		posx=totalGoldIcon.getPosition().x+totalGoldIcon.getContentSize().width/2*totalGoldIcon.getScaleX();
		posy=totalGoldIcon.getPosition().y;
		// Anchored at its left middle and placed at the icon's right edge, so the number grows
		// rightward at the icon's height.
		totalCoins.setAnchorPoint(0, 0.5f);
		totalCoins.setPosition(posx, posy);
		lay.addChild(totalCoins,-1);
	}
}
