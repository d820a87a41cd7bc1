/*
 * Holds the screen size, the center and scale factors relative to a 350 by 500 reference. Init
 * must run before any field is read; 700 by 1000 gives factors 2 and 2 and a bottomItemsHeight of
 * about 117.6.
 */
package com.BrataNex.Ball2Wall.Common;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public  class Screen {

	
	public static CGSize screenSize;
	public static CGPoint center;
	
	public static float widthScalefactor;
	public static float heightScalefactor;
	public static float bottomItemsHeight;
	
	public static void Init(CGSize scSize)
	{
		 screenSize=scSize;
		 widthScalefactor=  screenSize.width/350;
		heightScalefactor= screenSize.height/500;
		bottomItemsHeight=screenSize.height/8.5f;
		
		center=CGPoint.make(Screen.screenSize.width/2, Screen.screenSize.height/2);
	}
	
}
