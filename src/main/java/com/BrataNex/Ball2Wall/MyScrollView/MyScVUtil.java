/*
 * Static helpers that make menu backgrounds anchored and placed as asked, and read a row's saved
 * state from config.
 */
package com.BrataNex.Ball2Wall.MyScrollView;

import com.BrataNex.Ball2Wall.ConfigUtil;
import com.BrataNex.Ball2Wall.SelectableScrollViewSprite;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class MyScVUtil {

	static SelectableScrollViewSprite CreateBackGround(String path,float width,float height,CGPoint anch,CGPoint pos,int z){
		// Width and height are cut to int before the sprite is created.
		SelectableScrollViewSprite bg = SelectableScrollViewSprite.sprite((int)width,(int)height,path);
		bg.setAnchorPoint(anch);
		bg.setPosition(pos);
		return bg;
	}
	
	static CCSprite CreateBackGroundforPNG(String path,float width,float height,CGPoint anch,CGPoint pos,int z){
		CCSprite bg = CCSprite.sprite(path);
		// Scales the image texture so its drawn size equals width by height.
		bg.setScaleX(width/bg.getContentSize().width);
		bg.setScaleY(height/bg.getContentSize().height);
		bg.setAnchorPoint(anch);
		bg.setPosition(pos);
		return bg;
	}
	
	static int GetGiftItemSituation(int tag,int def){
		// Reads back the "Hero"+tag value that GiftItem.SetGiftItemSituation writes, returning def
		// when nothing is stored.
		String key = "Hero"+tag;
		return ConfigUtil.GetIntegerFromConfig(key, def);
	}
}
