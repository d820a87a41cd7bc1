/*
 * Base popup menu layer that slides in from the right edge, enables touch only once the slide and
 * an optional delay finish, and slides out and removes itself when a LAYER_EXIT button fires.
 * Subclasses set the size, build a background sprite stretched to it (optionally recording its
 * rectangle for outside-tap checks), create buttons that are both added as children and registered
 * through AddButton, and override SelectAccordingtoScene for their own button types. Every
 * constructor disables touch; in this class AfterLayerShown turns it back on.
 */
package com.BrataNex.Ball2Wall.MyLayers.Base;

import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.Buttons.ButtonActionType;
import com.BrataNex.Ball2Wall.Buttons.ButtonType;
import com.BrataNex.Ball2Wall.Buttons.MyButton;
import com.BrataNex.Ball2Wall.Buttons.MyExitButton;
import com.BrataNex.Ball2Wall.Common.AssetPath;
import com.BrataNex.Ball2Wall.Common.Screen;
import com.BrataNex.Ball2Wall.MainView;
import com.BrataNex.Ball2Wall.MusicAndEffect;

import java.util.List;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class BaseMenuLayer extends MultiTouchLayer{

	/**
	 * Tag of the exit button; static, so it is shared by all instances.
	 */
	static int extButtag=0;
	
	public static final int OUTOFBACKIM_TAG = 99;
	
	/**
	 * Extra seconds AnimateLayerOpen waits after the slide before touch is enabled.
	 */
	private float touchEnableDelay=0;
	
	protected MyExitButton extButton;
	
	public static final int TAP_BUT_NOBUTTON = -1;
	
	protected boolean isEnded;

	boolean isSingleTouch;

	boolean isTapButNoButtonMode;

	protected CGRect backImRect;
	
	CGSize buttonscale;
	protected CGSize buttonscaledsize;
	protected int NUM_OF_BUTTONS = 0;
	/**
	 * Default size is half the screen height in both directions, giving a square.
	 */
	protected float width = B2WMainActivity.screenSize.height / 2;
	protected float height = B2WMainActivity.screenSize.height / 2;
	protected CGSize buttonsize = CGSize.make(128, 128);

	float buttonSelectFactor = 0.8f;
	float topStringheight = B2WMainActivity.screenSize.height / 28;
	protected CCSprite backIm_;

	private String backImPath = AssetPath.LAYER_BG_PATH;

	protected BaseMenuLayer() {
		setIsTouchEnabled(false);
		setSingleTouch(true);
	}

	public BaseMenuLayer(float wid, float hei) {
		setIsTouchEnabled(false);
		setSingleTouch(true);
		
		width = wid;
		height = hei;

	}
	
	/*
	 *  uses a custom background image
	 */
	public BaseMenuLayer(float wid, float hei,String backImPath_) {
		
		setIsTouchEnabled(false);
		setSingleTouch(true);	
		backImPath = backImPath_;
		
		width = wid;
		height = hei;
		
	}

	protected void setBackImSize(float w, float h) {
		width = w;
		height = h;
	}

	protected void setButtonSizes(CGSize size) {
		buttonsize = size;
	}

	protected void setButtonScale(CGSize size) {
		buttonscale = size;
	}

	protected void setButtonScaledSize(CGSize size) {
		buttonscaledsize = size;
	}
	
	protected void setButtonSelectFactor(float f){
		
		buttonSelectFactor=f;
		
	}

	/*
	 * Set Layer Attributes
	 */
	protected void SetLayAttributes() {

		// Scales the whole layer relative to the screen; e.g. width 400 on an 800-wide screen
		// gives scaleX 0.5.
		setScaleX(width / B2WMainActivity.screenSize.width);
		setScaleY(height / B2WMainActivity.screenSize.height);
	}

	/**
	 * Centers the background on the screen and stretches it to width by height; e.g. a 256 by 256
	 * image with width 384 gets scaleX 1.5. When isOutActive is true the outside-tap rectangle is
	 * recorded before the sprite is added at z -1.
	 */
	protected void CreateBackImage(boolean isOutActive) {

		float h = height;
		float w = width;

		backIm_ = CCSprite.sprite(backImPath);

		backIm_.setPosition(B2WMainActivity.screenSize.width / 2,
				B2WMainActivity.screenSize.height / 2);

		float scalex = w / backIm_.getContentSize().width;
		float scaley = h / backIm_.getContentSize().height;

		backIm_.setScaleX(scalex);
		backIm_.setScaleY(scaley);

		if (isOutActive == true) {

			CreateBackImageRect(width, height);
		}

		addChild(backIm_, -1);

	}
	
	protected void setBackIm(CCSprite firstBg) {
		backIm_=firstBg;		
	}

	/*
	 * Create Background Rectangle to Detect that outside from it
	 */
	protected void CreateBackImageRect(float wid, float hei) {

		// Computed from the sprite's center, so backIm_ must already be positioned; e.g. center
		// (400,240) with size 300 by 200 gives origin (250,140).
		float x = (backIm_.getPosition().x - width / 2);
		float y = (backIm_.getPosition().y - height / 2);

		backImRect = CGRect.make(x, y, width, height);

	}
	
	/*
	 * Create Ext Button
	 */
	protected void CreateExtBut(){	 
		
		
		// Square scale of 0.24 times the width scale factor.
		CGSize extScale = CGSize.make(B2WMainActivity.widthScalefactor * 4
			* 0.06f, B2WMainActivity.widthScalefactor * 4
			* 0.06f);
		
		// Receives backIm_, which stays null until CreateBackImage or setBackIm sets it.
		extButton =MyExitButton.CreateExtBut(backIm_, extScale);
		extButton.setButActionType(ButtonActionType.BUBBLE);
		extButton.setButtonType(ButtonType.LAYER_EXIT);
		extButton.RunButtonAction();
		 
		addChild(extButton, -1, extButtag);
		
		AddButton(extButton);
	}

	public void ExtBut(Object sender) {
		
	}
	
	/*
	 * Create Button
	 */

	protected MyButton CreateButtonWithScale(String path, CGSize scale,
			CGPoint pos, int tag) {
		
		MyButton but = MyButton.sprite(path,scale);
		but.setScaleX(scale.width);
		but.setScaleY(scale.height);
		but.setPosition(pos);
		but.SetRect(); 
		addChild(but, -1, tag);
		
		
		// add to list
		
		AddButton(but);
		return but;

	}
	
	protected MyButton CreateButtonWithSize(String path, CGSize size,
			CGPoint pos, int tag) {
		
		// A throwaway sprite is loaded only to read the image size so the requested size can
		// become scale factors; e.g. a 64 by 64 image asked to be 128 by 96 gets scales 2 and 1.5.
		CCSprite tmp = CCSprite.sprite(path);
		CGSize contentsz=tmp.getContentSize();
		
		float scalex=size.width/contentsz.width;
		float scaley=size.height/contentsz.height;
		
		MyButton but = MyButton.sprite(path,CGSize.make(scalex,scaley));
		but.setScaleX(scalex);
		but.setScaleY(scaley);
		but.setPosition(pos);
		but.SetRect(); 
		addChild(but, -1, tag);
		
		
		// add to list
		
		AddButton(but);
		return but;

	}

	public int getNUM_OF_BUTTONS() {
		return NUM_OF_BUTTONS;
	}

	public void setNUM_OF_BUTTONS(int nUM_OF_BUTTONS) {
		NUM_OF_BUTTONS = nUM_OF_BUTTONS;
	}

	public void AddToListButton(MyButton but) {
		AddButton(but);
	}
	
	public void AfterLayerShown(Object sender){
		
		setIsTouchEnabled(true);     //switchOnTouch
		
	}
	
	public void SetSingleTouchMode(boolean b){
	
		isSingleTouch=b;
	}
	
	public void SetisTapButNoButtonMode(boolean b){
		
		
		isTapButNoButtonMode=b;
	}

	public void AnimateLayerClose() {

		setIsTouchEnabled(false);
		
		
		// Touch is cut first so no button fires during the 0.2 second slide off to the right;
		// EndCallBack is then invoked by name, so it must keep that name and its Object parameter.
		CCCallFuncN callFunc = CCCallFuncN.action(this, "EndCallBack");

		runAction(CCSequence.actions(CCMoveTo.action(0.2f, CGPoint.ccp(
				Screen.screenSize.width, 0)),callFunc));

	}
	
	

	public void AnimateLayerOpen( ) {
		CCCallFuncN func = CCCallFuncN.action(this, "AfterLayerShown");
		
		// Starts one screen width to the right and slides to the origin; AfterLayerShown is
		// invoked by name after the slide plus touchEnableDelay.
		setPosition(CGPoint.ccp(Screen.screenSize.width, 0));
	
		runAction(CCSequence.actions(CCMoveTo.action(0.2f, CGPoint.ccp(0, 0)),
				CCDelayTime.action(touchEnableDelay),
				func));

	}
	
	/*
	 * Delete Temporal Layers
	 */
	
	public void  EndCallBack(Object sender){
	
		isEnded=true;
		setIsTouchEnabled(false);
		// sender is this layer as passed by CCCallFuncN; its parent must be a CCLayer or the cast
		// throws.
		CCLayer self = (CCLayer)sender; 
		CCLayer parent= (CCLayer)self.getParent(); 
		
		// The parent is handed to MainView before this layer removes itself from it.
		MainView.RemoveOpacLayerAndRefresh(self, parent);
		
		removeSelf(); 
		
	
		
	}
	
	/**
	 * Every launched button plays the brick-hit sound before being dispatched by type.
	 */
	@Override
	protected void launchButton(MyButton but){
		
		//Sound make
				
		MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_BRICKHIT);
		
		SelectAccordingtoScene(but);
	}
	
	/*
	 * SelectAccordingtoScene: Make rule-based tasks according  the Buttontypes if it is possible 
	 * should be override in the current class
	 * 
	 * 
	 */
	public boolean SelectAccordingtoScene( MyButton but){
		
		
		boolean res=false;
		
	    // Only LAYER_EXIT is handled here: close, then tell the button its touch finished. The
	    // result reports whether this base handled the button, so an override can fall back to its
	    // own cases on false.
	    switch (but.getButtonType()){
		
		
		
			   
		case LAYER_EXIT:
			AnimateLayerClose();
			notifyButton(but);
			res=true;
			break;
			
		default:
			
			res=false;
			break;
		
		
		}
	    
	    
	    return res;
	    
		
		
	}
	
	public void notifyButton(MyButton but) {
		but.notifyTouchFinished();
	}
	
	/*
	 * SelectAccordingtoScene: Make rule-based tasks according  the tags of the current pushed button
	 * should be override in the current class
	 * 
	 * 
	 */
	
	public void SelectAccordingtoScene( int tag){
		
	
		
		
	}
	
	public void onPopupRemoved(){
		
		
		
	}
	
	
	/**
	 * Scans children from last to first, so the last BaseMenuLayer in the children list wins;
	 * returns null when there are no children or none is a BaseMenuLayer.
	 */
	public static BaseMenuLayer getTopLayerFromChildren(CCNode node){
		
		
		List<CCNode> children=node.getChildren();
		
		if(node.getChildren()!=null){
			
			for(int i=children.size();i>0;i--){
				
				CCNode child=children.get(i-1);
				
				if(child instanceof BaseMenuLayer){
					
					return (BaseMenuLayer)child;
				}
			}
			
			return null;		
			
		}
		
		else return null;
	}

	public float getTouchEnableDelay() {
		return touchEnableDelay;
	}

	public void setTouchEnableDelay(float touchEnableDelay) {
		this.touchEnableDelay = touchEnableDelay;
	}

}
