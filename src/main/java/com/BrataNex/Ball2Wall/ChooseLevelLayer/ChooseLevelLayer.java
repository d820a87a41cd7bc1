/*
 * Builds a level-selection panel: a background framing three stacked slots, an Android edit text
 * over the top slot, two tappable sprites below it, and an exit button added after a short delay.
 * Touch handlers hit-test the sprite children by tag, shrink the pressed one, and on a tap send
 * its tag either to checking the typed level or to taking the stored current level. Both paths
 * write "levelToplay" into the shared config and go back. The edit text is created on the Android
 * UI thread, so edtTxt can still be null during the first touches.
 */
package com.BrataNex.Ball2Wall.ChooseLevelLayer;

import android.view.MotionEvent;

import com.BrataNex.Ball2Wall.AndroidViews.MyEditText;
import com.BrataNex.Ball2Wall.B2WGameLayer;
import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.ConfigUtil;
import com.BrataNex.Ball2Wall.MainView;
import com.BrataNex.Ball2Wall.MusicAndEffect;
import com.BrataNex.Ball2Wall.MyScrollView.MyScVExitButton;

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

public  class ChooseLevelLayer extends CCLayer {		 

	CCSprite touchedButton ;
	static String backImPath ="MenuLayer/bg.jpg";
	/**
	 * NUM_OF_BUTTONS sets the background height, the slot positions and the range of tags the hit
	 * test checks. Slot i gets tag i and image buttonsPath[i].
	 */
	int NUM_OF_BUTTONS =3;
	String [] buttonsPath ={"ChooseLevel/2.png","ChooseLevel/2.png","ChooseLevel/3.png"};
	float  width , height ;
	CGPoint startlocation, endlocation;
	CCSprite backIm_;
	/**
	 * Unscaled image size. With both screen factors at 1, buttonScaledSize is 128 by 32 and
	 * buttonSpace is 16.
	 */
	CGSize buttonSize= CGSize.make(512, 128);
	
	CGSize buttonScale=CGSize.make(B2WMainActivity.widthScalefactor*0.25f,B2WMainActivity.heightScalefactor*0.25f);
	MyEditText edtTxt;
	CGSize buttonScaledSize=CGSize.make(buttonSize.width*buttonScale.width,buttonSize.height*buttonScale.height);
	float buttonSpace=buttonScaledSize.height*0.5f;
	float buttonSelectedScaleFactor=0.8f;
	float widthMargin=10*B2WMainActivity.widthScalefactor;
	float heightMargin=5*B2WMainActivity.widthScalefactor;
	
	float layHeight;
	
	MyScVExitButton extButton;
	
	public ChooseLevelLayer(float wid,float hei)
	{
		setIsTouchEnabled(true);
		width=wid;
		height=hei;
		
			CreateBackImage();
			CreateButtons(0);
			CreateEditText();
			CreateExtBut();
			B2WGameLayer.setBannerVisibility(true);
	
	}
	
	void CreateBackImage()
	{
		
		
		
		// Example with factors at 1: h = 3*32 + 16*2 + 5*2 = 138 and w = 128 + 10*2 = 148, so the
		// background just frames the three slots.
		float numOfSpaces=NUM_OF_BUTTONS-1;
		float h=NUM_OF_BUTTONS*buttonScaledSize.height+buttonSpace*(numOfSpaces)+heightMargin*2;
		float w=buttonScaledSize.width+widthMargin*2;
		backIm_=CCSprite.sprite(backImPath);
		backIm_.setPosition(B2WMainActivity.screenSize.width/2,B2WMainActivity.screenSize.height/2);
		backIm_.setScaleX(w/backIm_.getContentSize().width);
		backIm_.setScaleY(h/backIm_.getContentSize().height);
		addChild(backIm_,-1);
	}
	
	void CreateExtBut()
	{
		// CCCallFuncN finds ExtBut by its name string, so that method must stay public with an
		// Object parameter.
		CCCallFuncN callFunc = CCCallFuncN.action(this, "ExtBut");
		 runAction(CCSequence.actions( CCDelayTime.action(.2f), callFunc));
	}
	
	public void ExtBut(Object sender) {
		
		extButton= new MyScVExitButton(this,backIm_);
		 
	}
	void CreateButtons(@SuppressWarnings("hiding") int tag)
	{
		CGPoint topCenter=CGPoint.zero();
		topCenter.x=B2WMainActivity.screenSize.width/2;
		
		// With three buttons numOfSpaces is 1, so the top slot sits at center + space + height. In
		// the example that is center + 48, and the slots land at +48, 0 and -48, centered on
		// screen.
		float numOfSpaces=((float)NUM_OF_BUTTONS)/2-0.5f;
		topCenter.y=B2WMainActivity.screenSize.height/2+buttonSpace*numOfSpaces+(NUM_OF_BUTTONS-1)*buttonScaledSize.height*0.5f;
		
		
		
		for(int i=0;i<NUM_OF_BUTTONS;i++)
		{
			float y=topCenter.y-i*buttonSpace-i*buttonScaledSize.height;
			CGPoint pos=CGPoint.ccp(topCenter.x, y);
			CCSprite sp=CreateButton(buttonsPath[i],buttonScale, pos,i);
				
			// the first slot is covered by the edit text
			if(i==0)
				sp.setVisible(false);
		}
	}
	void CreateEditText()
	{
		float x= backIm_.getPosition().x;
		 // The top edge of the scaled background, minus the margin and half a slot, is the first
		 // slot's center. In the example that is center + 69 - 5 - 16 = center + 48, matching the
		 // hidden sprite.
		 float y=backIm_.getPosition().y+backIm_.getContentSize().height/2*backIm_.getScaleY()-heightMargin-buttonScaledSize.height/2;
		// Adding 1.5 before the int cast makes the view at least half a pixel larger than the
		// slot, e.g. 128.0 becomes 129.
		final int w=(int) (buttonScaledSize.width+1.5f);
		final int h=(int) (buttonScaledSize.height+1.5f);
		 
		
		// Android views must be made on the UI thread, so edtTxt is assigned later, apart from
		// this cocos2d code.
		B2WMainActivity.app.runOnUiThread(new Runnable() { public void run() {
		
			 edtTxt=B2WMainActivity.app.CreateEditTxt(w, h, x, y);
		 
		 }});
		
	}
	 
	CCSprite CreateButton(String path,CGSize sz,CGPoint pos,int tag)
	{
		CCSprite but=CCSprite.sprite(path);
		
		but.setScaleX(sz.width);
		but.setScaleY(sz.height);
		but.setPosition(pos);
		
		addChild(but,-1,tag);
		
		return but;
	}
	
	public void backCallback(Object sender) {
		edtTxt.ClearFocus();
		MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_BUTTON);
		MainView.back();
	}
	
	public void AnimateMenuPopup(CCLayer lay)
	{
		// The move and the EndCallBack lookup both target lay, not this layer, so lay must declare
		// a public EndCallBack(Object).
		CCCallFuncN callFunc = CCCallFuncN.action(lay, "EndCallBack");
		lay.runAction(CCSequence.actions(CCMoveTo.action(.2f, CGPoint.ccp(B2WMainActivity.screenSize.width,0)), callFunc));
		
	}
	public void EndCallBack(Object sender) {
		MyEditText.removeEditText(B2WMainActivity.app);
		removeSelf();
		MainView.RemoveOpacLayerAndRefresh();
	}
	
	private void launchmenu(int i) {
		MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_BUTTON);
		SelectAccordingtoScene(i);
	}

	/**
	 * Tags 1 and 2 are the visible slots. The hit test never returns tag 0, and any other tag does
	 * nothing.
	 */
	public void SelectAccordingtoScene(int tag)
	{
		switch(tag)
		{
		case 1: setLevel();break;
		case 2: playCurrent();break;
		}
	}

	void setLevel()
	{
		// A typed level is accepted only from 1 up to curlevel, which defaults to 1. With curlevel
		// 4, "3" is stored as "3", while "5", "0", "abc" or an empty field shows the alert.
		int curLevel=ConfigUtil.GetIntegerFromConfig("curlevel", 1);
		String s=edtTxt.getText().toString();
		
		try{
			int lev=Integer.parseInt(s);
		
			
		if(lev<=curLevel && lev>=1)
		{
			B2WMainActivity.config.put("levelToplay", lev+"");
			backCallback(this);
		}
		else
		{
			LevelNotReady();
		}
		}catch(NumberFormatException numExp)
		{
			LevelNotReady();
		}
		
		
	}
	
	void LevelNotReady()
	{
		B2WGameLayer.showAlert("You cant play this level");
	}
	
	void playCurrent()
	{
		int curLevel=ConfigUtil.GetIntegerFromConfig("curlevel", 1);
		
		B2WMainActivity.config.put("levelToplay", curLevel+"");
		backCallback(this);
	}
		public boolean ccTouchesBegan(MotionEvent event) {
			startlocation = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));
			touchedButton=getTouchedSprite(startlocation);
			
			if(touchedButton==null)
				return false;
			// CCScaleBy multiplies the current scale by 0.8 over 0.1 s, and ccTouchesEnded undoes
			// this by setting the absolute scale.
			touchedButton.runAction(CCScaleBy.action(0.1f, this.buttonSelectedScaleFactor));

			return true;
		}

		
		public boolean ccTouchesEnded(MotionEvent event) {
		
			if (touchedButton==null)
			{
				// A touch outside every button clears the edit text's focus. The null check covers
				// the case where the UI thread has not created the view yet.
				if(edtTxt!=null)
				edtTxt.ClearFocus();
				return false;}
			// Stopping the shrink first keeps it from changing the scale restored just below.
			touchedButton.stopAllActions();
			CGSize sz=CGSize.zero();
			sz=buttonScale;
			touchedButton.setScaleX(sz.width);
			touchedButton.setScaleY(sz.height);
			
			
			endlocation = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));
			
			if(startlocation==null || endlocation==null||CCDirector.sharedDirector()==null)
			{
				ccMacros.CCLOG("Null error","event location is null..very fast tap") ;
				edtTxt.ClearFocus();
				return false;
			}	

			// only a tap, not a drag, launches the button
			if (Math.abs(startlocation.y - endlocation.y) < 5 * B2WMainActivity.heightScalefactor 
					&& Math.abs(startlocation.x - endlocation.x) < 5 * B2WMainActivity.widthScalefactor) 
			{
				  
				launchmenu(touchedButton.getTag());
			}
			 
			
			return true;
		}
		
		private CCSprite getTouchedSprite(CGPoint touchPoint)
		{
			CCSprite touchedSprite = null;
			// Starts at tag 1, so the hidden tag-0 slot under the edit text is never hit. Tags
			// with no child are skipped.
			for(int i=1;i<NUM_OF_BUTTONS+1;i++)
			{
				touchedSprite = (CCSprite)this.getChildByTag(i);
				if(touchedSprite!=null)
				{
					// Builds the on-screen rectangle from content size times current scale around
					// the position, treating the position as the sprite's center. While a button
					// is shrunk, its hit area is smaller too.
					CGSize tspSize= CGSize.make(touchedSprite.getContentSize().width*touchedSprite.getScaleX(),touchedSprite.getContentSize().height*touchedSprite.getScaleY());
					CGRect spriteRect=CGRect.make(touchedSprite.getPosition().x-tspSize.width/2, touchedSprite.getPosition().y-tspSize.height/2, tspSize.width, tspSize.height);
					if(spriteRect.contains(touchPoint.x, touchPoint.y))
					{
						
						ccMacros.CCLOG("Tile "+i+"  has been touched : ","Began touched : "+i) ;
						return touchedSprite;
					}
					
					touchedSprite =null;
				}
				
			}
			return touchedSprite;
		}
		
		
		
		void ShowCredits(final CCLayer lay)
		{
			// showCredit touches Android views, so it also runs on the UI thread.
			B2WMainActivity.app.runOnUiThread(new Runnable() { public void run() {
				B2WMainActivity.app.showCredit(lay);
			}});
			
		}
		
		
	}
