/*
 * Builds a vertically scrolling list of GiftItem rows that fills the scaled area of secondBg.
 * About 3.5 rows fit in view, and the content height grows with the row count. Each row has tag
 * i+1, which is used as its config key when its saved state is loaded and as its lookup key in
 * getTouchedSprite. The constructor must run init before AddItems, because the row sizes and
 * offsets computed in init are used there. getTouchedSprite turns each row's local position into
 * screen coordinates by adding the background's left and bottom edges and the container's scroll
 * y.
 */
package com.BrataNex.Ball2Wall.MyScrollView;

import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.SelectableScrollViewSprite;

import org.cocos2d.config.ccMacros;
import org.cocos2d.extensions.scroll.CCClipNode;
import org.cocos2d.extensions.scroll.CCScrollView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class ScrollVBase extends CCScrollView{
	SelectableScrollViewSprite secondBg;
	float scrollviewHeight,useableHeight;
	float itemHeight,itemWidth;
	float tilescale = B2WMainActivity.heightScalefactor*0.5f;
	float itemWidOffset = 15*B2WMainActivity.widthScalefactor;
	float itemHeiOffset = 10*B2WMainActivity.widthScalefactor;
	/**
	 * The visible height divided by this value gives one row's height.
	 */
	private float visibleItemFactor = 3.5f;
	private float scrbottomOffset;
	private float scrLeftOffset;
	int NUM_OF_ITEMS;
	
	public ScrollVBase(String[] giftPath,String[] prices, SelectableScrollViewSprite secondbg) {
		super(CGSize.zero());
		NUM_OF_ITEMS = giftPath.length;
		this.secondBg = secondbg;
		init();
		AddItems(giftPath,prices);
	}
	
	void init(){
		this.bounces = true;
		setClipToBounds(true);
		// vertical scrolling
		direction = 2;
		setAnchorPoint(0.5f,0.5f);
		useableHeight = secondBg.getContentSize().height*secondBg.getScaleY();
		itemWidth = secondBg.getContentSize().width*secondBg.getScaleX()-itemWidOffset*2;
		itemHeight = secondBg.getContentSize().height*secondBg.getScaleY()/visibleItemFactor;
		// The screen y of secondBg's bottom edge and, below, the x of its left edge. Both assume
		// secondBg is centre-anchored.
		scrbottomOffset = secondBg.getPosition().y-useableHeight/2;
		scrLeftOffset = secondBg.getPosition().x-secondBg.getContentSize().width*0.5f*secondBg.getScaleX();
	}
	
	void AddItems(String[] giftPath,String[] prices){
		// For example, with 5 items, a row height of 100, a gap of 10 and a visible height of 350,
		// this gives 5*100 + 10*6 = 560. The content offset is then 350 - 560 = -210, so the first
		// row is in view at the start.
		scrollviewHeight = NUM_OF_ITEMS*itemHeight+itemHeiOffset*(NUM_OF_ITEMS+1);
		if(scrollviewHeight < useableHeight){scrollviewHeight=useableHeight;}
		setContentSize(CGSize.make(secondBg.getContentSize().width*secondBg.getScaleX(), scrollviewHeight));
		setViewSize(CGSize.make(secondBg.getContentSize().width*secondBg.getScaleX(), useableHeight));
		setContentOffset(CGPoint.ccp(0, useableHeight-scrollviewHeight),false);
		// In that example topY is 560 - 50 - 10 = 500, and row i sits at 500 - 110i, so the last
		// row's centre is at 60, one half-row plus one gap above the bottom.
		float topY = getContentSize().height-(itemHeight)/2-itemHeiOffset;
		for(int i=0;i<NUM_OF_ITEMS;i++){
			float y =topY-i*itemHeight-i*itemHeiOffset;
			int tag = i+1;int situation = MyScVUtil.GetGiftItemSituation(tag,0);
			GiftItem item = new GiftItem(giftPath[i],prices[i],itemWidth,itemHeight,1,tag,situation);
			item.setPosition(itemWidOffset+itemWidth/2,y);
			addChild(item,-1,tag);
		}
	}
	
	CCClipNode GetContainer(){
		// Relies on the scroll view's container being its first child. The rows added above are
		// looked up inside it by tag.
		return (CCClipNode)getChildren().get(0);
	}
	
	/**
	 * Returns the first row, in tag order, whose rectangle contains the point. It returns null
	 * when the point is outside the visible background or no row is hit.
	 */
	GiftItem getTouchedSprite(CGPoint touchPoint) {
		GiftItem touchedGift = null;
		CCClipNode container = GetContainer();
		boolean scrollviewTouched= CheckIfScrollViewIsTouched(container,touchPoint);
		if (scrollviewTouched) {
			for (int i = 0; i < NUM_OF_ITEMS; i++) {
				touchedGift = (GiftItem) container.getChildByTag(i+1);
				if (touchedGift != null) {
					CGRect spriteRect = CGRect.make(touchedGift.getPosition().x - itemWidth / 2+scrLeftOffset,
							touchedGift.getPosition().y + container.getPosition().y+scrbottomOffset-itemHeight/2, itemWidth,itemHeight);
					if (spriteRect.contains(touchPoint.x, touchPoint.y)) {
						ccMacros.CCLOG("Tile "+i+"  has been touched : ", "Began touched : "+i);
						return touchedGift;
					}
					touchedGift = null;
				}
			}
			return touchedGift;
		} else {
			return null;
		}
	}
	
	/**
	 * The visible area is the scaled rectangle of secondBg, taken from its centre x and its bottom
	 * edge.
	 */
	boolean CheckIfScrollViewIsTouched(CCClipNode container,CGPoint touchPoint){
		boolean res=false;
		float w = secondBg.getContentSize().width*secondBg.getScaleX();
		float h = secondBg.getContentSize().height*secondBg.getScaleY();
		CGRect rect = CGRect.make(secondBg.getPosition().x-w/2, scrbottomOffset, w, h);
		if (rect.contains(touchPoint.x, touchPoint.y)){
			res=true;
		}
		return res;
	}
}
