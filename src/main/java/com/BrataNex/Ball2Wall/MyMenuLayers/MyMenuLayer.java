/*
 * Builds a touch-enabled cocos2d menu screen. It has a background scaled to fit a column of button
 * sprites, a BallScrollItem over the top slot, and an exit button added after a 0.2 s delay.
 * Buttons are children tagged by index: tag 0 is hidden and tag 1 is the sound toggle. A
 * touch-began finds the tagged sprite under the finger and shrinks it. The matching touch-ended
 * restores its scale and, if the finger barely moved, routes the tag through launchmenu to
 * SelectAccordingtoScene. touchedButton carries the pressed sprite from began to ended, so the two
 * handlers must run as a pair.
 */
package com.BrataNex.Ball2Wall.MyMenuLayers;

import android.view.MotionEvent;

import com.BrataNex.Ball2Wall.B2WGameLayer;
import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.BallScrollItem;
import com.BrataNex.Ball2Wall.ConfigUtil;
import com.BrataNex.Ball2Wall.Gifts;
import com.BrataNex.Ball2Wall.MainView;
import com.BrataNex.Ball2Wall.MusicAndEffect;
import com.BrataNex.Ball2Wall.MyScrollView.MyScVExitButton;
import com.BrataNex.Ball2Wall.WinLose.WinLose;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;



public class MyMenuLayer extends CCLayer{

	static String backImPath = "MenuLayer/bg.jpg";
	CCSprite backIm_;
	MyScVExitButton extButton;
	BallScrollItem scrollItem_;
	int NUM_OF_BUTTONS = 2;
	String[] buttonsOnPath = {"MenuLayer/soundOn.png",
			"MenuLayer/soundOn.png",
	"ChooseLevel/3.png",
	};

	String[] buttonsOffPath = {"MenuLayer/soundOff.png",
			"MenuLayer/soundOff.png",
			"ChooseLevel/3.png",
	};

	
	/**
	 * Per-axis scale applied to each 512x128 button image. With both screen factors at 1 this
	 * gives 0.35, so buttonScaledSize is 179.2 x 44.8 and buttonSpace is 22.4.
	 */
	CGSize buttonScale = CGSize.make(0.35f * B2WMainActivity.widthScalefactor, 0.35f * B2WMainActivity.heightScalefactor);
	CGSize buttonSize = CGSize.make(512,128);
	CGSize buttonScaledSize = CGSize.make(buttonSize.width*buttonScale.width, buttonSize.height*buttonScale.height);
	float buttonSpace = buttonScaledSize.height * 0.5f;
	float buttonSelectedScaleFactor = 0.8f;
	float widthMargin = 10.0f * B2WMainActivity.widthScalefactor;
	float heightMargin = 5.0f * B2WMainActivity.widthScalefactor;
	float width, height;
	CCSprite touchedButton;
	CGPoint startlocation, endlocation;
	float layHeight;
	public MyMenuLayer(float wid, float hei){
		this.setIsTouchEnabled(true);
		width = wid;
		height = hei;
		CreateBackImage();
		CreateButtons(0);
		CreateScrollItem();
		B2WMainActivity.config.put("particleNotify","1");
		CreateExtBut();
		B2WGameLayer.setBannerVisibility(true);
	}

	/**
	 * Scales the background separately on each axis so its drawn size is exactly w x h, whatever
	 * the image's own size.
	 */
	void CreateBackImage(){
		float numOfSpaces = NUM_OF_BUTTONS - 1.0f;
		// With two buttons and factors of 1: h = 2*44.8 + 22.4*1 + 5*2 = 122, and w = 179.2 + 10*2
		// = 199.2.
		float h = NUM_OF_BUTTONS*buttonScaledSize.height + buttonSpace*numOfSpaces + heightMargin*2;
		float w = buttonScaledSize.width + widthMargin*2;

		backIm_ = CCSprite.sprite(backImPath);
		backIm_.setPosition(B2WMainActivity.screenSize.width/2,B2WMainActivity.screenSize.height/2);
		float wfactor = w/backIm_.getContentSize().width;
		float hfactor = h/backIm_.getContentSize().height;
		backIm_.setScaleX(wfactor);
		backIm_.setScaleY(hfactor);

		addChild(backIm_,-1);
	}

	void CreateExtBut(){
		CCCallFuncN callFunc = CCCallFuncN.action(this, "ExtBut");
		runAction(CCSequence.actions(CCDelayTime.action(0.2f),callFunc));
	}

	public void ExtBut(Object sender){
		extButton = new MyScVExitButton(this,backIm_);
	}

	/**
	 * Lays the buttons out top to bottom, centred vertically on the screen; the tag argument plays
	 * no part in the layout.
	 */
	void CreateButtons(int tag){
		CGPoint topCenter = CGPoint.zero();

		topCenter.x = B2WMainActivity.screenSize.width/2;
		float numOfSpaces = NUM_OF_BUTTONS/2.0f - 0.5f; 
		// For two buttons the offset is 22.4*0.5 + 1*44.8*0.5 = 33.6 above the screen centre.
		// Button 0 lands at +33.6 and button 1 at -33.6, one space-plus-height apart.
		topCenter.y = B2WMainActivity.screenSize.height/2 + buttonSpace * numOfSpaces + (NUM_OF_BUTTONS-1) * (buttonScaledSize.height *0.5f);

		
		for(int i = 0; i < NUM_OF_BUTTONS; i++){
			float y = topCenter.y - i*buttonSpace - i *buttonScaledSize.height;
			CGPoint pos = CGPoint.ccp(topCenter.x, y);
			CCSprite sp = CreateButton(buttonsOnPath[i], buttonScale, pos, i);
			if(i==0)sp.setVisible(false);
			if(i==1) InitialButtonSettings(sp,i); // show the matching image for sound on or off

		}
	}
	/**
	 * Any stored "sound" value other than the exact string "true" counts as off and selects the
	 * off image.
	 */
	void InitialButtonSettings(CCSprite sp, int tag){
		if(ConfigUtil.GetStringFromConfig("sound", "true").equals("true")){
			sp.setTexture(Gifts.MakeTexture(buttonsOnPath[tag]));
		}else{
			sp.setTexture(Gifts.MakeTexture(buttonsOffPath[tag]));	
		}
	}

	void CreateScrollItem(){
		float w = buttonScaledSize.width;
		float h = buttonScaledSize.height;
		// The emit point sits halfway between the background's top edge and the top of the screen.
		CGPoint emitPos = CGPoint.ccp(B2WMainActivity.screenSize.width/2, (backIm_.getPosition().y + backIm_.getContentSize().height*0.5f * backIm_.getScaleY() +  B2WMainActivity.screenSize.height) /2);
		// Both position arguments are multiplied by 0.0f, so they are always 0; the real placement
		// is set just below.
		scrollItem_ = new BallScrollItem(this,backIm_.getPosition().x*0.0f, backIm_.getPosition().y * 0.0f, w,h,emitPos);

		float x = backIm_.getPosition().x;
		// Puts the item's centre one margin plus half a button below the background's top edge.
		// With the numbers above that is centre + 61 - 5 - 22.4 = centre + 33.6, the same y as the
		// hidden button 0.
		float y = backIm_.getPosition().y + backIm_.getContentSize().height / 2 * backIm_.getScaleY() - heightMargin - buttonScaledSize.height/2;
		scrollItem_.setPosition(x,y);
		addChild(scrollItem_,-1);
	}

	/**
	 * The tag given here is what getTouchedSprite later looks up with getChildByTag, so it must
	 * equal the button's index.
	 */
	CCSprite CreateButton(String path,CGSize sz,  CGPoint pos, int tag){
		CCSprite but = CCSprite.sprite(path);
		but.setScaleX(sz.width);
		but.setScaleY(sz.height);
		but.setPosition(pos);
		addChild(but,-1,tag);

		return but;
	}


	/**
	 * Saves WinLose data before the click sound and MainView.back(), so the save happens ahead of
	 * navigation.
	 */
	public void backCallback(Object sender){
		WinLose.WriteToFile();
		MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_BUTTON);
		MainView.back();

	}

	
	/**
	 * Slides lay to the right edge over 0.2 s, then invokes a method named "EndCallBack" on lay
	 * through CCCallFuncN. Any layer passed in therefore needs a public EndCallBack(Object).
	 */
	public void AnimateMenuPopup(CCLayer lay){

		CCCallFuncN callFunc = CCCallFuncN.action(lay, "EndCallBack");
		lay.runAction(CCSequence.actions(CCMoveTo.action(0.2f, CGPoint.ccp(B2WMainActivity.screenSize.width, 0)),callFunc));

	}


	/**
	 * Detaches this layer first, then asks MainView to drop its opaque layer and refresh.
	 */
	public void EndCallBack(Object sender){
		removeSelf();
		MainView.RemoveOpacLayerAndRefresh();
	}

	private void launchmenu(int i){
		MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_BRICKHIT);
		SelectAccordingtoScene(i);
	}

	/**
	 * Only tag 1 has an action; any other tag, including the hidden tag 0, does nothing.
	 */
	public void SelectAccordingtoScene(int tag){
		switch (tag) {
		case 1:// Sound on/off
			toggleItem(tag);
			break;
		default:
			break;
		}

	}
	
	/**
	 * Only tag 1 maps to a config key; any other tag leaves the state as it is. touchedButton must be the
	 * sprite that was touched.
	 */
	void toggleItem(int tag){
		String key = null;	
		if(tag == 1) key = "sound";
		if(key!=null){
			// The stored string and the texture are flipped together. The image comes from the
			// path arrays at the same index as the tag.
			if(ConfigUtil.GetStringFromConfig(key, "true").equals("true")){
				touchedButton.setTexture(Gifts.MakeTexture(buttonsOffPath[tag]));
				B2WMainActivity.config.put(key,"false");
			}else{
				touchedButton.setTexture(Gifts.MakeTexture(buttonsOnPath[tag]));	
				B2WMainActivity.config.put(key,"true");
			}
		}

	}
	
	void LevelNotReady(){
		B2WGameLayer.showAlert("You cant play this level");
	}

	
	/**
	 * Stores the current level, defaulting to 1 when absent, as a string under "levelToplay".
	 */
	void playCurrent(){
		int curLevel = ConfigUtil.GetIntegerFromConfig("curlevel", 1);
		B2WMainActivity.config.put("levelToplay",""+curLevel);
	}


	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Android reports touches with the origin at the top-left, so the point is converted to GL
		// coordinates before hit testing.
		startlocation = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		// touchedButton is kept until touches end, so the release can restore the sprite that was pressed.
		touchedButton = getTouchedSprite(startlocation);
		// Returning false when no button is hit leaves the touch unclaimed.
		if(touchedButton == null) return false;
		// CCScaleBy is relative, so the sprite shrinks to 0.8 of its current scale over 0.1 s.
		touchedButton.runAction(CCScaleBy.action(0.1f, buttonSelectedScaleFactor)); 

		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		boolean handled = false;
		if(touchedButton != null){
			// Stopping actions cancels a shrink that may still be running. The scale is then reset
			// to the absolute buttonScale, because the relative shrink cannot simply be reversed.
			touchedButton.stopAllActions();
			touchedButton.setScaleX(buttonScale.width);
			touchedButton.setScaleY(buttonScale.height);

			endlocation = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
			if(startlocation != null && endlocation != null && CCDirector.sharedDirector() != null){
				// only a tap without noticeable movement counts as a click
				if(Math.abs(startlocation.y - endlocation.y) < B2WMainActivity.heightScalefactor * 5.0f &&
						Math.abs(startlocation.x - endlocation.x) < B2WMainActivity.widthScalefactor * 5.0f){
					launchmenu(touchedButton.getTag());
				}
				handled = true;
			}else{
				ccMacros.CCLOG("Null error", "event location is null..very fast tap");
			}
		}
		return handled;
	}



	/**
	 * Hit-tests children tagged 0 through NUM_OF_BUTTONS in tag order and returns the first hit,
	 * or null. The test uses an axis-aligned rectangle of the scaled content size centred on the
	 * sprite's position.
	 */
	private CCSprite getTouchedSprite(CGPoint touchPoint){
		CCSprite touchedSprite = null;;
		for(int i = 0 ; i < NUM_OF_BUTTONS + 1; i++){
			touchedSprite = (CCSprite)this.getChildByTag(i);
			if(touchedSprite != null){
				CGSize tspSize = CGSize.make(touchedSprite.getContentSize().width * touchedSprite.getScaleX(),
						touchedSprite.getContentSize().height * touchedSprite.getScaleY());

				// The rectangle is built around the position as its centre, which relies on the
				// sprite's anchor being in the middle. A 512x128 button at scale 0.35 centred at
				// (240,400) spans x 150.4 to 329.6 and y 377.6 to 422.4.
				CGRect spriteRect = CGRect.make(touchedSprite.getPosition().x - tspSize.width/2,
						touchedSprite.getPosition().y - tspSize.height/2,
						tspSize.width,
						tspSize.height
						);

				if(spriteRect.contains(touchPoint.x, touchPoint.y)){
					ccMacros.CCLOG("Tile " + i + "  has been touched : ", "Began touched : " +  i);
					return touchedSprite;
				}else{
					touchedSprite = null;
				}	
			}

		}

		return touchedSprite;
	}



	void ShowCredits(CCLayer lay){
		// Hands the showCredit call to the Android UI thread through runOnUiThread instead of
		// running it on the calling thread.
		B2WMainActivity.app.runOnUiThread(new Runnable() {
			public void run() {
				B2WMainActivity.app.showCredit(lay);

			}
		});

	}
	

}
