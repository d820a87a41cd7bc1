/*
 * Converts sizes between dp and pixels using the display density: pixels = dp times density, and
 * the reverse divides and rounds.
 */
package com.BrataNex.Ball2Wall.Common;

import android.util.DisplayMetrics;

import org.cocos2d.types.CGSize;

public class PixelDpUtil {
	public static  CGSize dpToPx(CGSize BannerSpace,DisplayMetrics metrics)
	{
		CGSize sz=CGSize.make(0, 0);
		
		
		
		sz.width=BannerSpace.width*metrics.density;
        sz.height =BannerSpace.height*metrics.density;
        
        return sz;
        
	}
	
	public static  CGSize PxtoDp(CGSize BannerSpace,DisplayMetrics metrics)
	{
		CGSize sz=CGSize.make(0, 0);
		// Adding 0.5 before the int cast rounds non-negative values half up, e.g. 101 px at
		// density 2 gives 51.
		sz.width=(int)(BannerSpace.width / metrics.density+0.5f);
		sz.height =(int)(BannerSpace.height / metrics.density+0.5f);
        
        return sz;
	}
	
	public static  int PxtoDp(float xPx,DisplayMetrics metrics)
	{
		return (int)(xPx/metrics.density+0.5f);
	}
}
