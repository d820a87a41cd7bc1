/*
 * Draws a horizontal slider on a transparent, touch-enabled layer and exposes its value through
 * getPercent. The constructor builds the backing image, track, fill, bar and label in an order the
 * later steps rely on. Placing the bar recalculates the fill, so the fill comes first. The label
 * is made last, which is why setTextString checks for null. Each accepted touch moves the bar,
 * then rewrites percent_, the fill width and the label.
 */
package com.BrataNex.Ball2Wall;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor4B;

public class ScrollItem extends CCColorLayer {
    
    private float bgPosX_;
    private float bgPosY_;
    
    CCSprite bar_;
    CCSprite fill_;
    CCSprite bg_;
    CCSprite backIm_;
    
    CCBitmapFontAtlas scrText_;
    float bgWidth_;
    
    private float wid_;
    private float height_;
    
    private float bgwid_;
    private float bgheight_;
    private float bgScX_;
    private float bgScY_;
    
    /**
     * Set from the constructor, then overwritten from the bar position when the bar is first
     * placed, which keeps it between 0 and 1.
     */
    private float percent_ = 0.5f;

    public ScrollItem(float posX,float posY,float width,float height,float percent)
    {
    	super(ccColor4B.ccc4(0, 0, 0, 0));
    	this.setIsTouchEnabled(true);
    	
    	percent_ = percent;
    	
    	wid_ = width;
    	height_ = height;
    	bgPosX_ = posX;
        bgPosY_ = posY;
    	
        bgwid_ = width*0.95f;
    	bgheight_ = height*0.9f;
    	
    	CreateBackImage();
    	CreateScrollBg();
    	CreateFill();
    	CreateBar();
    	
    	CreateScrText();
    }
    
    void CreateBackImage(){
    	backIm_ = CCSprite.sprite("BottomItems/4.png");
    	backIm_.setPosition(bgPosX_, bgPosY_);
    	
    	backIm_.setScaleX(wid_ / backIm_.getContentSize().width);
    	backIm_.setScaleY(height_ / backIm_.getContentSize().height);
    	
    	addChild(backIm_,-1);
    }
    
    @SuppressLint("DefaultLocale")
    void CreateScrText(){
    	// The label is first built from the 100 string, the longest the confined percentage can
    	// give, and scaled from that size; setTextString then swaps in the real value without
    	// rescaling.
    	String s = String.format("Particles %.0f%s", 100.0f, "%");
    	
    	scrText_ = CCBitmapFontAtlas.bitmapFontAtlas(s, B2WMainActivity.fontFile1);
    	scrText_.setAnchorPoint(0.0f, 1.0f);
    	

        scrText_.setScaleX(bgwid_*0.5f / scrText_.getContentSize().width);
        scrText_.setScaleY(bgheight_*0.5f / scrText_.getContentSize().height);
    	setTextString();
    	
    	float x = getPosition().x - bg_.getContentSize().width*0.5f*bg_.getScaleX();
    	float y = bgPosY_+height_/2;
    	scrText_.setPosition(x, y);
    	addChild(scrText_, -1);
    }
    
    @SuppressLint("DefaultLocale")
	void setTextString(){
    	String s = String.format("Particles %.0f%s", percent_*100.0f, "%");
    	
    	if(scrText_ != null)
    	    scrText_.setString(s);
    }

    /**
     * @return the percent_
     */
    float getPercent() {
        return percent_;
    }
    
    void CreateScrollBg(){
    	bg_ = CCSprite.sprite("ScrollItem/bg.png");
    	    	
    	bgScX_ = bgwid_/bg_.getContentSize().width;
    	// Only half the reduced height is used, and the y offset moves the track down by half its
    	// scaled height so its top edge lies on bgPosY_.
    	bgScY_ = bgheight_*0.5f/bg_.getContentSize().height;
       	
    	bg_.setScaleX(bgScX_);
    	bg_.setScaleY(bgScY_);
    	
    	bg_.setPosition(bgPosX_, bgPosY_-(bg_.getContentSize().height*0.5f*bg_.getScaleY()));

    	addChild(bg_, -1);
    }
    
    void CreateBar(){
    	bar_ = CCSprite.sprite("ScrollItem/bar.jpg");
    	bgWidth_ = bg_.getContentSize().width*bg_.getScaleX();
    	
    	bar_.setPosition(0.0f, bg_.getPosition().y);
    	float barsc = 0.05f*bgwid_/bar_.getContentSize().width; 
    	bar_.setScaleX(barsc);
    	bar_.setScaleY(bgheight_*0.5f/bar_.getContentSize().height);
    	
    	float barHalfW = bar_.getContentSize().width*0.5f*bar_.getScaleX();
    	// bgWex is how far the bar centre can travel: the track width minus one bar width. A
    	// 200-wide track and a 10-wide bar give 190, and percent 0.5 puts the bar at the layer x.
    	float bgWex = bg_.getContentSize().width*bg_.getScaleX()-2.0f*barHalfW;
    	
    	float posX = getPosition().x - bgWex*0.5f + percent_*bgWex;
    	
        CGPoint pos = CGPoint.ccp(posX, bg_.getPosition().y);
        setBarPosition(pos);
           
    	addChild(bar_, -1);
    }
    
    void CreateFill(){
    	fill_ = CCSprite.sprite("ScrollItem/fill.jpg");
    	fill_.setAnchorPoint(0.0f, 0.5f);
    	
    	float bgWid = bg_.getContentSize().width*bg_.getScaleX();
        
    	float fillW = percent_*bgWid;
    	fill_.setPosition(this.getPosition().x-0.5f*bgWid, bg_.getPosition().y);

    	fill_.setScaleX(fillW/fill_.getContentSize().width);
        fill_.setScaleY(bgScY_*0.85f);

    	addChild(fill_,-1);
    }

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint location = CCDirector.sharedDirector().convertToGL(
			    CGPoint.ccp(event.getX(), event.getY()));
		
		// Any touch inside the backing image jumps the bar to the touch x, not only a touch on the
		// bar itself.
		if(CheckIfBarTouched(location))
		   setBarPosition(location);
		
		return true;
	}
	
	void setBarPosition(CGPoint location){	
		
		// The location is clamped in the layer's parent coordinates and stored relative to the
		// layer, so the bar x runs from -bgWex/2 to +bgWex/2.
		float targetX = getConfinedBarPos(location.x);
		bar_.setPosition(targetX-getPosition().x,bar_.getPosition().y);
		
		setFillScale();
        setTextString();
	}
	
    void setFillScale(){
		float barHalfW = bar_.getContentSize().width*0.5f*bar_.getScaleX();
		float bgWex = bg_.getContentSize().width*bg_.getScaleX()-2.0f*barHalfW;
		float bgWid = bg_.getContentSize().width*bg_.getScaleX();
		
		// Maps the bar's relative x to a fraction: with bgWex 190, an x of -95 gives 0, 0 gives
		// 0.5 and 95 gives 1. The fill then spans that fraction of the full track width.
		float fillhalfW = bar_.getPosition().x+0.5f*bgWex;
		percent_ = fillhalfW/bgWex;
		
		float fillW = percent_*bgWid;
		fill_.setScaleX(fillW/fill_.getContentSize().width);  
    }
    
    float getConfinedBarPos(float x){
    	float targetX = x;
    	float bgHalfW = bg_.getContentSize().width*0.5f*bg_.getScaleX();
		float barHalfW = bar_.getContentSize().width*0.5f*bar_.getScaleX();
    	
   	 	// The limits keep the whole bar inside the track. With layer x 0, a track half-width of
   	 	// 100 and a bar half-width of 5, the limits are -95 and 95, so an x of 120 returns 95.
   	 	float leftM = getPosition().x - bgHalfW+barHalfW;
   	 	float rightM = getPosition().x + bgHalfW-barHalfW;
   	 	
   	 	if(targetX<leftM)
   	 		targetX = leftM;
   	 	if(targetX>rightM)
   	 		targetX = rightM;
   	 	
   	 	return targetX;
    }
    
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		
		if(CheckIfBarTouched(location))
		    setBarPosition(location);
	     
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		return true;
	}
	
	boolean CheckIfBarTouched(CGPoint p){
		boolean res = false;
		// The hit area is the scaled backing image centred on the layer's position.
		CGRect r =  CGRect.make(getPosition().x-backIm_.getContentSize().width*0.5f*backIm_.getScaleX(),
				getPosition().y-backIm_.getContentSize().height*0.5f*backIm_.getScaleY(),backIm_.getContentSize().width*backIm_.getScaleX(),
				backIm_.getContentSize().height*backIm_.getScaleY());
	    
		if(r.contains(p.x, p.y))
	       res = true;
		
		return res;
	}

}
