/*
 * A menu item that shows one image node and enlarges it in place while pressed. The constructor
 * scales the image to normalScale_ and sizes the item to match. selected() multiplies that scale
 * by selectedScaleFactor_, grows the content size and shifts the item by GetDiffPos();
 * unselected() reverses both. The shift and its reversal cancel only if the image's content size
 * and both scale fields stay unchanged between the calls.
 */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class CCMenuItemWithScaleAction extends CCMenuItem
{
    /**
     * Scale of the image at rest; the selected scale is normalScale_ times selectedScaleFactor_.
     */
    protected float normalScale_;
    protected float selectedScaleFactor_;

    /** nonnull */
    protected CCNode normalImage_; /** unselected image */
    
    /** Sets the image to display when the menu item is in the normal state. */
    public void setNormalImage( CCNode image )
    {
        assert( null != image ) : "Cann't set normalImage_ to be null!";
        
        if ( image != this.normalImage_ )
        {
        	float posX, posY;
        	// Offsets the image by half its scaled width and height, so the position depends on
        	// the scale already set.
        	posX = image.getContentSize().width / 2 * image.getScale();
        	posY = image.getContentSize().height / 2 * image.getScale();
            image.setPosition(posX, posY);
            image.setVisible(true);
            
            // The old image is removed before the new one is added, so only one image child is
            // shown.
            removeChild(this.normalImage_, true);
            addChild(image);
           
            this.normalImage_ = image;
        }
    }

    /**
     * creates a menu item from a inNormalImage
     * 
     * @param inNormalImage
     * @param aNormalScale
     * @param aSelectedScaleFactor
     * @param aTarget
     * @param aSelector
     * @return the new menu item
     */
    public static CCMenuItemWithScaleAction item(String inNormalImage,
			float aNormalScale, float aSelectedScaleFactor, CCNode aTarget, String aSelector) {
		return new CCMenuItemWithScaleAction(CCSprite.sprite(inNormalImage), 
				aNormalScale, aSelectedScaleFactor, aTarget, aSelector);
	}
	
    protected CCMenuItemWithScaleAction(CCNode aNormalSprite, 
            						float aNormalScale, float aSelectedScaleFactor, 
            						CCNode aTarget, String aSelector) {
    	super(aTarget, aSelector);
    	
    	// The scale must be set first because setNormalImage computes the image position from
    	// getScale().
    	aNormalSprite.setScale(aNormalScale);
    	
        setNormalImage( aNormalSprite );
        
        CGSize size = CGSize.make(normalImage_.getContentSize().width * normalImage_.getScale(), 
        		                  normalImage_.getContentSize().height * normalImage_.getScale());
        setContentSize(size);
        
        normalScale_          = aNormalScale;
        selectedScaleFactor_  = aSelectedScaleFactor;
    }

    @Override
    public void selected()
    {
    	// A disabled item ignores selection: no scale or position change.
    	if (isEnabled()) {
    		super.selected();
            setPosition(getPosition().x + GetDiffPos().width, getPosition().y + GetDiffPos().height);
            normalImage_.setScale(normalScale_ * selectedScaleFactor_);
            
            CGSize size = CGSize.make(normalImage_.getContentSize().width * normalScale_ * selectedScaleFactor_, 
		                  normalImage_.getContentSize().height * normalScale_ * selectedScaleFactor_);
            setContentSize(size);
        }
    }
    
    @Override
    public void unselected()
    {
        super.unselected();
        // Subtracts the same offset selected() added, restoring the original position.
        setPosition( getPosition().x - GetDiffPos().width, getPosition().y - GetDiffPos().height );
        normalImage_.setScale(normalScale_);
        CGSize size = CGSize.make(normalImage_.getContentSize().width * normalScale_, 
		                  normalImage_.getContentSize().height * normalScale_);
        setContentSize(size);
    }

    public CGSize GetDiffPos() {
    	CGSize dif = CGSize.make(0, 0);
    	// Half the growth from scaling; for a width of 100, normalScale 1 and factor 1.2, (1.2 -
    	// 1) * 100 / 2 = 10.
    	float szx = normalImage_.getContentSize().width * (selectedScaleFactor_ * normalScale_ - normalScale_) / 2;
    	float szy = normalImage_.getContentSize().height * (selectedScaleFactor_ * normalScale_ - normalScale_) / 2;
    	dif.width = szx;
    	dif.height = szy;
    	return dif;
    }
}
