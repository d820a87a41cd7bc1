/*
 * Draws a vertical scroll indicator that follows a clip node. The track and the bar are both
 * anchored at top-centre on the layer origin, so the bar moves down into negative y. AddScrollBg
 * must run before AddBar, because the bar's height is derived from the track's scale. A scheduled
 * callback recomputes the bar position every 0.01 seconds from the clip node's y.
 */
package com.BrataNex.Ball2Wall.MyScrollView;

import org.cocos2d.extensions.scroll.CCClipNode;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;

public class ScrollBar extends CCLayer{
	CCSprite backIm_,bar;
	private String scrollPath = "ScrollBar/scroll.png";
	private String scrollBarPath = "ScrollBar/bar.png";
	float width,height;
	private static final int SCROLLBAR_VIEW_TAG = 0;
	private static final int SCROLLBAR_BAR_TAG = 1;
	CCClipNode clipNode;
	public ScrollBar(CCClipNode clipnode,float wid,float hei){
		this.width = wid;
		this.height = hei;
		this.clipNode = clipnode;
		AddScrollBg();
		AddBar();
		schedule("SetScrollBarpositionScheduler",0.01f);
	}
	
	 void AddScrollBg(){
		backIm_ = CCSprite.sprite(scrollPath);
		backIm_.setAnchorPoint(0.5f, 1.0f);
		backIm_.setScaleX(width/backIm_.getContentSize().width);
		backIm_.setScaleY(height/backIm_.getContentSize().height);
		backIm_.setPosition(0, 0);
		addChild(backIm_,-1);
	}
	
	 void AddBar(){
		bar = CCSprite.sprite(scrollBarPath);
		bar.setAnchorPoint(0.5f, 1.0f);
		bar.setScaleX(width*0.95f/bar.getContentSize().width);
		// Equals (height / track texture height) * (height / clip content height), so the bar
		// shrinks as the content grows relative to the track.
		final float scale = backIm_.getScaleY() * (backIm_.getContentSize().height * backIm_.getScaleY() / clipNode.getContentSize().height);
	    bar.setScaleY(scale);
	    bar.setPosition(backIm_.getPosition());
	    addChild(bar,-1,SCROLLBAR_BAR_TAG);
	}
	
	 void AddScrollBar(){
		CCSprite scroll = CCSprite.sprite(scrollPath);
		scroll.setScaleX(width/scroll.getContentSize().width);
		float sy = height/scroll.getContentSize().height;
		scroll.setScaleY(sy);
		addChild(scroll, -1, SCROLLBAR_VIEW_TAG);
		
		CCSprite bar = CCSprite.sprite(scrollBarPath);
		bar.setAnchorPoint(0.5f, 1.0f);
		bar.setScaleX(width*0.95f/bar.getContentSize().width);
		final float scale = scroll.getScaleY() * (scroll.getContentSize().height * scroll.getScaleY() / clipNode.getContentSize().height);
	    bar.setScaleY(scale);
	    bar.setPosition(scroll.getPosition());
	    addChild(bar,-1,SCROLLBAR_BAR_TAG);
	}
	
	public void SetScrollBarpositionScheduler(float dt){
		// Maps the clip node's y onto the track and clamps the result to [-(height - barHei), 0].
		// For example, with height 300, clip height 900 and a bar 100 tall, delta is 200. A clip y
		// of -600 gives -200, then -(-200+200) = 0, so the bar is at the top. A clip y of 0 gives
		// -200, so the bar is at the bottom.
		float y = height/clipNode.getContentSize().height*clipNode.getPosition().y;
		float barHei =bar.getContentSize().height*bar.getScaleY();
		float delta = height-barHei;
		y = (y+delta)*-1;
		float min= -1*delta;
		if(y>0){y=0;}
		if(y<min){y=min;}
		bar.setPosition(bar.getPosition().x,y);
	}
}
