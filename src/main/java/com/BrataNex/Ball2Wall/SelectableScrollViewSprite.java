/*
 * Wraps CCSprite with static factories for its three constructors, an optional stored image path,
 * and setters that apply a normal scale or position straight to the sprite.
 */
package com.BrataNex.Ball2Wall;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class SelectableScrollViewSprite extends CCSprite{

    public static SelectableScrollViewSprite sprite(String filename)
    {
    	return new SelectableScrollViewSprite(filename);
    }
	
    public static SelectableScrollViewSprite sprite(int dstWidth, int dstHeight, String pathOfInputImage){
	    return new SelectableScrollViewSprite(dstWidth,dstHeight, pathOfInputImage);
    }

    public static SelectableScrollViewSprite sprite(boolean raw, String pathOfInputImage) {
        return new SelectableScrollViewSprite(raw, pathOfInputImage);
    }

    /**
     * The filepath describing the target sprite
     */
    protected String _filepath;

    public void SetPath(String path){
    	_filepath = path;
    }
    
    /**
     * Only the width-and-height constructor records the path automatically; sprites made the other
     * ways return null here until SetPath is called.
     */
    public String getSpriteImagefilepath()
    {
    	return _filepath;
    }
    
    /**
     * Kept per sprite through SetSelectedScaleFactor and defaults to 1.
     */
    protected float selectedScaleFactor_ = 1;

    public void SetSelectedScaleFactor(float factor)
    {
    	selectedScaleFactor_ = factor;
    }

    /**
     * Uniform scale: delegates with the same factor for both axes.
     */
    public void SetNormalScale(float scale)
    {
    	SetNormalScale(scale, scale);
    }

    public void SetNormalScale(float scaleX, float scaleY)
    {
    	setScaleX(scaleX);
    	setScaleY(scaleY);
    }

    public void SetNormalImagePosition(CGPoint pos)
    {
    	setPosition(pos);
    }

    protected SelectableScrollViewSprite(String filename)
    {	
    	super(filename);
    }
    
    protected SelectableScrollViewSprite(int dstWidth, int dstHeight, String pathOfInputImage){
        super(dstWidth,dstHeight, pathOfInputImage);
        SetPath(pathOfInputImage);
    }

    protected  SelectableScrollViewSprite(boolean raw, String pathOfInputImage){
    	super(raw, pathOfInputImage);
    }

}
