/*
 * A sprite that acts as a touchable button and carries its own hit rectangle, role (ButtonType)
 * and looping animation (ButtonActionType). The factories load the image, apply scale and
 * position, take the hit rectangle from those, and some of them start the idle loop. A touch calls
 * RunButtonTouchAction, which stops the loop and plays a squash. notifyTouchFinished calls
 * RunButtonReleaseAction, which restores the initial scale, plays the release bounce and then
 * calls back ScaleFuncReset to restart the loop. FLIP buttons only pause and resume their running
 * actions.
 */
package com.BrataNex.Ball2Wall.Buttons;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class MyButton extends CCSprite 
{
	/**
	 * Leaves initialScale_ null, so SetInitialScale must be called before any release action runs.
	 */
	public static MyButton button(String path)
	{
		return new MyButton(path);
	}
	
	/**
	 * Records scale as the initial scale but does not apply it to the node.
	 */
	public static MyButton sprite(String path, CGSize scale)
	{
		return new MyButton(path, scale);
	}
	
	public static MyButton button(String path, CGSize scale,ButtonType butType,ButtonActionType butActionType )
	{
		MyButton but = new MyButton(path,scale);
		but.setButActionType(butActionType);
		but.setButtonType(butType);
		return but;
	}
	
	/**
	 * The button is scaled to sz, a size in pixels, and that scale is kept as its initial scale.
	 */
	public static MyButton spriteWithSize(String path, CGSize sz)
	{
		MyButton but = new MyButton(path);
		// For example, a 200×100 image with sz 100×50 gives a scale of (0.5, 0.5). No hit
		// rectangle is set here.
		float scalex = sz.width/but.getContentSize().width;
		float scaley = sz.height/but.getContentSize().height;
		but.setScaleX(scalex);
		but.setScaleY(scaley);
		but.SetInitialScale(CGSize.make(scalex, scaley));
				
		return but;
	}
	
	public final static float mainbutSx = 1.1f;
	public final static float mainbutSy = 0.85f;
	
	public final static float platbutSx = 1.1f;
	public final static float platbutSy = 0.75f;
	
	public static MyButton CreateButtonWithScale(String path, CGSize scale, CGPoint pos)
	{
		// The hit rectangle is computed only after the scale and position are applied, so it
		// matches what is drawn.
		MyButton but = MyButton.sprite(path,scale);
		but.setScaleX(scale.width);
		but.setScaleY(scale.height);
		but.setPosition(pos);
		but.SetRect();
		return but;
	}
	
	public static MyButton CreateButtonWithSize(String path, CGSize size, CGPoint pos)
	{
		// A throwaway sprite is loaded only to read the image's content size. For example, a
		// 256×128 image with size 128×64 gives a scale of (0.5, 0.5).
		CCSprite tmp = CCSprite.sprite(path);
		CGSize contentsz = tmp.getContentSize();
		float scalex = size.width/contentsz.width;
		float scaley = size.height/contentsz.height;
		MyButton but = MyButton.sprite(path, CGSize.make(scalex, scaley));
		
		but.setScaleX(scalex);
		but.setScaleY(scaley);
		but.setPosition(pos);
		but.SetRect();
		return but;
	}
	
	public static MyButton CreateButtonWithSize(String path, CGSize sz, CGPoint pos,ButtonType buttype,ButtonActionType butActionType)
	{
		MyButton but = CreateButtonWithSize(path,sz,pos);
		but.setButtonType(buttype);
		but.setButActionType(butActionType);
		// Starts the idle loop for the given action type.
		but.RunButtonAction();
		return but;
	}
	
	/**
	 * The action type stays null here, so RunButtonAction starts no loop until a type is set and
	 * it is called again.
	 */
	public static MyButton CreateButtonWithSize(String path, CGSize sz, CGPoint pos,ButtonType buttype)
	{
		MyButton but = CreateButtonWithSize(path,sz,pos);
		but.setButtonType(buttype);
		but.RunButtonAction();
		return but;
	}
	
	/**
	 * sz is used as scale factors, not pixels. No hit rectangle is set, so getTouchableRect
	 * returns null until SetRect is called.
	 */
	public static MyButton CreateButton(String path, CGSize sz, CGPoint pos,ButtonType buttype)
	{
		MyButton but = MyButton.sprite(path,sz);
		but.setScaleX(sz.width);
		but.setScaleY(sz.height);
		but.setPosition(pos);
		but.setButtonType(buttype);
		but.RunButtonAction();
		return but;
	}
	
	protected MyButton(String path,CGSize scale)
	{
		super(path);
		SetInitialScale(scale);
	}
	
	protected MyButton(String path)
	{
		super(path);
	}
	
	public CGSize initialScale_; // Button Scale at the beginning 
	public CGSize scaleActionScale_; // Button Scale at this moment 
	public CGSize touchedScale_; // Button Scale when touched
	
	/**
	 * Stores a copy of sz and a touched scale of 75% of it: (2, 1) becomes (1.5, 0.75).
	 * scaleActionScale_ refers to the same object as initialScale_, so changing one changes the
	 * other.
	 */
	public void SetInitialScale(CGSize sz)
	{
		initialScale_ = CGSize.make(sz.width, sz.height);
		touchedScale_ = CGSize.make(sz.width*0.75f, sz.height*0.75f);
		
		scaleActionScale_ = initialScale_;
	}
	
	CGRect touchableRect;
	/**
	 * Builds an axis-aligned rectangle centred on the position, ignoring rotation. For example,
	 * content 100×40 at scale 0.5 and position (200, 300) gives size 50×20 with origin (175, 290).
	 * Call it again after moving or rescaling.
	 */
	public void SetRect()
	{
		CGSize size = CGSize.make(getContentSize().width*getScaleX(), getContentSize().height*getScaleY());
		float x = getPosition().x - size.width/2;
		float y = getPosition().y - size.height/2;
		touchableRect = CGRect.make(x,y,size.width,size.height);
	}
	
	public void SetRect(CGRect rect)
	{
		touchableRect = rect;
	}
	
	
	public CGRect getTouchableRect()
	{
		return touchableRect;
	}
	public CGSize getInitialScale()
	{
		return initialScale_;
	}
	
	/**
	 * Returns the on-screen size at the initial scale rather than the current, possibly animated,
	 * scale.
	 */
	public CGSize getScaledSizeWithInitialScale()
	{
		CGSize sz = CGSize.zero();
		sz.width = initialScale_.width*getContentSize().width;
		sz.height = initialScale_.height*getContentSize().height;
		return sz;
	}
	
	/**
	 * Gates RunButtonAction, RunButtonTouchAction and RunButtonReleaseAction.
	 */
	private boolean isButtonEnable = true;
	
	private ButtonType butType;
	private ButtonActionType butActionType;
	
	public void setButtonType(ButtonType t)
	{
		butType = t;
	}
	
	public ButtonType getButtonType()
	{
		return butType;
	}
	
	public ButtonActionType getButActionType()
	{
		return butActionType;
	}
	
	public void setButActionType(ButtonActionType butActionType) {
		this.butActionType = butActionType;
	}
	
	public CGPoint touchStartLocation_;
	public CGPoint touchEndLocation_;
	
	public void SetTouchStartLocation(CGPoint touchstartLocation )
	{
		touchStartLocation_ = touchstartLocation;

	}
	
	public boolean isItTouched_;
	boolean isItReleased_;
	public void SetIfIsTouched(boolean b)
	{
		isItTouched_ = b;
	}
	
	public boolean GetIfIsTouched()
	{
		return isItTouched_;
	}
	
	public void SetIfIsReleased(boolean b)
	{
		isItReleased_ = b;
	}

	
	float getMargin()
	{	
	  return getScaledSize().height*0.1f; // Margin is 10% of the scaled button height
	}
	
	/**
	 * Both face methods replace the texture through the shared cache. Their Object parameter lets
	 * CCCallFuncN invoke them by name.
	 */
	public void FaceA(Object sender)
	{ 
		CCTexture2D tx = CCTextureCache.sharedTextureCache().addImage("Coin/2.png");
		setTexture(tx);
	}
	public void FaceB(Object sender)
	{
		CCTexture2D tx = CCTextureCache.sharedTextureCache().addImage("Coin/1.png");
		setTexture(tx);
	}

	/**
	 * Scales up by 1.1 over 1 s, then back to the absolute scaleActionScale_. Both actions are
	 * kept in fields.
	 */
	CCSequence buttScaleSeq()
	{
		float scaleDur = 1.0f;
		scalebytargetAction = CCScaleBy.action(scaleDur, 1.1f, 1.1f);
		scaleTotargetAction = CCScaleTo.action(scaleDur, scaleActionScale_.width, scaleActionScale_.height);
		return CCSequence.actions(scalebytargetAction, scaleTotargetAction);
	}

	
	CCScaleTo scalebytargetAction;
	CCScaleTo scaleTotargetAction;
	/**
	 * Does nothing for a null action type. For FLIP and NOACTION, any running actions are still
	 * stopped, but no sequence is chosen.
	 */
	public void RunButtonAction()
	{ 
	  if(isButtonEnable && butActionType != null)
	  {
		  CCSequence seq = null;
		  // Stops the previous loop so that two repeat-forever actions never stack on the node.
		  stopAllActions();
		  
	  switch(butActionType)
		{
			case BUBBLE:
			{
				seq = ButtonActions.bubbleAction();
			}
			break;

			case ROTATE1:
			{
				seq = ButtonActions.rotateAction(this);
			}
			break;
			  
			case ROTATE2:
			{
				seq = ButtonActions.rotateSomeSlowAction(this);
			}
			break;
			
			default:	
		}
		
		// Wraps the cycle in CCRepeatForever, so it runs until stopAllActions is called.
		if(seq != null)
			runAction(CCRepeatForever.action(seq));
		  
	  }
	
	}
	
	/**
	 * Freezes this node's scheduled callbacks and actions, with a signature usable as a
	 * CCCallFuncN target.
	 */
	public void touchandpauseAct(Object sender)
	{
		pauseSchedulerAndActions();
	}
	
	public void RunButtonTouchAction()
	{
		if(isButtonEnable)
		{
			CCSequence seq = ButtonActions.buttTouchAction();
			if(butActionType == ButtonActionType.FLIP)
			{
				// A flipping button keeps its pose: the running actions are paused rather than
				// replaced by the squash.
				this.pauseSchedulerAndActions();
			} 
			else
			{		
				// Zeroes the rotation before stopping, so a rotate loop cut mid-swing does not
				// leave the button tilted.
				setRotation(0);
				stopAllActions();
			runAction(seq);
		}
		
	}
		
	}   
		
	public void RunButtonReleaseAction() 
	{ 
		
		if(isButtonEnable)
		{
			 // Resumes what RunButtonTouchAction paused for FLIP buttons.
			 if(butActionType == ButtonActionType.FLIP)
			 {
				 this.resumeSchedulerAndActions();
			 }
			 else
			 {
				stopAllActions();
				setRotation(0);
				
				CCSequence seq = ButtonActions.buttReleaseAction(this.getInitialScale());
				// CCCallFuncN looks up the method by this name string. ScaleFuncReset must stay
				// public, take one Object, and keep this exact name.
				CCCallFuncN callFunc = CCCallFuncN.action(this, "ScaleFuncReset");
				// Snaps to the initial scale first, so the release bounce always starts from the
				// same size. This requires initialScale_ to be set.
				this.setScaleX(initialScale_.width);  			
				this.setScaleY(initialScale_.height);	
				if(butActionType != ButtonActionType.ROTATE1)
					runAction(CCSequence.actions(seq,CCDelayTime.action(0f),callFunc));
				else
				{
					runAction(CCSequence.actions(seq,CCDelayTime.action(0f),callFunc));
				}
			 }
		}
	}
	
	/**
	 * Called when the release sequence ends. It restarts the idle loop, closing the touch cycle.
	 */
	public void ScaleFuncReset(Object sender)
	{
		RunButtonAction();
	}
	
	public boolean isButtonEnable() {
		return isButtonEnable;
	}

	/**
	 * Clears the touched flag before the release animation.
	 */
	public void notifyTouchFinished() {
		SetIfIsTouched(false);
		RunButtonReleaseAction();
	}
	
}
