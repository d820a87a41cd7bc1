/*
 * Helpers that build cocos2d nodes: a single-item menu wired to a named callback on a layer, scale
 * and position settings for scroll-view items, and a sized background sprite.
 */
package com.BrataNex.Ball2Wall.Common;

import com.BrataNex.Ball2Wall.SelectableScrollViewSprite;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemWithScaleAction;
import org.cocos2d.types.CGPoint;

public class CommonUtil {
	
	public static CCMenu CreateMenuButton(CCLayer lay ,String imagePath  ,String callBack, CGPoint loc
			,float scale,float selectedScale,int itemtag,int menuTag,int z)
	{
		
		// callBack is the name of a method on lay, given as a string. scale is the item's normal
		// scale and selectedScale its pressed scale.
		CCMenuItemWithScaleAction item = CCMenuItemWithScaleAction.item(imagePath,scale,selectedScale,lay, callBack );
		
		item.setTag(itemtag);
		
		
		CCMenu menu = CCMenu.menu(item);
		menu.setTag(menuTag);
		menu.setPosition(loc);

		lay.addChild(menu,z);
		
		return menu;
	}
	
	public static void ScrollViewItemSettings(SelectableScrollViewSprite item,CGPoint pos,float normalScale,float selectedScaleFactor)
	{
		item.SetSelectedScaleFactor(selectedScaleFactor);
		item.SetNormalScale(normalScale);
		item.SetNormalImagePosition(pos);
		 
	}
	
	
	public static SelectableScrollViewSprite CreateBackGround(String path,float width,float height
			,CGPoint anch,CGPoint pos,int z)
	{
		// Width and height are cut to int. The sprite is not added to any layer, so the caller
		// must add it.
		SelectableScrollViewSprite bg=SelectableScrollViewSprite.sprite((int)width,(int) height, path);
		bg.setAnchorPoint(anch);
		bg.setPosition(pos);
		
		return bg;
	}
}
