/*
 * Base layer for a scrollable shop screen. Construction makes a coin counter, sizes an outer
 * background to the screen minus a top gap, an ad gap, the bottom bar and the coin icon, and puts
 * an inner background at 90% over it. It then adds an exit button and a ScrollVBase placed at the
 * inner background's bottom-left corner. A scroll bar is added only when the content is taller
 * than the visible area. Closing slides the layer off to the right, then removes it and refreshes
 * the main view.
 */
package com.BrataNex.Ball2Wall.MyScrollView;

import com.BrataNex.Ball2Wall.B2WGameLayer;
import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.ConfigUtil;
import com.BrataNex.Ball2Wall.MainView;
import com.BrataNex.Ball2Wall.MusicAndEffect;
import com.BrataNex.Ball2Wall.SelectableScrollViewSprite;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.extensions.scroll.CCClipNode;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class BuyItemsLayer extends CCLayer{
	ScrollVBase scrollView;
	MyScVExitButton extButton;

	SelectableScrollViewSprite secondBg;
	
	CCSprite firstBg;
	/**
	 * Static, so UpdateTotalCoins can refresh the counter without an instance; each new layer
	 * replaces it with its own sprite.
	 */
	static TotalCoinsSprite totalCoinsSprite;
	float px,py;
	float wid,hei;
	private String[] giftPath;
	private String[] prices;
	public BuyItemsLayer(int numOfHeroes, String[] giftpath, String[] price) {
		giftPath = giftpath;
		prices = price;
		CreateLayer();

		B2WGameLayer.setBannerVisibility(true);
		this.setIsTouchEnabled(true);
	}

	void initString(String[] obj, String[] target)
	{
		
	}
	
	
	private void CreateLayer(){
		// totalCoinsSprite has to exist before FirstBg, which measures its gold icon.
		totalCoinsSprite = new TotalCoinsSprite(this);
		UpdateTotalCoins();
		FirstBg();
		SecondBg();
		ExtButton();
		AddScrollView();
		
	}

	void FirstBg(){
		float goldIconHei =  totalCoinsSprite.totalGoldIcon.getContentSize().height * totalCoinsSprite.totalGoldIcon.getScaleY();
		float topBgOffset  = 10.0f * B2WMainActivity.heightScalefactor;
		float AdOffset = 30.0f * B2WMainActivity.heightScalefactor;

		float widOffset = 10.0f * B2WMainActivity.heightScalefactor;
		wid =  B2WMainActivity.screenSize.width - 2.0f * widOffset;
		// For example, a 480x800 screen with factors of 1, a bottom bar 60 high and a coin icon 40
		// high gives hei = 800 - 10 - 30 - 60 - 40 = 660 and py = 60 + 30 + 330 = 420.
		hei =  B2WMainActivity.screenSize.height - topBgOffset - AdOffset -  MainView.botItems.height_ - goldIconHei;
		px = B2WMainActivity.screenSize.width / 2.0f;
		py = MainView.botItems.height_ + AdOffset + hei / 2.0f;
		
		
		firstBg = MyScVUtil.CreateBackGroundforPNG("UtilItems/SelectHeroBg.png",wid,hei,CGPoint.ccp(0.5f,0.5f),CGPoint.ccp(px,py),-5);
		addChild(firstBg,-5);
	}

	void SecondBg(){
		// Shares the outer background's centre, so the 90% copy leaves an equal border on every
		// side.
		secondBg = MyScVUtil.CreateBackGround("UtilItems/SelectHeroScrollBg.jpg",wid * 0.9f,hei * 0.9f,CGPoint.ccp(0.5f,0.5f),CGPoint.ccp(px,py),-5);
		addChild(secondBg,-5);
	}

	void ExtButton(){
		extButton = new MyScVExitButton(this,firstBg);
	}

	void AddScrollView(){
		
		scrollView = new ScrollVBase(giftPath,prices,secondBg);
		// Subtracting half the scaled size from the centre puts the scroll view's origin at the
		// inner background's bottom-left corner.
		scrollView.setPosition(secondBg.getPosition().x - secondBg.getContentSize().width/2 * secondBg.getScaleX(),secondBg.getPosition().y - secondBg.getContentSize().height/2 * secondBg.getScaleY());
		addChild(scrollView,-1);

		// a scroll bar is only needed when the content doesn't fit
		if(scrollView.scrollviewHeight>scrollView.useableHeight){
			AddScrollBar();
		}

	}
 
	/**
	 * Reads "coins" from config, defaulting to 0, and pushes it to both coin labels. The null
	 * checks let this run before any shop layer or bottom bar exists; the total is returned to the
	 * caller.
	 */
	public static int UpdateTotalCoins(){
		int totalPts = ConfigUtil.GetIntegerFromConfig("coins",0);
		String s = ""+totalPts;
		if(totalCoinsSprite != null)totalCoinsSprite.totalCoins.setString(s);
		if(MainView.botItems != null) MainView.botItems.pointsBmf.setString(s);
		return totalPts;
	}

	
	
	void AddScrollBar(){
		// Relies on the scroll view's first child being its CCClipNode; the bar follows that node.
		CCClipNode clipNode = (CCClipNode)scrollView.getChildren().get(0);
		ScrollBar scrollBar = new ScrollBar(clipNode,B2WMainActivity.widthScalefactor * 7.0f,secondBg.getContentSize().height * secondBg.getScaleY());
		// With a top-right anchor, the 7-unit-wide bar hangs down from the inner background's
		// top-right corner and matches its scaled height.
		scrollBar.setAnchorPoint(1,1);
		float x = secondBg.getPosition().x + secondBg.getContentSize().width/2 * secondBg.getScaleX();
		float y = secondBg.getPosition().y + secondBg.getContentSize().height/2 * secondBg.getScaleY();
		scrollBar.setPosition(x,y);
		addChild(scrollBar,-1);		 
	}

	public void backCallback(Object sender){
		MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_BUTTON);
		AnimateMenuPopup(this);
	}
	

	
	public void AnimateMenuPopup(CCLayer lay){

		CCCallFuncN callFunc = CCCallFuncN.action(lay, "EndCallBack");
		lay.runAction(CCSequence.actions(CCMoveTo.action(0.2f, CGPoint.ccp(B2WMainActivity.screenSize.width, 0)),callFunc));

	}


	public void EndCallBack(Object sender){
		// The sender is the layer the slide ran on. Its parent is read before removeSelf detaches
		// it, so MainView still receives both.
		CCLayer self = (CCLayer)sender;
		CCLayer parent = (CCLayer)self.getParent();
		MainView.RemoveOpacLayerAndRefresh(self, parent);
		removeSelf();
	}
	
	
}
