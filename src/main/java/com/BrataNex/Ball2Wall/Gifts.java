/*
 * Runs the power-up gifts of a cocos2d and JBox2D ball-and-bricks game. Gift sprites are added
 * hidden to the layer, and ApplyGiftAction dispatches on a gift's type to score, coin, bar-resize,
 * shield, laser, gun and ball speed, size, visibility or wrecking effects, then removes the gift
 * sprite. Each timed effect starts by scheduling a named selector on the layer or on a ball sprite
 * at a fixed tick, and a per-tick method counts down and unschedules it. State is shared through
 * static fields of B2WGameLayer (car, carBody, mainBall, gameover, gameStarted,
 * requiredBallVelocity) and the ball list in util_.ballsInfo. Bullets also depend on
 * MyContactListener, which queues hit bullets and lasered bricks for later removal.
 */
package com.BrataNex.Ball2Wall;

import com.BrataNex.Ball2Wall.Common.MathUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Fixture;

/**
 * Keeps one game's gift state: the lists of gift sprites, fixtures and bodies, the live bullets,
 * and the counters behind every timed effect.
 */
public class Gifts {

	/**
	 * Type codes compared in ApplyGiftAction's switch. POINTS3 is used there as the score added
	 * for POINT_3. A type with no case still gets its gift sprite removed, but applies no effect.
	 */
	public static final int  POINT_1=1;
	public static final int  POINT_2=2;
	public static final int  POINT_3=3;
	public static final int  WIDE_BAR=4;
	public static final int  NARROW_BAR=5;
	public static final int  SHIELD=6;
	public static final int  SPEEDUPBALLold=7;
	public static final int  WRECKING_BALL=8;
	public static final int  MORE_BALLS=9;
	public static final int  GUN=10;
	public static final int  LASER=11;
	public static final int  BIGBALL=12;
	public static final int  SMALLBALL=13;
	public static final int  HIDEBALL=14;
	public static final int  SPEEDUPBALL=15;
	public static final int  SPEEDDOWNBALL=16;
	public static final int  STICKY_BAR=88;
	public static final int  QUESTION=19;
	public static final int  POINTS3=300;
	public static final int  COIN=20;
	
	/**
	 * Each gift node is tagged GIFTBASE_TAG plus its id, so gift id 7 gets tag 20007.
	 */
	static int GIFTBASE_TAG=20000;
	public static final int SHIELD_TAG=40000;
	public static final int LASER_TAG=50000;
	public static final int GUN_TAG=60000;
	/**
	 * Selector names passed to schedule and unschedule. The ball-scale names are scheduled on ball
	 * sprites rather than on the layer.
	 */
	public static String ShieldScheduler="ShieldViewUpdate";
	public static String LaserBrickContactScheduler="updateLaserBrickContact";
	public static String gunScheduler="UpdateGun";
	public static String cleanBulletsScheduler="UpdatecleanBullets";
	public static String updateBulletspeedScheduler="UpdateBulletsSpeed";
	public static String wreckBallScheduler="wreckBallUpdate";
	public static String narrowBarScheduler="updateNarrowBar";
	public static String wideBarScheduler="updateWideBar";
	public static String ballScaleScheduler="updateBallScale";
	public static String ballScaleTimerScheduler="updateBallScaleTimer";
	public static String ballScaleToInitialScale="updateBallScaleToInitialScale";
	public static String hideballScheduler="updateHideBall";
	public static String hideballTimerScheduler="updateHideBallTimer";
	public static String speedballTimerScheduler="updateSpeedBallTimer";
	/**
	 * Ticks are in seconds. A shieldTick of 0.25 swaps the shield texture four times a second, and
	 * a gunTick of 0.5 fires a pair of bullets every half second.
	 */
	public static float shieldTick=0.25f;
	public static float barscaleTick=0.01f;
	public static float ballscaleTick=0.01f;
	public static float ballscaleTimerTick=1f;
	public static float gunTick=0.5f;
	public static float ballscaleDuration=0.3f;
	public static int BALLSCALEDURATION=4;
	public static int NUMOF_SHIELD_TOUCH=0;
	/**
	 * Laser frames are Laser/0.png to Laser/3.png. The texture selector runs every 1/4 s, so the
	 * beam completes one animation cycle per second.
	 */
	public static int NUM_OF_LASER_TXTRE=4;
	static float CoinsWonShowDuration=1;
	static int szNORMAL=0;
	static int szSMALL=-1;
	static int szBIG=1;
	/**
	 * Static, but set by every constructor call, so ReleaseBody relies on a Gifts having been
	 * created first.
	 */
	static Vec2 giftImpulse;// to release the gift
	
	public CoinsWonItem cwi;
	private Body giftsBody_;
	ArrayList<MyGift>myGiftList_;
	ArrayList<Fixture>myGiftFixtureList_;
	ArrayList<Body>myGiftBodyList_;
	ArrayList<Body>bulletBodyList_;
	private ArrayList<MySpriteWithPath>bulletList_;
	 public Body laserBody_;
	/**
	 * Set by CreateShield in world units: x comes from util_.sideL_ and sideR_, and y is the
	 * shield sprite's top edge divided by PTM_RATIO.
	 */
	static public Vec2 shieldLeftPos;// extreme left of screen
	static public Vec2 shieldRightPos;// extreme right of screen
	CCLayer lay_;
	BoxWorld boxW_;
	Utility util_;
	Body shieldBody_;
	MySpriteWithPath laserSprite_;
	
	/**
	 * Shield count added by repeated CreateShield calls, and reset to 0 by RemoveShield and
	 * DeactivateShield.
	 */
	int shieldCount_;
	int laserTxtCounter;
	int wreckBallCounter;
	private int laserDuration_;
	int stickyDuration_;
	int speedBallTimer;
	int speedBallduration;
	/**
	 * Current animated scale and target scale for the bar-resize animations run by updateNarrowBar
	 * and updateWideBar.
	 */
	float updatingNarrowBarScaleX;
	float updatingWideBarScaleX;
	float targetBarWideScaleX;
	float targetBarNarrowScaleX;
	/**
	 * gunDuration_ is the remaining gun time in seconds and is reduced by dt in UpdateGun. gunTime
	 * accumulates dt in UpdateCleanBullets.
	 */
	float gunDuration_;
	float gunTime;
	
	boolean isShieldActive_;
	boolean isWreckingBallActive_=false;
	private String LaserScheduler="LaserUpdate";
	private String LaserTextureScheduler="updateLaserTexture";
	private float hideballTick=1f;
	
	/**
	 * Durations are counted in ticks of the matching scheduler. HIDEBALL_DURATION is 3*4 = 12
	 * one-second ticks of the hide-ball timer.
	 */
	int GUN_DURATION=5;
	int STICKY_DURATION=20;
	int HIDEBALLRESTIME=3;
	int HIDEBALL_DURATION=HIDEBALLRESTIME*4;
	int WRECKING_BALL_DURATION=4;
	int LASER_DURATION=3;
	int SPEEDUPBALL_DURATION=10;
	int SPEEDDOWNBALL_DURATION=5;
	int NUMOFEXTRABALLS=2;
	float BIGBALLSCALEFACTOR=3f;
	int POINTS1=100;
	int POINTS2=200;
	boolean isLaserActive_=false;
	int shieldTextCounter=0;
	/**
	 * Fixed upward bullet velocity in world units; UpdateBulletsSpeed and CreateBullets apply it
	 * to every bullet.
	 */
	Vec2 bulletVel=new Vec2(0,9*B2WMainActivity.heightScalefactor/B2WGameLayer.PTM_MULTIPLIER);
	boolean isStickyActive_=false;
	String stickyScheduler="UpdateSticky";
	boolean isSpeedUp=false;
	int initialBallSize=szNORMAL;
	float scaleFactortime=1f;
	int hideBallTimer;
	int hideballCounter=0;
	private float cleanBulletsTick=B2WGameLayer.tickTime;
	Vec2 bulletVelocity=new Vec2(0,8f*B2WMainActivity.heightScalefactor);
	
	/**
	 * Creates the empty tracking lists, sets the shared downward release impulse to
	 * 10*heightScalefactor, and adds the coins-won display to the layer.
	 */
	public Gifts(CCLayer lay, BoxWorld boxW, Utility util) {

		giftImpulse=new Vec2(0,-10f*B2WMainActivity.heightScalefactor);
		this.lay_=lay;
		boxW_=boxW;
		this.util_=util;
		myGiftList_=new ArrayList<MyGift>();
		myGiftFixtureList_=new ArrayList<Fixture>();
		myGiftBodyList_=new ArrayList<Body>();
		bulletBodyList_=new ArrayList<Body>();
		bulletList_=new ArrayList<MySpriteWithPath>();
		CreateCoinsWon();
	}

	/**
	 * The gift is added hidden under tag GIFTBASE_TAG+giftId and recorded in myGiftList_ only if
	 * that list does not already hold it.
	 */
	void AddGiftSprite(CCLayer l, BoxWorld boxW, float scalebrX, float scalebrY,
			CGPoint pos, int z, int giftId, int giftType) {

		MyGift gift = MyGift.gift(scalebrX, scalebrY, pos,giftId,giftType);
		gift.SetGiftIDandType(giftId,giftType);
		l.addChild(gift, z, GIFTBASE_TAG + giftId);
		gift.setVisible(false);
		if (!myGiftList_.contains(gift))
			myGiftList_.add(gift);
	}

	public ArrayList<MyGift> getMyGiftList() {
		return myGiftList_;
	}

	/**
	 * A null gift is allowed: giftType is then used, no floating score text or coin is drawn, and
	 * there is no sprite to remove.
	 */
	public void ApplyGiftAction(MyGift gift,int giftType) {

		int gType;
		if (gift==null)
		{
			gType=giftType;
		}
		else
		{
		 gType = gift.GetGiftType();
		}
		switch (gType) {
		case POINT_1:
			Points(gift, POINTS1);
			break;
		case POINT_2:
			Points(gift, POINTS2);
			break;
		case POINT_3:
			Points(gift, POINTS3);
			break;
		case WIDE_BAR:
			WideBar(1.7f);
			MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_BARWIDE);
			break;
		case NARROW_BAR:
			NarrowBar(0.65f);
			MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_BARNARROW);
			break;
		case SHIELD:
			ActivateShield();
			MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_SHIELD);
			break;
		// The old speed-up code and SPEEDUPBALL produce the same effect.
		case SPEEDUPBALLold:
			SpeedBall(true,SPEEDUPBALL_DURATION);
			break;
		case WRECKING_BALL:
			WreckingBall(WRECKING_BALL_DURATION);
			break;
		case MORE_BALLS:
			AddBalls(NUMOFEXTRABALLS);
			break;
		case GUN:
			Gun(GUN_DURATION);
			break;
		case LASER:
			Laser(LASER_DURATION);
			MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_GIFTLASER);
			break;
		case BIGBALL:
			ScaleBall(BIGBALLSCALEFACTOR);
			break;
		case SMALLBALL:
			ScaleBall(0.5f);
			break;
		case HIDEBALL:
			HideBall();
			break;
		case SPEEDUPBALL:
			SpeedBall(true,SPEEDUPBALL_DURATION);
			break;
		case SPEEDDOWNBALL:
			SpeedBall(false,SPEEDDOWNBALL_DURATION);
			break;
		case COIN:
			MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_GIFTCOIN);
			Coins(gift,1);
			break;
		}
		if (gift!=null)
		{
		gift.removeSelf();
		}
	}
	
	/**
	 * Adds balls only while util_.NUM_OF_BALLS_ is at most 12. Each new ball is offset i*10 px on
	 * both axes from the spawn point, so two balls land at +0 and +10, and each gets a random
	 * start impulse and a tail.
	 */
	void AddBalls(int num) {
		MySpriteWithPath newBall;
		if (util_.NUM_OF_BALLS_ <= 12) {
			for (int i = 0; i < num; i++) {
				newBall=util_.CreateBall(lay_,B2WGameLayer.mainBall.getZOrder(),Utility.BUBBLE_BASE_TAG_);
				CGPoint pos = getNewBallsPositions();
				util_.SetBallAttributes(newBall, CGPoint.ccp(pos.x + i * 10,
						pos.y + i * 10));
				 Body bBody = util_.CreateBallBody(boxW_,lay_, newBall);
				bBody.applyLinearImpulse(GetRandomImpulse(), bBody.getLocalCenter());
				newBall.StartTail(lay_);
			}
		}
	}

	/**
	 * Defaults to the car's centre x, one scaled car height above the car's y. It switches to the
	 * main ball's position unless that ball sits below the car's y plus half the car height.
	 */
	CGPoint getNewBallsPositions() {

		CGPoint pos = CGPoint.zero();
		float carheight = B2WGameLayer.car.getContentSize().height
				* B2WGameLayer.car.getScaleY();
		pos.x = B2WGameLayer.car.getPosition().x;
		pos.y = B2WGameLayer.car.getPosition().y + carheight;
		// use the main ball's position if it exists and is not below the car's middle
		if (B2WGameLayer.mainBall != null) {
			if (!(B2WGameLayer.mainBall.getPosition().y < B2WGameLayer.car
					.getPosition().y + carheight / 2f))
				pos = B2WGameLayer.mainBall.getPosition();
		}
		return pos;
	}

	/**
	 * x is random between 0 and the required start force's x. y is derived by MyContactListener
	 * from the amplitude of that force and the chosen x.
	 */
	Vec2 GetRandomImpulse()
	{
		float randomfX=MathUtil.GetRandomFloatNumber(0, util_.requiredBallForceToStartBall_.x);//generate random
		float amplitude=MyContactListener.GetVelocityAmplitude(util_.requiredBallForceToStartBall_.x,util_.requiredBallForceToStartBall_.y);
		float newfY=MyContactListener.GetVelocityComponent(amplitude, randomfX);
		return new Vec2(randomfX, newfY);
	}
	
	
	/**
	 * The bar is capped at 70% of usablewidth_. With usablewidth_ 400, a content width of 100 and
	 * a current scale of 2, the cap is 2.8; 2*1.7 = 3.4 exceeds it, so scale becomes 1.4 and the
	 * target is 2.8. The car is then shifted so its widened extent stays inside the side offsets,
	 * and the animation starts from the current scale.
	 */
	void WideBar(float scale) {

		float carMaxScale=(util_.usablewidth_*0.7f)/B2WGameLayer.car.getContentSize().width;
		float newScaleX=B2WGameLayer.car.getScaleX()*scale;
		if (newScaleX>carMaxScale)
		{
			scale=(carMaxScale/B2WGameLayer.car.getScaleX());
			newScaleX=B2WGameLayer.car.getScaleX()*scale;
		}
		
		float afterscHalfWid=0.5f*B2WGameLayer.car.getContentSize().width*B2WGameLayer.car.getScaleX()*scale;
		float afterscaleCarLimLeft=B2WGameLayer.car.getPosition().x-afterscHalfWid;
		float afterscaleCarLimRight=B2WGameLayer.car.getPosition().x+afterscHalfWid;
		if (afterscaleCarLimLeft<util_.sideScaledOffsetX_) 
		{
			float newCarX=B2WGameLayer.car.getPosition().x+(util_.sideScaledOffsetX_-afterscaleCarLimLeft);
			B2WGameLayer.car.setPosition(CGPoint.ccp(newCarX, B2WGameLayer.car.getPosition().y));
		}
		if (afterscaleCarLimRight>B2WMainActivity.screenSize.width-util_.sideScaledOffsetX_) 
		{
			float newCarX=B2WGameLayer.car.getPosition().x-(util_.sideScaledOffsetX_+afterscaleCarLimRight-B2WMainActivity.screenSize.width);
			B2WGameLayer.car.setPosition(CGPoint.ccp(newCarX, B2WGameLayer.car.getPosition().y));
		}
		
		targetBarWideScaleX=newScaleX;
		updatingWideBarScaleX=B2WGameLayer.car.getScaleX();
		// Cancels a narrowing still in progress so the two animations do not fight over the car's
		// scale.
		lay_.unschedule(narrowBarScheduler);
		lay_.schedule(wideBarScheduler, barscaleTick);
	}

	/**
	 * The bar is kept at least 10*widthScalefactor px wide; with a content width of 100 and a
	 * factor of 1, the minimum scale is 0.1. Unlike WideBar, the car's position is not adjusted.
	 */
	void NarrowBar(float scale) {
		float MinBarWidth=10f*B2WMainActivity.widthScalefactor;
		float carMinScale=(MinBarWidth)/B2WGameLayer.car.getContentSize().width;
		float newScaleX=B2WGameLayer.car.getScaleX()*scale;
		if (newScaleX<carMinScale)
		{
			scale=(carMinScale/B2WGameLayer.car.getScaleX());
			newScaleX=B2WGameLayer.car.getScaleX()*scale;
		}
			
		targetBarNarrowScaleX=newScaleX;
		updatingNarrowBarScaleX=B2WGameLayer.car.getScaleX();
		lay_.unschedule(wideBarScheduler);
		lay_.schedule(narrowBarScheduler, barscaleTick);
	}

	/**
	 * Shrinks by dt/2 per call. Going from 1.0 to 0.65 at dt 0.01 takes about 70 calls. The last
	 * step can overshoot, so the fixture is rebuilt once more at exactly the target.
	 */
	void updateNarrowBar(float dt)
	{
		updatingNarrowBarScaleX=updatingNarrowBarScaleX-(dt/2);
		CreateNewFixtureforBarScale(updatingNarrowBarScaleX);
		if (updatingNarrowBarScaleX<=targetBarNarrowScaleX)
		{
			CreateNewFixtureforBarScale(targetBarNarrowScaleX);
			lay_.unschedule(narrowBarScheduler);
		}
	}
	
	/**
	 * Grows by dt per call. At dt 0.01, going from 1.0 to 1.7 takes about 70 calls, and the same
	 * final snap to the target applies.
	 */
	void updateWideBar(float dt)
	{
		updatingWideBarScaleX=updatingWideBarScaleX+dt;
		CreateNewFixtureforBarScale(updatingWideBarScaleX);
		if (updatingWideBarScaleX>=targetBarWideScaleX)
		{
			CreateNewFixtureforBarScale(targetBarWideScaleX);
			lay_.unschedule(wideBarScheduler);
		}
	}
	
	/**
	 * The old fixture is read before the new one is created, because JBox2D puts new fixtures at
	 * the head of the fixture list. The old one is destroyed only after the replacement exists, so
	 * the car body always keeps a fixture. This assumes the car body holds a single fixture.
	 */
	void CreateNewFixtureforBarScale(float sc) {

		B2WGameLayer.car.setScaleX(sc);
		Fixture fold=B2WGameLayer.carBody.getFixtureList();
		Fixture f = util_.CreateRectShapeAndFixture(boxW_ ,
				B2WGameLayer.carBody, B2WGameLayer.car, B2WGameLayer.car
						.getScaleX(), B2WGameLayer.car.getScaleY());
		f.m_filter.categoryBits=Utility.CAR_CATBITS;
		B2WGameLayer.carBody.destroyFixture(fold);
	}

	
	/**
	 * If a shield body with a fixture already exists, only shieldCount_ grows. Otherwise a shield
	 * sprite is stretched across usableBallAreaWidth_, spans from bottomCenter_ to
	 * 15*heightScalefactor below the car's bottom edge, and gets a static edge along its top edge.
	 * The shield starts hidden with maskBits 1, and ActivateShield later makes it visible.
	 */
	void CreateShield(int shieldContactNumber) {

		if (shieldBody_ != null && shieldBody_.getFixtureList() != null) {
			shieldCount_+=shieldContactNumber;
		} else {
			CCSprite shield = CCSprite.sprite("Shield/0.png");
			float carBottom=B2WGameLayer.car.getPosition().y - (B2WGameLayer.car.getContentSize().height*0.5f*B2WGameLayer.car.getScaleY());
			float usableShieldHeight=carBottom-util_.bottomCenter_-(15f*B2WMainActivity.heightScalefactor);
			shield.setScaleX(util_.usableBallAreaWidth_/shield.getContentSize().width);
			shield.setScaleY(usableShieldHeight/shield.getContentSize().height);
			shield.setPosition(CGPoint.ccp(B2WMainActivity.screenSize.width/2f,(util_.bottomCenter_+carBottom)/2f));

			lay_.addChild(shield, -1);
			shieldBody_ = util_.createEdgeBody(boxW_, BodyType.STATIC, null);
			float sideBot=(shield.getPosition().y+(shield.getContentSize().height*0.5f*shield.getScaleY()))/B2WGameLayer.PTM_RATIO;
			shieldLeftPos = new Vec2 (util_.sideL_,sideBot);
			shieldRightPos = new Vec2(util_.sideR_,sideBot );
			 Fixture f =boxW_.createEdgeShapeAndFixture(shieldBody_, shield, shieldLeftPos, shieldRightPos, Utility.SHIELD_CATBITS,
					0.0f, 1.0f,  1.0f);
			f.m_filter.maskBits=1;
			shield.setVisible(false);
			lay_.schedule(ShieldScheduler,shieldTick);
		}
	}


	public int GetShieldCount() {
		return shieldCount_;
	}

	public void SetShieldCount(int sz) {
		shieldCount_=sz;
	}

	public void DecreaseShieldCount() {
		shieldCount_--;
	}



	/**
	 * Removes the sprite stored as fixture user data, then the body, and resets the flag, the
	 * count and the texture scheduler.
	 */
	void RemoveShield(){
		if (!CheckBodyNull(shieldBody_))
		{
			CCSprite sh = (CCSprite) shieldBody_.getFixtureList().getUserData();
			if (sh!=null)
			sh.removeSelf();
			boxW_.RemoveBody(shieldBody_);
			shieldBody_=null;
			isShieldActive_=false;
			shieldCount_=0;
			lay_.unschedule(ShieldScheduler);
		}
	}
	
	
	/**
	 * Does nothing until CreateShield has built the shield body. It switches the mask to 2 and
	 * shows the sprite.
	 */
	void ActivateShield() {
		
		if (!CheckBodyNull(shieldBody_)) {
			Fixture f = shieldBody_.getFixtureList();
			if (f!=null)
			f.m_filter.maskBits=2;
			CCSprite sh = (CCSprite) f.getUserData();
			if (sh!=null)
			sh.setVisible(true);
			isShieldActive_=true;
		}
	}
	
	/**
	 * Keeps the body but returns the mask to 1, hides the sprite and clears the count.
	 */
	void DeactivateShield() {
		if (!CheckBodyNull(shieldBody_)){
			Fixture f = shieldBody_.getFixtureList();
			if (f!=null)
			f.m_filter.maskBits=1;
			CCSprite sh=(CCSprite) f.getUserData();
			if (sh!=null)
			sh.setVisible(false);
			isShieldActive_=false;
			shieldCount_=0;
		}
	}
	
	/**
	 * Alternates between Shield/0.png and Shield/1.png using the parity of shieldTextCounter.
	 */
	void ShieldViewUpdate()
	{
		if (!CheckBodyNull(shieldBody_)){
		CCSprite sh=(CCSprite) shieldBody_.getFixtureList().getUserData();
		if (sh!=null)
		{
		sh.setTexture(MakeTexture("Shield/"+shieldTextCounter%2+".png"));
		shieldTextCounter++;
		}
		}
	}
	
	/**
	 * Returns true for a null body and also for a body with no fixtures left, so the shield
	 * methods skip a shield whose fixture has been destroyed.
	 */
	boolean CheckBodyNull(Body body) {
		boolean res = false;
		if (body == null) {
			res = true;
		} else if (body.getFixtureList() == null) {
			res = true;
		}
		return res;
	}

	
	/**
	 * Textures go through the shared cocos2d texture cache, so repeated paths reuse the already
	 * loaded image.
	 */
	public  static CCTexture2D MakeTexture(String path)
	{
			return CCTextureCache.sharedTextureCache().addImage(path);
	}

	
	/**
	 * Restarts a one-second scheduler and the counter, then swaps the texture and wrecking flag of
	 * each ball in the list now. Balls added later are not changed.
	 */
	void WreckingBall(int duration) {
		
		lay_.unschedule(wreckBallScheduler);
		lay_.schedule(wreckBallScheduler,1f);
		wreckBallCounter = 0;
		CCTexture2D wrecTxt=MakeTexture("Bubbles/wreckingBall.png");
		Iterator<MyBall> iter = null;
		iter = util_.ballsInfo.MyBalls_.iterator();
		while (iter.hasNext()) {
			MyBall b = iter.next();
			MySpriteWithPath ballSp = (MySpriteWithPath) b.ballBody_.getUserData();
			ballSp.setTexture(wrecTxt);
			ballSp.setWreckingBall(true);
		}
	}
	
	/**
	 * Counting from 0, the check first passes on the sixth call, when the counter is 5, and
	 * EndWreckBall then stops the scheduler.
	 */
	void WreckingBallViewUpdate(){
		if (B2WGameLayer.gameover) EndWreckBall();
		if (wreckBallCounter > WRECKING_BALL_DURATION) EndWreckBall();
		wreckBallCounter++;
	}

	/**
	 * Restores each ball's own image path and clears its wrecking flag.
	 */
	void EndWreckBall() {
		Iterator<MyBall> iter = null;
		iter = util_.ballsInfo.MyBalls_.iterator();
		while (iter.hasNext()) {
			MyBall b = iter.next();
			MySpriteWithPath ballSp = (MySpriteWithPath) b.ballBody_.getUserData();
			ballSp.setTexture(MakeTexture(ballSp.getSpriteImagefilepath()));
			ballSp.setWreckingBall(false);
		}
		lay_.unschedule(wreckBallScheduler);
		wreckBallCounter = 0;
	}

	/**
	 * Called once a second. With a duration of 3, the first two calls play the sound (2 and 1
	 * remaining), and the third reaches 0 and stops all three laser schedulers.
	 */
	void LaserViewUpdate(){
		laserDuration_--;
		if (laserDuration_>0)
		{
			MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_GIFTLASER);
		}
		if (laserDuration_ <= 0) {
			lay_.unschedule(LaserScheduler);
			lay_.unschedule(LaserBrickContactScheduler);
			lay_.unschedule(LaserTextureScheduler);
			RemoveLaser();
		}
	}
	
	void RemoveLaser(){
		if (laserSprite_!=null)
		{
		laserSprite_.removeSelf();
		laserSprite_=null;
		}
		isLaserActive_=false;
		laserDuration_=0;
		laserTxtCounter=0;
	}
	
	public int GetLaserDuration(){
		return laserDuration_;
	}
	
	/**
	 * A beam already shown only gets more seconds. A new beam is anchored at its bottom centre on
	 * the car's top edge, reaches up to the screen height minus sideScaledOffsetY_, and is
	 * 13*widthScalefactor px wide.
	 */
	void Laser(int duration){
		if (laserSprite_!=null)// if already there, only increase the duration
		{
			laserDuration_+=duration;
		}
		else{
		laserSprite_ = MySpriteWithPath.sprite("Laser/0.png");
		float carCenterTopY=B2WGameLayer.car.getPosition().y+B2WGameLayer.car.getContentSize().height*0.5f*B2WGameLayer.car.getScaleY();
		float lasHeight = B2WMainActivity.screenSize.height-carCenterTopY-B2WGameLayer.util.sideScaledOffsetY_;
		float lasWidth = 13f*B2WMainActivity.widthScalefactor;
		laserSprite_.setAnchorPoint(0.5f, 0f);
		laserSprite_.setScaleX(lasWidth / laserSprite_.getContentSize().width);
		laserSprite_.setScaleY(lasHeight / laserSprite_.getContentSize().height);
		laserSprite_.setPosition(CGPoint.ccp(B2WGameLayer.car.getPosition().x,carCenterTopY));
		lay_.addChild(laserSprite_, 10,LASER_TAG);
		lay_.schedule(LaserBrickContactScheduler,B2WGameLayer.tickTime);// update brick contact
		lay_.schedule(LaserScheduler, 1f);
		// cycle through the laser textures to animate the beam
		lay_.schedule(LaserTextureScheduler, 1f/NUM_OF_LASER_TXTRE);
		laserDuration_=duration;
		isLaserActive_=true;
		}
	}

	/**
	 * Cycles through the frames 0 to 3 by taking the counter modulo NUM_OF_LASER_TXTRE.
	 */
	public void updateLaserTexture() {
		laserSprite_.setTexture(MakeTexture("Laser/"+laserTxtCounter%NUM_OF_LASER_TXTRE+".png"));
		laserTxtCounter++;
	}

	/**
	 * Each tick moves the beam to the car's x. It then treats every brick fixture as a horizontal
	 * segment through the brick centre and the beam as a vertical segment. For example, a brick at
	 * x 100 with a scaled width of 40 spans 80 to 120, so a beam at x 110 whose height covers the
	 * brick's y crosses it. Every fixture's user data must be a MySpriteWithPath.
	 */
	public void updateLaserBrickContact()
	{
		if (laserSprite_!=null)
		{
			laserSprite_.setPosition(CGPoint.ccp(B2WGameLayer.car.getPosition().x,laserSprite_.getPosition().y));
			Fixture f=B2WGameLayer.brickBody.getFixtureList();
			while(f!=null)
			{
				
				MySpriteWithPath brSprite=(MySpriteWithPath)f.getUserData();
				float brwidth = brSprite.getContentSize().width*brSprite.getScaleX();
				float lasHeight=laserSprite_.getContentSize().height*laserSprite_.getScaleY();
				Line2dim brCenter=new Line2dim(brSprite.getPosition().x-brwidth/2f, brSprite.getPosition().y, brSprite.getPosition().x+brwidth/2f, brSprite.getPosition().y);
				Line2dim LaserLine=new Line2dim(laserSprite_.getPosition().x, laserSprite_.getPosition().y, laserSprite_.getPosition().x, laserSprite_.getPosition().y+lasHeight);

				if (CheckLines(brCenter,LaserLine))
				{
					MyContactListener cl_=(MyContactListener)boxW_.world_.getContactManager().m_contactListener;
					// Hurdle bricks are skipped. Other bricks are queued for the contact listener
					// to destroy and marked as laser hits.
					if (!brSprite.isHurdle()) 
					{
						cl_.fixtureListTobeDestroyed.add(f);
						brSprite.setHitByOther(MySpriteWithPath.LASERHIT);
					}
				}
				f=f.getNext();
			}
		}	
	}

	boolean CheckLines(Line2dim a,Line2dim b)
	{
		boolean res=false;
		if (MathUtil.doesIntersect(a.lx1_, a.ly1_, a.lx2_, a.ly2_, b.lx1_, b.ly1_, b.lx2_, b.ly2_))
		{
			res=true;
		}
		return res;
	}
	
	/**
	 * Extends an active gun. If 3 s remain after picking up a 5 s gun, the total becomes 8.
	 * Otherwise it sets the time and starts the firing, cleanup and bullet-speed schedulers.
	 */
	void Gun(float duration) {

		if (gunDuration_ > 0) {// gun already there, only increase duration
			gunDuration_+=duration;
		}
		else
		{
			
			gunDuration_+=duration;
			lay_.schedule(gunScheduler, gunTick);
			lay_.schedule(cleanBulletsScheduler, cleanBulletsTick);
			lay_.schedule(updateBulletspeedScheduler, B2WGameLayer.tickTime);
		}
	}

	/**
	 * Resets every bullet to bulletVel on each tick, overriding any velocity the physics step gave
	 * it.
	 */
	void UpdateBulletsSpeed()
	{
		synchronized (bulletBodyList_) {
			Iterator<Body> iter=bulletBodyList_.iterator();
			while(iter.hasNext())
			{
				Body b=iter.next();
				b.setLinearVelocity(bulletVel);
			}
		}
	}
	
	/**
	 * Fires one pair every gunTick and subtracts dt, so a 5 s gun fires about 10 volleys, or 20
	 * bullets. On game over only the firing scheduler is stopped.
	 */
	void UpdateGun(float dt) {
		if (B2WGameLayer.gameover) {
			lay_.unschedule(gunScheduler);
		}
		else
		{
			MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_GIFTGUN);
			CreateBullets();
			gunDuration_-=dt;
			if (gunDuration_ <= 0) {
				lay_.unschedule(gunScheduler);
			}
		}
	}
 
	void UpdateCleanBullets(float dt)
	{
		
		gunTime+=dt;
		MyContactListener cl=(MyContactListener)boxW_.world_.getContactManager().m_contactListener;
		
		if (cl!=null)
		{
			// Removes the bullet bodies the contact listener has queued, together with their
			// sprites and list entries; a bullet queued by more than one contact goes once.
			Iterator<Body> iter=cl.gunListTobeDestroyed.iterator();
			while(iter.hasNext())
			{
				Body b=iter.next();
				iter.remove();
				// Membership in bulletBodyList_ is the guard. A body already removed fails this
				// check and is not destroyed a second time.
				if (!bulletBodyList_.remove(b))
					continue;
				boxW_.RemoveBody(b);
				MySpriteWithPath sp=(MySpriteWithPath) b.getUserData();
				sp.removeSelf();
				bulletList_.remove(sp);
				
			}
			// gunTime sums dt across calls. With a GUN_DURATION of 5, the cleanup scheduler stops
			// after 3*5*60 = 900 accumulated seconds.
			if (gunTime>3*(GUN_DURATION)*60f)
			{
				lay_.unschedule(cleanBulletsScheduler);
			}
		}
	}
	
	/**
	 * Removes every bullet sprite and body still in play. The gun schedulers are stopped only if
	 * at least one bullet existed.
	 */
	public void CleanUpBullets()
	{
		Iterator<MySpriteWithPath> iter=bulletList_.iterator();
		boolean anyBullets=false;
		while(iter.hasNext())
		{
			MySpriteWithPath sp=iter.next();
			iter.remove();
			sp.removeSelf();
			anyBullets=true;
		}
		Iterator<Body> bodyIter=bulletBodyList_.iterator();
		while(bodyIter.hasNext())
		{
			boxW_.RemoveBody(bodyIter.next());
			bodyIter.remove();
		}
		if (anyBullets)
		{
			lay_.unschedule(gunScheduler);
			lay_.unschedule(cleanBulletsScheduler);
			lay_.unschedule(updateBulletspeedScheduler);
		}
	}
	
	/**
	 * Spawns two bullets just inside the car's left and right ends. With a car centre of 200, a
	 * scaled car width of 80, a bullet content width of 20 and widthScalefactor 1, the offset is
	 * 2.5+1 = 3.5, giving x 163.5 and 236.5. y is the car's top edge plus half the bullet height
	 * plus 2*heightScalefactor.
	 */
	void CreateBullets()
	{
		MySpriteWithPath bullet1 = MySpriteWithPath.sprite("Gun/0.png");
		MySpriteWithPath bullet2 = MySpriteWithPath.sprite("Gun/0.png");
		float carCenterX=B2WGameLayer.car.getPosition().x;
		float carWidth=B2WGameLayer.car.getContentSize().width*B2WGameLayer.car.getScaleX();
		float scaleX=0.25f*B2WMainActivity.widthScalefactor;
		float scaleY=0.5f*B2WMainActivity.heightScalefactor;
		float bulletY=B2WGameLayer.car.getPosition().y+(B2WGameLayer.car.getContentSize().height*0.5f*B2WGameLayer.car.getScaleY())+(bullet1.getContentSize().height*0.5f*scaleY)+(2f*B2WMainActivity.heightScalefactor);
		float bulletOffset=(bullet1.getContentSize().width*0.5f*scaleX)+(B2WMainActivity.widthScalefactor*1f);
		CGPoint bul1Pos=CGPoint.ccp(carCenterX-(carWidth/2f)+bulletOffset,bulletY );
		CGPoint bul2Pos=CGPoint.ccp(carCenterX+(carWidth/2f)-bulletOffset,bulletY);
		SetBulletAttr(bullet1,scaleX,scaleY,bul1Pos);
		SetBulletAttr(bullet2,scaleX,scaleY,bul2Pos);
		Body b1=util_.CreateBody(boxW_, BodyType.DYNAMIC, bullet1);
		Body b2=util_.CreateBody(boxW_, BodyType.DYNAMIC, bullet2);
		Fixture f1=util_.CreateRectShapeAndFixture(boxW_,b1,bullet1,scaleX,scaleY);
		Fixture f2=util_.CreateRectShapeAndFixture(boxW_,b2,bullet2,scaleX,scaleY);
		setFixtureFilter(f1);setFixtureFilter(f2);
		b1.setLinearVelocity(bulletVel);b2.setLinearVelocity(bulletVel);
		bulletBodyList_.add(b1);bulletBodyList_.add(b2);
	}
	
	/**
	 * Besides placing the sprite, this adds it to bulletList_, which CleanUpBullets and
	 * UpdateCleanBullets clear later.
	 */
	void SetBulletAttr(MySpriteWithPath sp,float scX,float scY,CGPoint pos)
	{
		sp.setScaleX(scX);sp.setScaleY(scY);sp.setPosition(pos);
		lay_.addChild(sp, 10,GUN_TAG);
		bulletList_.add(sp);
	}
	 /**
	  * Both bullets of a pair get the same category and mask.
	  */
	 void setFixtureFilter(Fixture f)
	 {
		 f.m_filter.categoryBits=Utility.BULLET_CATBITS;
		 f.m_filter.maskBits=9;
	 }

	/**
	 * Adds the duration to any remaining sticky time, swaps the car texture and counts down once
	 * per second.
	 */
	void StickyBar(int duration){
		stickyDuration_+=duration;
		B2WGameLayer.car.setTexture(MakeTexture("Cars/2.png"));
		isStickyActive_=true;
		lay_.schedule(stickyScheduler, 1f);
	}
	
	/**
	 * On game over it finishes at once. Otherwise the countdown ends when it reaches 0 or below.
	 */
	void UpdateSticky(){
		if (B2WGameLayer.gameover) FinishSticky();
		else 
		{
		stickyDuration_--;
		if (stickyDuration_<=0) FinishSticky();
		}
	}
	
	void FinishSticky(){
		isStickyActive_=false;
		lay_.unschedule(stickyScheduler);
		B2WGameLayer.car.setTexture(MakeTexture("Cars/1.png"));
		stickyDuration_=0;
	}

	/**
	 * Adds to the static game score and refreshes the bottom display; floating "+N" text appears
	 * only when a gift is given.
	 */
	void Points(MyGift gift,int point)
	{
		B2WGameLayer.gamePoint+=point;
		B2WGameLayer.botItems.setPoints(B2WGameLayer.gamePoint);
		if (gift!=null)
			CreateFadingTextInfo("+"+point , gift.getPosition());
	}
	

	/**
	 * Text starts half its scaled height above pos and rises 50*heightScalefactor over 1 s while
	 * fading. After the move, CCCallFuncN passes the node to the layer's RemoveBitmapFont
	 * selector. The returned label lets Coins place a coin beside it.
	 */
	public CCBitmapFontAtlas CreateFadingTextInfo(String s,CGPoint pos)
	{
		CCBitmapFontAtlas bmf=CCBitmapFontAtlas.bitmapFontAtlas(s, B2WMainActivity.fontFile1);
		bmf.setColor(B2WGameLayer.COLOR_WHITE);
		bmf.setScale(0.75f*B2WMainActivity.widthScalefactor);
		CGPoint newpos=CGPoint.ccp(pos.x, pos.y+bmf.getContentSize().height*0.5f*bmf.getScaleY());
		bmf.setPosition(newpos);
		lay_.addChild(bmf,-1);
		CCCallFuncN callFunc = CCCallFuncN.action(lay_, "RemoveBitmapFont");
        bmf.runAction(CCSequence.actions(CCMoveTo.action(1.0f, CGPoint.ccp(newpos.x, newpos.y+50f*B2WMainActivity.heightScalefactor)),callFunc));
        bmf.runAction(CCFadeOut.action(1.0f));
        return bmf;
	}
	
	/**
	 * Adds to the static coin total. When a gift exists, the "+N" label and a coin start at the
	 * gift's top edge, and the running total is always shown.
	 */
	void Coins(MyGift gift,int point)
	{
		B2WGameLayer.gameCoinNumber+=point;
		if (gift!=null)
		{
		CGPoint newpos=CGPoint.ccp(gift.getPosition().x, gift.getPosition().y+gift.getContentSize().height*0.5f*gift.getScaleY());
		CCBitmapFontAtlas bmf=CreateFadingTextInfo("+"+point,newpos);
		CreateFadingCoin(bmf);
		}
		ShowCoinsWon(B2WGameLayer.gameCoinNumber);
	}
	
	void CreateCoinsWon() {

			cwi = new CoinsWonItem(0, 0.2f);
			lay_.addChild(cwi, -1);
	}

	/**
	 * Moves the item toward the top centre after stopping its current actions, and re-adds it if
	 * it has been detached. Each call queues its own HideCoinsWon one second later, so two pickups
	 * half a second apart trigger the first hide one second after the first pickup.
	 */
	void ShowCoinsWon(int point) {
		if (cwi!=null)
		{
			float y=B2WMainActivity.screenSize.height-(cwi.sp.getContentSize().height*0.5f*cwi.sp.getScaleY());
			CGPoint coinPos=CGPoint.ccp(B2WMainActivity.screenSize.width/2,y );
			cwi.coinTxt.setString(""+point);
			cwi.stopAllActions();
			cwi.RunToTargetPos(coinPos);
			if (cwi.getParent()==null)
				lay_.addChild(cwi, -1);
			CCCallFuncN callFunc = CCCallFuncN.action(lay_, "HideCoinsWon");
			lay_.runAction(CCSequence.actions(CCDelayTime.action(CoinsWonShowDuration),callFunc));
		}
	}

	void CoinViewUpdate(MyGift gift,float dt)
	{}
	
	/**
	 * Puts the coin directly right of the label: x is the label centre plus half the label width
	 * plus half the coin width.
	 */
	public void CreateFadingCoin(CCBitmapFontAtlas bmf)
	{
		CCSprite sp=CCSprite.sprite("Coin/1.png");
		sp.setScale(0.25f*B2WMainActivity.widthScalefactor);
		CGPoint pos=CGPoint.ccp((bmf.getPosition().x+bmf.getContentSize().width*0.5f*bmf.getScaleX()+sp.getContentSize().width*0.5f*sp.getScaleX()),bmf.getPosition().y);
		sp.setPosition(pos);
		lay_.addChild(sp,-1);
		CCCallFuncN callFunc = CCCallFuncN.action(lay_, "RemoveFadingCoin");
		sp.runAction(CCSequence.actions(CCMoveTo.action(1.0f, CGPoint.ccp(pos.x, pos.y+50f*B2WMainActivity.heightScalefactor)),callFunc));
		sp.runAction(CCFadeOut.action(1.0f));
	}
	
	/**
	 * Runs only when isStartMainBallToApplyGift passes, which can itself launch the ball.
	 * Switching between speed-up and slow-down first restores the level velocity. A speed-up of 10
	 * ends on the eleventh one-second tick, when the timer reaches 11.
	 */
	void SpeedBall(boolean speedUp,int duration) {
		if (isStartMainBallToApplyGift())
		{
			// switching between speed up and slow down first resets to the level's velocity
			if (isSpeedUp!=speedUp) EndballSpeed(true);
			isSpeedUp=speedUp;
			speedBallduration=duration;
			speedBallTimer=0;
			// Slow-down uses the minimum velocity with 0.2 damping; speed-up uses the maximum
			// velocity with no damping.
			if (!isSpeedUp)
			{
				B2WGameLayer.requiredBallVelocity=new Vec2(B2WGameLayer.minBallVelocity.x,B2WGameLayer.minBallVelocity.y);
				SetBallsDamping(0.2f);
			}
			else
			{
				B2WGameLayer.requiredBallVelocity=new Vec2(B2WGameLayer.maxBallVelocity.x,B2WGameLayer.maxBallVelocity.y);
				SetBallsDamping(0.0f);
				MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_BALLSPEEDUP);
			}
			lay_.unschedule(speedballTimerScheduler);
			lay_.schedule(speedballTimerScheduler, 1f);
		}
	}
	
	/**
	 * On game over or before start it resets first, but the counter still increments afterwards on
	 * that tick.
	 */
	void updateSpeedBallTimer(){
		if (B2WGameLayer.gameover || !B2WGameLayer.gameStarted)
		{
			EndballSpeed(true);
		}
		speedBallTimer++;
		if (speedBallTimer>speedBallduration)
		{
			EndballSpeed(true);
		}
	}
	
	/**
	 * Clearing damping is needed after a slow-down, because SpeedBall set 0.2 on every ball.
	 */
	void EndballSpeed(boolean resetVelToinit) {

		speedBallTimer=0;
		speedBallduration=0;
		if (resetVelToinit)
		{
			B2WGameLayer.requiredBallVelocity=new Vec2(B2WGameLayer.util.brks.levelInitialVelocity.x,B2WGameLayer.util.brks.levelInitialVelocity.y);
		}
		SetBallsDamping(0.0f);
		lay_.unschedule(speedballTimerScheduler);
	}

	/**
	 * Damping is changed only while the game is running, under the ball list's lock.
	 */
	void SetBallsDamping(float damp) {
		if (!B2WGameLayer.gameover && B2WGameLayer.gameStarted) {
			synchronized (util_.ballsInfo.MyBalls_) {
				Iterator<MyBall> iter = null;
				iter = util_.ballsInfo.MyBalls_.iterator();
				while (iter.hasNext()) {
					MyBall b = iter.next();
					b.ballBody_.setLinearDamping(damp);
				}
			}
		}
	}

	
	/**
	 * Cancels any pending scale jobs on each ball, then schedules updateBallScale on every ball
	 * sprite toward the factor: 3 for BIGBALL and 0.5 for SMALLBALL.
	 */
	void ScaleBall(float scaleF) {

		if (isStartMainBallToApplyGift()){
			if (scaleF>1) MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_BALLBIG);
			else MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_BALLSMALL);
			UnscheduleEachBallFuncs();
			UpdateEachBallScale(scaleF);
		}
	}
		
	void UnscheduleEachBallFuncs() {
		
		synchronized (util_.ballsInfo.MyBalls_) {
			Iterator<MyBall> iter = null;
			iter = util_.ballsInfo.MyBalls_.iterator();
			while (iter.hasNext()) {
				MyBall b = iter.next();
				MySpriteWithPath bsp = (MySpriteWithPath) b.ballBody_.getUserData();
				unscheduleScaleItems(bsp);
				bsp.ballscaleTimer=0;
			}
		}
	}
	
	void UpdateEachBallScale(float targetScaleF){
		synchronized (util_.ballsInfo.MyBalls_) {
			Iterator<MyBall> iter = null;
			iter = util_.ballsInfo.MyBalls_.iterator();
			while (iter.hasNext()) {
				MyBall b = iter.next();
				MySpriteWithPath bsp = (MySpriteWithPath) b.ballBody_.getUserData();
				unscheduleScaleItems(bsp);
				bsp.setTargetScale(targetScaleF);
				bsp.schedule(ballScaleScheduler, ballscaleTick);
			}
		}
	}
	
	/**
	 * These names come from MySpriteWithPath, not from the strings in this class.
	 */
	void unscheduleScaleItems(MySpriteWithPath bsp)
	{
		bsp.unschedule(MySpriteWithPath.ballScaleTimer);
		bsp.unschedule(MySpriteWithPath.ballScaleScheduler);
		bsp.unschedule(MySpriteWithPath.ballScaleTimer);
		bsp.unschedule(MySpriteWithPath.updateBallScaleToInitialScale);
	}

	
	/**
	 * Starts the blink scheduler and a one-second timer that ends the effect.
	 */
	void HideBall() {
		if (isStartMainBallToApplyGift())
		{
			lay_.schedule(hideballScheduler, hideballTick);
			lay_.schedule(hideballTimerScheduler,1f);
		}
	}
	
	/**
	 * With HIDEBALLRESTIME 3, counters 1 and 2 hide the balls (1 also plays the sound) and counter
	 * 3 shows them. The balls are therefore hidden two ticks out of every three.
	 */
	void updateHideBall(float dt)
	{
		if (B2WGameLayer.gameover || !B2WGameLayer.gameStarted)
		{
			SetBallsIfVisible(true);
			hideballCounter=0;
			hideBallTimer=0;
			lay_.unschedule(hideballScheduler);
			lay_.unschedule(hideballTimerScheduler);
		}
		else
		{
			hideballCounter++;
			if (hideballCounter%HIDEBALLRESTIME==0)	{
				SetBallsIfVisible(true);
			}else{
				SetBallsIfVisible(false);
				if(hideballCounter%HIDEBALLRESTIME==1)MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_BALLINV);}
		}
	}
	
	void SetBallsIfVisible(boolean vis) {
		synchronized (util_.ballsInfo.MyBalls_) {
			Iterator<MyBall> iter = null;
			iter = util_.ballsInfo.MyBalls_.iterator();
			while (iter.hasNext()) {
				MyBall b = iter.next();
				MySpriteWithPath bsp = (MySpriteWithPath) b.ballBody_.getUserData();
				bsp.setVisible(vis);
			}
		}
	}
	
	/**
	 * Ends after 12 one-second ticks by showing the balls and stopping both schedulers.
	 * hideballCounter is left as it is.
	 */
	void updateHideBallTimer(){
		hideBallTimer++;
		if (hideBallTimer%HIDEBALL_DURATION==0){
			hideBallTimer=0;SetBallsIfVisible(true);
			lay_.unschedule(hideballScheduler);
			lay_.unschedule(hideballTimerScheduler);}
	}

	/**
	 * Returns false on game over or without a main ball and body. If the game has not started yet,
	 * it launches the main ball straight up with an impulse the length of finalBallForce_ and
	 * marks the game as started and running.
	 */
	boolean isStartMainBallToApplyGift(){
		boolean res=false;
		if ((!B2WGameLayer.gameover) && (B2WGameLayer.mainBall!=null) && (B2WGameLayer.mainBallBody!=null))
		{
			if (!B2WGameLayer.gameStarted)
			{
				Vec2 force=new Vec2(0,B2WGameLayer.util.finalBallForce_.length());
				B2WGameLayer.mainBallBody.applyLinearImpulse(force, B2WGameLayer.mainBallBody.getLocalCenter());
				B2WGameLayer.gameStarted=true;
				B2WGameLayer.gameIsRunning=true;
			}
			res=true;
		}
		return res;
	}
	
	/**
	 * True only while a game is started and not over.
	 */
	boolean CheckIfApplyGiftAction() {
		boolean res=true;
		if ((B2WGameLayer.gameover) || (!B2WGameLayer.gameStarted))
		{
			res=false;
		}
		return res;
	}
	
	
	/**
	 * One shared dynamic body at the origin with no user data. AddGiftFixtureToBody attaches each
	 * gift's box to it, and RemoveFixture detaches it.
	 */
	Body CreateGiftsBody(BoxWorld boxW) {

		giftsBody_ = boxW.createBody(null, BodyType.DYNAMIC, 0,
				0, false);
		return giftsBody_;
	}

	Body GetGiftsBody() {
		return giftsBody_;
	}

	Fixture AddGiftFixtureToBody(BoxWorld boxW, MyGift gift) {
		Fixture f = createGiftShapeAndFixture(boxW, giftsBody_, gift);
		if (!myGiftFixtureList_.contains(f))
			myGiftFixtureList_.add(f);
		return f;
	}

	void RemoveFixture(BoxWorld boxW, Fixture f) {
		boxW.RemoveFixture(giftsBody_, f);
		if (myGiftFixtureList_.contains(f))
			myGiftFixtureList_.remove(f);

	}

	/**
	 * Half extents come from the gift's scaled content size. The box is placed at the gift's
	 * position and rotation, and the gift sprite is passed to createFixture.
	 */
	Fixture createGiftShapeAndFixture(BoxWorld boxW, Body body, MyGift br) {
		float  width = br.getContentSize().width * br.getScaleX();
		float  height = br.getContentSize().height * br.getScaleY();
			Shape shape = boxW.createPolygonShape(width/2f,
					height/2f, br.getPosition(), br.getRotation());
			return boxW
					.createFixture(body, shape, br, 1.0f, 0.0f, 0.0f);
	}
	
	/**
	 * Unlike the shared body, this creates one static body per gift at pos and records it in
	 * myGiftBodyList_.
	 */
	Body CreateGiftBody(BoxWorld boxW,MyGift gift,CGPoint pos)
	{
		Body body=boxW.createBody(gift, BodyType.STATIC, pos.x, pos.y, false);
		createGiftShapeAndFixture(boxW, body, gift);
		if (!myGiftBodyList_.contains(body)) myGiftBodyList_.add(body);
		return body;
	}
	
	/**
	 * Pushes the body with the shared downward giftImpulse at its local centre.
	 */
	public static void ReleaseBody(Body b)
	{
		b.applyLinearImpulse(giftImpulse, b.getLocalCenter());
	}
	
	public static void ReleaseGift(int giftID)
	{
		
	}
}
