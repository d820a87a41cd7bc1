/*
 * A cocos2d sprite that records the image path it was built from and carries per-object game
 * state: a dark overlay whose opacity steps down, gift and fixture bookkeeping, hit and hurdle
 * flags, a brief hurdle texture swap, and a trailing blade tail. Its main job is resizing a ball.
 * setTargetScale picks a clamped target, and updateBallScale moves the scale toward it a little
 * each tick, rebuilding the Box2D fixture every step. A one-second timer then counts to
 * Gifts.BALLSCALEDURATION, and ScaleBallsToInitialScale eases the ball back to
 * B2WGameLayer.ballScale.
 */
package com.BrataNex.Ball2Wall;

import com.BrataNex.Ball2Wall.Particles.BrickExplosion;

import java.util.Iterator;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;
import org.jbox2d.dynamics.Fixture;

public class MySpriteWithPath extends CCSprite{
	protected String _filepath;
	CCColorLayer collayer_;

	int opacity_;
	private int opacSize_;
	private int itemSize_;
	private int giftID_;
	private Fixture giftFixture_;
	/**
	 * Hit-type codes stored through setHitByOther.
	 */
	public static final int BALLHIT = 0;
	public static final int WRECKBALLHIT = 1;
	public static final int GUNHIT = 2;
	public static final int LASERHIT = 3;
	boolean isWreckingBall_ = false;
	private int hitByOther_ = 0;
	private boolean isToBeScaled_ = false;
	
	/**
	 * These strings are the names of methods below, handed to schedule and unschedule, so renaming
	 * a method means renaming its string.
	 */
	public static java.lang.String updateBallScaleToInitialScale = "updateBallScaleToInitialScale";
	public static java.lang.String ballScaleTimer = "updateballscaleTimer";
	public static java.lang.String ballScaleScheduler = "updateBallScale";
	boolean isScalingNow = false;
	int ballscaleTimer;
	float targetBallScale;
	float deltaScale;
	public static float distToInterPolate;
	float updatingBallScale;
	boolean isBiggerBall;
	
	public BrickExplosion brExp;
	public BladeLayer bladeLayer;
	/**
	 * Values of initialBallSize, which tells whether a resize gift is already active and in which
	 * direction.
	 */
	static int szNORMAL = 0; static int szSMALL = -1;
	static int szBIG = 1;
	int initialBallSize = szNORMAL;
	
	protected CCSprite hurdleSp;
	private boolean isHurdle_;
	float tailMult=10.0f;
	float bubwid,tailWid_, tailWidMult=0.2f;
	int TAIL_TRACE_PTS = 20;	
	String bubblePath_;
	float MAXTAILWID= 0,MaxTAILFAC, MinTAILFAC;
	int tailAlpha = 0;
  
 	
	protected MySpriteWithPath(int dstWidth, int dstHeight, String pathOfInputImage) {
		super(dstWidth, dstHeight, pathOfInputImage);
		// Tail factors scale with screen width so tails look the same across resolutions.
		MaxTAILFAC = 17*B2WMainActivity.widthScalefactor;
		MinTAILFAC = 8*B2WMainActivity.widthScalefactor;
		SetPath(pathOfInputImage);
	}
	
	protected MySpriteWithPath(String path) {
		super(path);
		MaxTAILFAC = 17*B2WMainActivity.widthScalefactor;
		MinTAILFAC = 8*B2WMainActivity.widthScalefactor;
		SetPath(path);
	}
	
	public static MySpriteWithPath sprite(String path) {
        return new MySpriteWithPath(path);
    }
	
	public static MySpriteWithPath sprite(int dstWidth, int dstHeight, String pathOfInputImage) {
        return new MySpriteWithPath(dstWidth, dstHeight, pathOfInputImage);
    }
	
	public void SetPath(String path) {
		_filepath = path;
	}
	
	public String getSpriteImagefilepath() {
		return _filepath;
	}
	
	final int OPACITY_LEVEL = 80;
	/**
	 * Overlay alpha is opacLevel times 80, so level 2 gives 160. The circle variant is offset by
	 * half the content size from the sprite position, while the rectangle variant uses the scaled
	 * size. It is added one z-level above the sprite's own z order.
	 */
	public void AddColorLayer(int opacLevel, int itemsz, boolean isCircle) {
		opacSize_ = opacLevel;
		itemSize_ = itemsz;
		opacity_ = opacLevel*OPACITY_LEVEL;
		ccColor4B col = ccColor4B.ccc4(0, 0, 0, opacity_);
		if(isCircle) {
			collayer_ = CCColorLayer.node(col, getContentSize());
			CGPoint circlePos = CGPoint.ccp(getPosition().x+(getContentSize().width/2), (getPosition().y+(getContentSize().height/2)));
			collayer_.setPosition(circlePos);
		}
		else
			collayer_ = CCColorLayer.node(col, getContentSize().width*getScaleX(), getContentSize().height*getScaleY());
		addChild(collayer_, getZOrder()+1);
	}
	
	void AddHurdleSprite() {
		hurdleSp = CCSprite.sprite("Bricks/h.png");
		// Places the hurdle marker at the top-left corner of the sprite, turned 45 degrees.
		CGPoint pos = CGPoint.ccp(0, getContentSize().height);
		hurdleSp.setPosition(pos);
		hurdleSp.setRotation(45);
		addChild(hurdleSp);
	}
	
	/**
	 * Shows the hurdle texture for 0.1 seconds, then AfterActHurdle restores the image saved in
	 * _filepath.
	 */
	void ActionHurdleSprite() {
		setTexture(Gifts.MakeTexture("Bricks/h.png"));
		CCCallFuncN callFunc = CCCallFuncN.action(this, "AfterActHurdle");
		runAction(CCSequence.actions(CCDelayTime.action(0.1f),callFunc));
	}
	
	public void AfterActHurdle(Object sender) {
		setTexture(Gifts.MakeTexture(_filepath));
	}
	
	public void DecreaseColorLayerOpacity() {
		// Removes one level per call, so a level-2 overlay goes from 160 to 80 to 0.
		opacity_ = opacity_-OPACITY_LEVEL;
		collayer_.setOpacity(opacity_);
	}
	
	public int GetOpacityRatio() {
		// Integer division turns alpha back into levels, for example 160 / 80 = 2.
		return opacity_/OPACITY_LEVEL;
	}
	
	public void SetOpacityRatio(int rat) {
		// Stores the value as raw alpha without the 80 multiplier, so GetOpacityRatio afterwards
		// returns rat / 80.
		opacity_ = rat;
	}
	
	public int GetSize() {
		return opacSize_;
	}
	
	public int GetItemSize() {
		return itemSize_;
	}
	
	public void SetGiftID(int ID) {
		giftID_ = ID;
	}
	
	public void SetGiftID(Fixture f, int ID) {
		giftFixture_ = f;
		giftID_ = ID;
	}
	
	public Fixture GetGiftBody() {
		return giftFixture_;
	}
	
	public int GetGiftID() {
		return giftID_;
	}
	
	public boolean isWreckingBall() {
		return isWreckingBall_;
	}
	
	public void setWreckingBall(boolean b) {
		isWreckingBall_ = b;
	}
	
	public void setHurdle(boolean b) {
		isHurdle_ = b;
	}
	
	public boolean isHurdle() {
		return isHurdle_;
	}
	
	public int getHitByOther() {	return hitByOther_;	}
	public void setHitByOther(int b) {	hitByOther_ = b;	}
	
	public void setifBallToBeScaled(boolean b) {	isToBeScaled_ = b;	}
	public boolean isBallToBeScaled() {	return isToBeScaled_;	}
	
	/**
	 * Runs once per second after updateBallScale reaches its target. When the count hits the
	 * duration, it starts easing back and clears the size state, which also stops stacking.
	 */
	public void updateballscaleTimer(float dt) {
		ballscaleTimer++;
		if(ballscaleTimer>=Gifts.BALLSCALEDURATION) {
			ballscaleTimer = 0;
			ScaleBallsToInitialScale();
			initialBallSize = szNORMAL;	//revoke the ball when the timer ends 
			unschedule(ballScaleScheduler);
			unschedule(ballScaleTimer);
		}
	}
	
	void ScaleBallsToInitialScale() {
		// The target is always the game's base ball scale. The direction flag decides which stop
		// test scaleFunction uses.
		targetBallScale = B2WGameLayer.ballScale;
		updatingBallScale = getScale();
		deltaScale  = targetBallScale-updatingBallScale;
		if(targetBallScale>updatingBallScale) {
			isBiggerBall = true;
		}
		else isBiggerBall = false;
		// stop the previous scheduler if it is still running.
		unschedule(ballScaleScheduler);
		// The growth scheduler is stopped just before this, so two schedulers never step the same
		// scale at once.
		schedule(updateBallScaleToInitialScale, B2WGameLayer.tickTime);
	}
	
	public void updateBallScaleToInitialScale(float dt) {
		if(scaleFunction()) {
			// Steps can overshoot, so the final rebuild snaps the fixture to the exact target.
			CreateNewFixtureforBallScale(targetBallScale);
			unschedule(updateBallScaleToInitialScale);
		}
	}
	
	public void updateBallScale(float dt) {
		// If the game is over or not yet started, the ball snaps straight to the base scale and
		// both schedulers stop. Otherwise it steps toward the target and then switches to the
		// one-second timer.
		if(B2WGameLayer.gameover == false && B2WGameLayer.gameStarted == true) {
			//Scale it till the ball reaches the target scale, then start the timer
			if(scaleFunction()) {
				CreateNewFixtureforBallScale(targetBallScale);
				unschedule(ballScaleScheduler);
				schedule(ballScaleTimer,1f);
			}
		}
		else { CreateNewFixtureforBallScale(B2WGameLayer.ballScale); ballscaleTimer = 0; initialBallSize = szNORMAL; 
					unschedule(ballScaleTimer); unschedule(ballScaleScheduler); }
	}
	
	/**
	 * A repeat gift in the same direction stacks. If the ball is already big, an enlarge factor of
	 * 2 becomes 3. The result is clamped between a quarter and ten times the base scale: with a
	 * base of 1, a factor of 0.2 gives 0.25.
	 */
	public void setTargetScale(float targetScaleF) {
		// if more ball scale received, increase scale further
		if((targetScaleF>1 && initialBallSize == szBIG)) 
			targetScaleF = targetScaleF*1.5f;
		else if(targetScaleF<1 && initialBallSize == szSMALL)
			targetScaleF = targetScaleF*0.5f;
		// increase only till maximum allowed ball scale to be achieved. Decrease only till minimum allowed ball scale
		int mul = 10; float maxScale = mul*B2WGameLayer.ballScale;
		int divfact = 4; float minScale = (1f/divfact)*B2WGameLayer.ballScale;
		float newScale = B2WGameLayer.ballScale*targetScaleF;
		// to avoid increasing the scale more than the predefined maximum value
		if(newScale > maxScale) {	newScale  = maxScale;	}
		else if(newScale < minScale) {	newScale  = minScale;	}
		targetBallScale = newScale;
		updatingBallScale = getScale();
		deltaScale  = targetBallScale-updatingBallScale;
		if(targetBallScale>updatingBallScale) {
			isBiggerBall = true;
			initialBallSize  = szBIG;
		}
		else{ isBiggerBall = false; initialBallSize = szSMALL; }
	}
	
	boolean scaleFunction() {
		// Each tick moves by deltaScale / ballscaleDuration / 100. With a delta of 1 and a
		// duration of 2, that is 0.005 per tick, about 200 ticks. A zero delta finishes on the
		// first tick.
		float d = deltaScale/Gifts.ballscaleDuration;
		updatingBallScale = updatingBallScale+(d/100);
		
		CreateNewFixtureforBallScale(updatingBallScale);
		boolean isLimit = false;
		if((isBiggerBall == true) && (updatingBallScale >= targetBallScale))
			isLimit = true;
		if((isBiggerBall == false) && (updatingBallScale <= targetBallScale))
			isLimit = true;
		return isLimit;
	}
	
	
	/**
	 * Locks the shared ball list and finds the ball whose body user data is this sprite. If none
	 * matches, nothing changes.
	 */
	void CreateNewFixtureforBallScale(float sc){
		//Creating fixture of new(or revoked) and old(or updating) ball scale size
		synchronized (B2WGameLayer.util.ballsInfo.MyBalls_) {
			Iterator<MyBall> iter = B2WGameLayer.util.ballsInfo.MyBalls_.iterator();
			while(iter.hasNext()) {
				MyBall b = iter.next();
				MySpriteWithPath bsp = (MySpriteWithPath)b.ballBody_.getUserData();
				if(bsp != this)
					continue;
				bsp.setScale(sc);
				setScale(sc);
				// The old fixture is captured before the new one is created, so the fixture
				// destroyed afterwards is the old one.
				Fixture fold = b.ballBody_.getFixtureList();
				B2WGameLayer.util.CreateBallShapeAndFixture(B2WGameLayer.boxW, b.ballBody_, bsp);
				b.ballBody_.destroyFixture(fold);
				break;
			}
		}
	}
	
	public void StartTail(CCLayer lay) {
		// Sets the static spacing used by every tail. CreateTraceByLength reads it, so this call
		// must come first.
		distToInterPolate = 5*B2WMainActivity.widthScalefactor;
	}
	
	public BladeLayer CreateTraceByLength() {
		int numTailTracePts = TAIL_TRACE_PTS;
		// The tail is twice the displayed width long and half that width wide. It uses
		// bubblePath_, so SetBubbleTailPath should run first.
		bubwid = getContentSize().width*getScaleX();
		tailWid_ = ((getContentSize().width*getScaleX())/2);
		float taillen = bubwid*2;
		bladeLayer = new BladeLayer(numTailTracePts, taillen, tailWid_, distToInterPolate, bubblePath_, false);
		bladeLayer.AddBladeToLayer();
		return bladeLayer;
	}
	
	public void updateTraceBlade(float dt) {
		// Does nothing until a blade exists. Each tick it resizes the tail to the current scale
		// and appends the current position.
		if(bladeLayer != null) {
			tailAlpha++;
			setTailAttr();
			CGPoint point = getPosition();
			bladeLayer.PushPoint(point);
		}
	}
	
	void setTailAttr() {
		bubwid = getContentSize().width*getScaleX();
		bladeLayer.blade_.SetBladeLength(bubwid*2);
		bladeLayer.blade_.SetBladeWidth(bubwid/2);
	}
	
	public void SetBubbleTailPath(int randballNum) {
		// Every ball gets the same tail image, whatever number is passed.
		bubblePath_ = "Bubbles/Tails/1.png";
	}
}
