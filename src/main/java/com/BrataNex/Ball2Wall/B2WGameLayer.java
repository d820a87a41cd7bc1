/*
 * Runs one level of a ball-and-brick game on cocos2d-android with a JBox2D world, and publishes
 * itself and its main objects through static fields so that Utility, Gifts and overlay layers can
 * reach them. The constructor derives the pixel-to-meter scale, reads the level from config, and
 * builds the ground, side, car, physics bodies, bricks and ball through a shared Utility.
 * Per-frame work lives in public (float dt) methods that only forward to Utility or Gifts; their
 * names, paired index by index with tickTimes, are handed to Utility for starting and stopping.
 * Touches drag the car, and a tap launches the ball or resumes a pause. Continue and shop overlays
 * pause the layer, and AfterRemoveALayer routes control back when one is removed.
 */
package com.BrataNex.Ball2Wall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;

import com.BrataNex.Ball2Wall.Common.Screen;
import com.BrataNex.Ball2Wall.Levels.Levels;
import com.BrataNex.Ball2Wall.MyLayers.Continue.ContinueLayer;
import com.BrataNex.Ball2Wall.MyLayers.OpacLayer;
import com.BrataNex.Ball2Wall.MyLayers.ScrollLayer.ShopCoinsLayer.ShopCoinListener;
import com.BrataNex.Ball2Wall.MyScrollView.BuyGiftsLayer;
import com.BrataNex.Ball2Wall.MyScrollView.ShopCoinsLayer;
import com.BrataNex.Ball2Wall.Notifications.Notifications;
import com.BrataNex.Ball2Wall.Particles.BallExplosion;
import com.BrataNex.Ball2Wall.Particles.BrickExplosion;
import com.BrataNex.Ball2Wall.Particles.MyParticlesManager;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemWithScaleAction;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.transitions.CCZoomFlipAngularTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Fixture;

public class B2WGameLayer extends CCColorLayer {
	
	/**
	 * Pixels per Box2D meter, set in the constructor to 32 times PTM_MULTIPLIER, so a
	 * 960-pixel-wide screen gives 32.
	 */
	static float PTM_RATIO;
	/**
	 * Derived as half the screen width over 480, so a width of 960 gives 1 and a width of 1920
	 * gives 2.
	 */
	public static float PTM_MULTIPLIER; //pixel to meter ratio
	
	//Contants
	public static final int GAME_LAYER_TAG = 10;
	private static final int SIDE_TAG = 33;
	public static final int CAR_TAG = 200;
	public static final int GROUND1_TAG = 100;
	/**
	 * Tag given to the main ball when it is added, and passed to updateSprites.
	 */
	public static final int BUBBLE_BASE_TAG = 10000;

	//colors
	public static final ccColor3B COLOR_GOLD = ccColor3B.ccc3(255, 215, 0);
	public static final ccColor3B COLOR_SILVER = ccColor3B.ccc3(204, 204, 204);
	public static final ccColor3B COLOR_BRONZE = ccColor3B.ccc3(205, 127, 50);
	public static final ccColor3B COLOR_RED = ccColor3B.ccc3(255, 0, 0);
	public static final ccColor3B COLOR_WHITE = ccColor3B.ccc3(255, 255, 255);
	public static final ccColor3B COLOR_ORANGE = ccColor3B.ccc3(255, 102, 0);
	public static final ccColor3B COLOR_BLACK = ccColor3B.ccc3(0, 0, 0);

	
	//Sprites
	static CCSprite ground;
	public static MySpriteWithPath mainBall;
	public static CCSprite car;
	
	//Body
	static Body carBody;
	static Body mainBallBody;
	static Body brickBody;
	static Body groundBody;
	static Body edgeBody;
	
	//Down Items
	public static BottomItems botItems;

	//Other elements
	public static BrickExplosion brExp;
	public static BallExplosion ballParticle;
	public static Utility util;
	public static MyParticlesManager partMng;
	public static BoxWorld boxW;
	public static Gifts gifts;
	
	//Vel & Force
	static Vec2 gravity;

	public static float tickTime = 1f/60f;
    public static int velocityIter = 8;
    public static int positionIter = 3;
    static float accelX;
    static boolean accelFirstTime = false;
    static float ballScale;

    int z_order = -5;

    /**
     * Names of this layer's per-frame methods, passed to Utility to start or stop them. The order
     * must match tickTimes entry by entry.
     */
    static String[] schedules = new String[]{
    	"UpdateSprites", "handleGameResult", "UpdateCleanBubble", 
    	"UpdateCleanBricks", "UpdateHurdleBrickView", "UpdateCleanShield",
    	"updateGiftPos", "UpdateRequiredBallsVelocity","CheckVelocityY", 
    	"UpdateExplosions", "UpdateSoundEffectCntctListener", "updateGiftsToCreate",
    	"updateGiftsToApplyAction","updateHaloSprite"
    };
    /**
     * Once true, a tap no longer launches the ball or shows the interstitial; it only resumes a
     * paused game.
     */
    static boolean gameStarted;

    
    public static int gamePoint;
    static int sceneTag;
    static float maxBubbleSpeed = 150;
    int levelToPlay;
    static boolean gameIsRunning;
    static boolean gameIsPaused;
	
    static boolean gameover = false;
	public static float gameElapsedtimeCounter;
	
	static B2WMainActivity.gameControlType gameControl = B2WMainActivity.gameControlType.touch;
	static boolean isTap; //true if a tap is done wthout moving the finger at all
	/**
	 * When true, CheckBeginStart skips StartGame, the car joint and the new contact listener, and
	 * CheckNotifications does nothing.
	 */
	static boolean nextlife;
	/**
	 * Number of taps that have ended. While it is zero, a drag moves the car by the finger's
	 * offset; after that, the car jumps to the finger.
	 */
	static int numberOfTap;
	static CGPoint initialCarPosition;
    CGPoint touchBeganLocation;
    CGPoint touchMoveStart;
    CGPoint touchEndLocation;
    public static Vec2 initialBallVelocity;
	public static Vec2 requiredBallVelocity;
	public static Vec2 minBallVelocity;
	public static Vec2 maxBallVelocity;
	
	public static int gameCoinNumber;
	
    /**
     * Tap tolerance before scaling; it is multiplied by widthScalefactor in FirstTapControl.
     */
    int TAPSENSITIVITY = 10;
	public static int NUM_OF_LIFE;
    
    //Audio
    public static final int bgmusic = R.raw.bgmusic;
    
    boolean touchEnd = true;
    
    //Activity
    public static B2WGameLayer instB2WGameLayer;
    public static B2WGameLayer b2wgamelayer;
    public boolean userRejectToContinue;
    
    /**
     * Number of continues already taken this level; it scales the coin cost shown by
     * ContinueLayer.
     */
    int gameContinueNumber;
    
    //Contact listener
    MyContactListener cl;
    private ShopCoinsLayer shoplay;

    ContinueLayer contlay;
    OpacLayer opacLayer;
    /**
     * Intervals that run parallel to schedules: the ninth entry, for CheckVelocityY, is 1 second,
     * and every other entry is one sixtieth.
     */
    float[] tickTimes = new float[]{tickTime,tickTime,tickTime,tickTime,tickTime,tickTime,tickTime,tickTime,1,tickTime,tickTime,tickTime,tickTime,tickTime};
    
	Fixture carFixture;
    
	
	/**
	 * True once the stored level is past Levels.TOTALLEVELS, which makes CreateB2WGameLayer show
	 * the closing dialog instead of building a level.
	 */
	boolean CheckifBiggerThanTotalLevels(){
		boolean res=false;
		if(levelToPlay>Levels.TOTALLEVELS){
			res=true;
		}
		return res;
	}
	
	/**
	 * Builds the dialog on the Android UI thread through runOnUiThread. Because it cannot be
	 * cancelled, its OK button is the only exit, and that button replaces the scene with the main
	 * menu.
	 */
	public static void PopComingSoon(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable(){
		    @Override
		    public void run() {
			    AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
			    builder.setMessage("To be continued...");
			    builder.setCancelable(false);
			    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
		    				CCScene scene = MainView.scene(B2WMainActivity.MAINMENU_SCENE_TAG);
		    				CCDirector.sharedDirector().replaceScene(scene);
			           }
			    });

			    // create alert dialog
			    builder.setIcon(R.drawable.appicon);
			    AlertDialog alert = builder.create();

			    // show it
			    alert.show();
		    }
		});
	}
	
	/**
	 * The flag is final so the Runnable can capture it; the banner change itself runs on the UI
	 * thread.
	 */
	public static void setBannerVisibility(final boolean vis) {
		B2WMainActivity.app.runOnUiThread(new Runnable() {
			public void run() {
				B2WMainActivity.app.setVisibilityBanner(vis);
			}
		});
	}
    
    
    
	/**
	 * The scale factors must be set before CreateB2WGameLayer, because Utility receives PTM_RATIO.
	 * Touches stay disabled while the level is built, since ShowLoadingDialog turns them off and
	 * DismissLoadingDialog turns them back on.
	 */
	public B2WGameLayer(){
		super(ccColor4B.ccc4(0, 0, 0, 0));
		
		PTM_MULTIPLIER = (B2WMainActivity.screenSize.width*0.5f)/480f;	//higher value -- more gravity 
		PTM_RATIO = 32f*PTM_MULTIPLIER; //bigger value -- more forces 
		// Velocity bounds in meters per second, scaled by screen height and divided by the
		// multiplier. With both factors at 1, the minimum is 3 and the maximum is 15 on each axis.
		minBallVelocity = new Vec2((3f*B2WMainActivity.heightScalefactor)/PTM_MULTIPLIER, (3f*B2WMainActivity.heightScalefactor)/PTM_MULTIPLIER);
		maxBallVelocity = new Vec2((15f*B2WMainActivity.heightScalefactor)/PTM_MULTIPLIER, (15f*B2WMainActivity.heightScalefactor)/PTM_MULTIPLIER);
		// Defaults to level 1 when nothing is stored.
		levelToPlay=ConfigUtil.GetIntegerFromConfig("levelToplay",1);
		b2wgamelayer=this;

		B2WMainActivity.loadVideoAd();
		ShowLoadingDialog(this);
		CreateB2WGameLayer();
		DismissLoadingDialog(this);
		
		MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_GAMESTART);

	}

	/**
	 * Requests the banner only when config has no "full" entry and no banner has been requested
	 * yet.
	 */
	public static void ShowBanner(){
		if(B2WMainActivity.config.get("full")==null){
			B2WMainActivity.app.runOnUiThread(new Runnable(){
				public void run() {
					if(!B2WMainActivity.ads.isBannerRequested()){
						B2WMainActivity.ads.showBanner(B2WMainActivity.app, B2WMainActivity.BannerSpace);
					}
				}
			});
		}
	}
	
	/**
	 * The build order matters: the car is placed on the ground, the edge and ground bodies need
	 * the world, the car body needs both, and the ball is placed on the car.
	 */
	private void CreateB2WGameLayer(){

		if(CheckifBiggerThanTotalLevels()){
			PopComingSoon();
		}else{
			//Particles
			partMng = new MyParticlesManager(this);

			stopAllActions();
			setTag(GAME_LAYER_TAG);

	   		
			//Utils - it is very important to initiate private vars on new
			//so in case someone navigates there fields don't contain old vars
			util =  new Utility(this, PTM_RATIO);
			
			//sounds
			MusicAndEffect.PreloadEffectsIfnot();

			//Stop-Cancel previous schedules
			util.StopSchedules(this, schedules);
	   		
			//CCMenu
			this.CreateButtonsAndLabels();
			
			//addition
			ground = util.AddGround(this, 1, GROUND1_TAG-1,GROUND1_TAG);

			util.AddSide(this, 1,-1, SIDE_TAG,levelToPlay);

			car = util.AddCar(this, ground, 1,-1,CAR_TAG);

			boxW = BoxWorld.BWorld(gravity, false, PTM_RATIO);
						
			// Two separate static bodies are created: one holds the side edges and the other the
			// ground edge, and createCarBody receives both.
			edgeBody = util.createEdgeBody(boxW, BodyType.STATIC, null);
			groundBody = util.createEdgeBody(boxW, BodyType.STATIC, null);
			

			util.CreateEdges(boxW, edgeBody,util.bottomCenter_,util.sideScaledOffsetX_, util.sideScaledOffsetY_);

			util.CreateGroundEdge(boxW, groundBody);
			
			carBody = util.createCarBody(boxW, edgeBody, groundBody, car);

			//gifts
			gifts = new Gifts(this,boxW,util);
			gifts.CreateShield(Gifts.NUMOF_SHIELD_TOUCH);

	   		brickBody = util.CreateBricks(boxW, this,-1,levelToPlay);
			
			mainBall = util.AddBall(this, car, -1,BUBBLE_BASE_TAG);
			mainBallBody = util.CreateBallBody(boxW, this, mainBall);
			
			// Starts the ball with the velocity configured for the current level's bricks.
			util.SetInitialBallForceFromVelocity(util.brks.levelInitialVelocity);
			
			
		    z_order++;
		    z_order++;
	   		
	   		CacheInitialTextures();
	   		
	   		CreateBallAndWinParticles();
	   		
	   		CreateBottomItems();
	   		
	   		//Banner and interstitial
	   		ShowAds();
	   		
		}
		
	}
	
	/**
	 * Loads every ball image, Bubbles/0.png up to NUM_OF_BALL_IMAGES minus one, plus the wrecking
	 * ball, into the texture cache before play starts.
	 */
	void CacheInitialTextures(){
		for(int i=0;i<Utility.NUM_OF_BALL_IMAGES;i++){
			CCTextureCache.sharedTextureCache().addImage("Bubbles/"+i+".png");
		}
		CCTextureCache.sharedTextureCache().addImage("Bubbles/wreckingBall.png");
	}
	
	/**
	 * Creates 10 ball emitters and 15 win emitters in advance, all attached to mainBall.
	 */
	void CreateBallAndWinParticles(){
		//preload few balls and Wins
   		for(int i=0;i<10;i++){
   			partMng.CreateBallEmitter(mainBall);
   		}
   		for(int i=0;i<15;i++){
   			partMng.CreateWinEmitter(mainBall);
   		}		
	}
	
	void ShowAds(){
		// The banner is shown only from level 2 onward.
		if(levelToPlay>1){
			setBannerVisibility(true);
		}
		CCCallFuncN func1 = CCCallFuncN.action(this, "ShowInterstitial");
	}

	/**
	 * Takes the node argument that a CCCallFuncN callback supplies. The ad is shown only when
	 * config has no "full" entry and the game has not started.
	 */
	public void ShowInterstitial(Object sender){
		if(B2WMainActivity.config.get("full")==null&&!gameStarted){
			B2WMainActivity.app.runOnUiThread(new Runnable(){
				public void run() {

					B2WMainActivity.ads.showInterstitial();
				}
			});
		}
	}
	
	void initValues(){
	}
	
   	void CreateButtonsAndLabels(){
   	}
	
   	void CreateBottomItems(){
   		//create coin stars and balls.
   		float h = ground.getContentSize().height*ground.getScaleY();
   		botItems = new BottomItems(this,B2WMainActivity.screenSize.width,h*0.8f,ground.getZOrder()+1);
   		botItems.SetScaleOfItems(2,2,2);
   		botItems.setItemSpace(6*B2WMainActivity.widthScalefactor);
   		botItems.setMargin(0);
   		botItems.Create();
   		botItems.CreateAllLabels(1);
   		// Shows one life icon fewer than NUM_OF_LIFE, so three lives give two icons.
   		botItems.CreateLives(NUM_OF_LIFE-1);
   		botItems.levelBmf.setString(levelToPlay+"");
   		
   	}
   	
	/**
	 * Menu callback: the tag of the pressed item decides which action Utility runs.
	 */
	public void ButtonCallback(Object sender){
	   	CCMenuItemWithScaleAction item = (CCMenuItemWithScaleAction) sender;
	   	int tag = item.getTag();
	   	util.DoButtonJob(this, item, tag);
	}
	
	public void StopSchedules(){
		// Stops the schedules of the layer stored in the static b2wgamelayer, which the
		// constructor sets to the most recently built layer.
		util.StopSchedules(b2wgamelayer, schedules);
	}
	
	public void UpdateCleanBubble(float dt){
		util.CleanBubble(this, boxW);
	}

	public void UpdateCleanBricks(float dt){
		util.CleanBrick(this,boxW);
	}
	
	public void UpdateHurdleBrickView(float dt){
		util.UpdateHurdleBrickView(this, boxW);
	}
	
	public void UpdateCleanShield(float dt){
		util.CleanShield(this,boxW);
	}
	
	public void updateGiftsToCreate(float dt){
		util.updateGiftsToCreate();
	}
	
	public void updateGiftsToApplyAction(float dt){
		util.updateGiftsToApplyAction();
	}
	
	public void updateHaloSprite(float dt){
		util.updateHaloSprite();
	}
	
	public void UpdateSprites(float dt){
		util.updateSprites(boxW,BUBBLE_BASE_TAG,dt,maxBubbleSpeed, true);
	}
	
	/**
	 * Its tickTimes entry is 1, so it runs once per second rather than every frame.
	 */
	public void CheckVelocityY(float dt){
		util.CheckVelocityY(dt);
	}
	
	public void UpdateRequiredBallsVelocity(float dt){
		util.UpdateRequiredBallsVelocity(dt);
	}
		
	public void handleGameResult(float dt){
		// Receives the schedule names so that Utility can stop them when the level ends.
		util.handleGameResult(boxW,this,schedules);
	}
	
	public void UpdateExplosions(float dt){
		util.UpdateExplosions(this, boxW);
	}
	
	public void UpdateSoundEffectCntctListener(float dt){
		util.UpdateSoundEffectCntctListener(boxW);
	}
	
	public void updateGiftPos(float dt){
		util.updateGiftPos(dt);
	}
	
	/**
	 * This method is not in schedules; it only forwards dt to Gifts.
	 */
	public void updateNarrowBar(float dt){
		gifts.updateNarrowBar(dt);
	}
	
	public void updateWideBar(float dt){
		gifts.updateWideBar(dt);
	}
	
	public void updateBallScale(float dt){

	}

	public void updateBallScaleTimer(float dt){
    }
	   	
	public void updateHideBall(float dt){
		gifts.updateHideBall(dt);
	}
	   	
	public void updateHideBallTimer(float dt){
		gifts.updateHideBallTimer();
	}
	
	public void updateSpeedBallTimer(float dt){
		gifts.updateSpeedBallTimer();
	}
	   	
	public void ShieldViewUpdate(float dt){
		//TODO:Optimise 
		gifts.ShieldViewUpdate();
	}
	
	public void wreckBallUpdate(float dt){
		//TODO:Optimise 
		gifts.WreckingBallViewUpdate();
	}
	
	public void LaserUpdate(float dt){
		//TODO:Optimise 
		gifts.LaserViewUpdate();
	}
	
	public void updateLaserTexture(float dt){
		//TODO:Optimise 
		gifts.updateLaserTexture();
	}
	
	public void updateLaserBrickContact(float dt){
		gifts.updateLaserBrickContact();
	}
	
	public void UpdateGun(float dt){
		gifts.UpdateGun(dt);
	}	
	
	public void UpdateBulletsSpeed(float dt){
		gifts.UpdateBulletsSpeed();
	}	
	
	public void UpdatecleanBullets(float dt){
		gifts.UpdateCleanBullets(dt);
	}	
	
	public void UpdateSticky(float dt){
		gifts.UpdateSticky();
	}
	

	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		// Every touch starts out as a tap; any move event clears this, and FirstTapControl may
		// restore it when the touch ends.
		isTap=true;
		// Converts Android view coordinates, which have y pointing down, into GL coordinates,
		// which have y pointing up.
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		touchBeganLocation=location;
		touchMoveStart=touchBeganLocation;		
		return true;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		if(touchBeganLocation!=null){
			if(touchMoveStart!=null){

				isTap=false;
				CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
				
				if(gameControl == B2WMainActivity.gameControlType.touch)
				{
					// Before the first tap, the car moves by the finger's offset rather than to
					// the finger. For example, a move from x=100 to x=130 shifts a car at x=240 to
					// x=270.
					if(numberOfTap==0){
						float deltaX = location.x - touchMoveStart.x; 
						// Resets the reference point so that each move event adds only the new
						// offset.
						touchMoveStart=location;
						CGPoint newLoc = CGPoint.ccp(car.getPosition().x+deltaX, car.getPosition().y);
						if(!gameIsPaused)
						util.UpdateCarPosAndRot(car, newLoc,false);
						//NOT VERY IMPORTANT --->If game is not running car was moved and we need to move the pos of the ball too;
						if(!gameIsRunning && !gameover && !gameIsPaused){
							util.UpdateBallPos(car);
						}
						// In this relative-drag branch the event is reported as not handled.
						return false;
					}
					// After the first tap, the car jumps straight to the finger's position.
					if(!gameIsPaused)
					util.UpdateCarPosAndRot(car, location,false);
				}
				//NOT VERY IMPORTANT --->If game is not running car was moved and we need to move the pos of the ball too;
				if(!gameIsRunning && !gameover && !gameIsPaused){
					util.UpdateBallPos(car);
				}
				
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		if(touchBeganLocation!=null){
			if(touchMoveStart!=null){
				touchEndLocation = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
				if(!gameover)
				{	
					// A touch that ended within the tolerance counts as a tap, even if small move
					// events cleared isTap.
					if(FirstTapControl()){
						isTap=true;
					}
					if(gameControl == B2WMainActivity.gameControlType.touch && isTap)
					{
						// Only taps after the first one move the car, and they move it to where
						// the touch began.
						if(isTap && numberOfTap>0){
							util.UpdateCarPosAndRot(car, touchBeganLocation,isTap);
						}
					}
					if(gameControl == B2WMainActivity.gameControlType.tilt){
						//
					}
					// Each tap may start, launch or resume the game, and it counts toward
					// numberOfTap.
					if(isTap){	
						CheckBeginStart();
						numberOfTap++;
					}
					isTap = false;
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean ccTouchesCancelled(MotionEvent event)
	{
		// A cancelled touch is never a tap; under touch control the car's rotation is reset.
		isTap = false;
		if(gameControl == B2WMainActivity.gameControlType.touch)
		{
			util.ResetCarRotation(car);
		}
		if(gameControl == B2WMainActivity.gameControlType.tilt){
			
		}
		return true;
	}
	
	/**
	 * The three checks are independent. The first sets up the world on the first life only, the
	 * second launches the ball while the game has not started, and the third resumes a paused
	 * game.
	 */
	void CheckBeginStart(){
		if(!gameover){
			touchEnd=false;
			if(!nextlife){
				util.StartGame(this, boxW,touchBeganLocation, car, edgeBody, carBody, schedules, tickTimes);
				//Create Joint
			   	util.CreateCarControl(boxW, car,ground, edgeBody, carBody, touchBeganLocation);
			   	
				cl = util.CreateContactlistener(boxW, B2WMainActivity.gameType.Time);
			}
		}
		if(!gameStarted){
			// Aims the first launch from the point where the tap began.
			util.setInitialBallForce(this, touchBeganLocation);
			util.StartBall();
			mainBall.StartTail(this);
			CCCallFuncN func1 = CCCallFuncN.action(this, "StartGiftToUse");
			//Delay to show the gift after ball has fallen down
			this.runAction(CCSequence.actions(CCDelayTime.action(0.2f), func1));

			setBannerVisibility(false);
			MusicAndEffect.StartMusic();

			CheckNotifications();
	   		
		}
		// Resuming is done by a tap: it restarts the scheduler and actions and removes the resume
		// text.
		if(gameStarted&&gameIsPaused){
			//resume game
			resumeSchedulerAndActions();
	   		if(util.resumeTxt!=null)
	   			util.resumeTxt.removeSelf();
	   		gameIsPaused=false;
		}
	}

	/**
	 * Applies a gift that was chosen before play, then writes "0" to its HeroN config key so it is
	 * used only once.
	 */
	public void StartGiftToUse(Object sender){
		int type=GetGiftTypeToUse();
		
		if(type!=0){
			gifts.ApplyGiftAction(null, type);
			for(int i = 0;i<BuyGiftsLayer.giftTypes.length;i++){
				if(type == BuyGiftsLayer.giftTypes[i]){
					B2WMainActivity.config.put("Hero"+(i+1), "0");
					break;
				}
			}
		}

	}
	
	/**
	 * Returns the gift type of the first HeroN key whose value is 2, or 0 if there is none. For
	 * example, if only Hero3 is 2, the result is giftTypes[2].
	 */
	int GetGiftTypeToUse(){
		int res=0;
		for(int i = 0;i<BuyGiftsLayer.giftTypes.length;i++){
			if(ConfigUtil.GetIntegerFromConfig("Hero"+(i+1), 0)==2){
				res=BuyGiftsLayer.giftTypes[i];
				break;
			}
		}
		return res;
	}
	
	boolean FirstTapControl(){
		boolean res=false;
		// Both the x and y movement must stay under widthScalefactor times 10. With a factor of
		// 1.5, a movement of 12 by 3 pixels counts as a tap.
		if(Math.abs(touchEndLocation.x-touchBeganLocation.x)<B2WMainActivity.widthScalefactor*TAPSENSITIVITY && Math.abs(touchEndLocation.y-touchBeganLocation.y)<B2WMainActivity.widthScalefactor*TAPSENSITIVITY ){
			res=true;
		}
		return res;
	}
	   	  
   	void CheckNotifications(){
   		// Notifications are sent on the first life only, not after a continue.
   		if(!nextlife){
	   		Notifications.NotifyToParticles();
   		}
   	}
	   	  
	public void HideCoinsWon(Object sender){
		gifts.cwi.RunToInitialPos();
	}
	
	public void RemoveBitmapFont(Object sender){
		// Used as a CCCallFuncN target: the sender is the finished label, which removes itself.
		CCBitmapFontAtlas bmf = (CCBitmapFontAtlas)sender;
		bmf.removeSelf();
	}
	
	public void RemoveFadingCoin(Object sender){
		CCSprite sp = (CCSprite)sender;
		sp.removeSelf();
	}	
	
	public void ShowWin(Object sender){
		// Touches are disabled so that input cannot act on the level once it is won.
		setIsTouchEnabled(false);
		ShowWinDialog();
	}
	
	private void ShowWinDialog(){
		gifts.CleanUpBullets();
		CCNode ground = this.getChildByTag(GROUND1_TAG);
		// Adds an orange layer with alpha 200 one z-level above the ground, after any bullets have
		// been cleaned up.
		ccColor4B col = ccColor4B.ccc4(255, 102, 0, 200);
		CCColorLayer cl = CCColorLayer.node(col);
		this.addChild(cl, ground.getZOrder()+1);
	}

    public static CCScene scene(int tag)
    {
    	CCScene scene;
    	scene = CCScene.node();
    	scene.setTag(tag);
    	sceneTag=tag;
    	// A new layer is built on every call and stored in instB2WGameLayer; sceneTag keeps the
    	// tag that was requested last.
    	instB2WGameLayer = new B2WGameLayer();
    	
		scene.addChild(instB2WGameLayer);
		
		
    	// Returns a 0.5-second zoom-flip transition into the scene rather than the scene itself.
    	return CCZoomFlipAngularTransition.transition(0.5f, scene, 1);
    }
	 
	public static CCMenu CreateMenuButton(CCLayer lay, String imagePath, String callBack, CGPoint loc, float scale, float selectedScale, int itemtag, int menuTag, int z){
		// The callback is named as a method string that is invoked on lay; the item and the menu
		// carry separate tags.
		CCMenuItemWithScaleAction item = CCMenuItemWithScaleAction.item(imagePath, scale,selectedScale, lay, callBack);
		item.setTag(itemtag);
		CCMenu menu= CCMenu.menu(item);
		menu.setTag(menuTag);
		menu.setPosition(loc);
		lay.addChild(menu, z);
		return menu;
	}    
	    
	public static void ShowLoadingDialog(CCLayer lay){
		// Touch is disabled on the calling thread right away, while the dialog is shown later on
		// the UI thread.
		lay.setIsTouchEnabled(false);
		
		B2WMainActivity.app.runOnUiThread(new Runnable(){
			public void run() {
				B2WMainActivity.app.ShowLoadingDialog();
			}
		});
	}
	
	public static void DismissLoadingDialog(CCLayer lay){
		lay.setIsTouchEnabled(true);
		B2WMainActivity.app.runOnUiThread(new Runnable(){
			public void run() {
				B2WMainActivity.app.DismissLoadingDialog();
			}
		});
	}
	
	public static void Delay(int millis){
		B2WMainActivity.app.onWait(millis);
	}

	public void backCallback(Object sender){
		
	}
	
	public static void showAlert(final String mes){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable(){
		    @Override
		    public void run() {
			    AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
			    builder.setMessage(mes);
			    builder.setCancelable(false);
			    // The OK button does nothing beyond closing the dialog.
			    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			           }
			    });

			    // create alert dialog
			    builder.setIcon(R.drawable.appicon);
			    AlertDialog alert = builder.create();
			    
			    // show it
			    alert.show();
		    }
		});
		
	}
	
	
    /*********************************************OPACLAY LAYERS METHOD******************/
	
	public boolean ShowContinueLayer(){
		// Pauses everything before the overlays are added. The dim layer sits at z 100, the
		// continue panel at 101, and the panel's coin cost is multiplied by continues plus one:
		// 1x, then 2x, then 3x.
		pauseSchedulerAndActions();
		setIsTouchEnabled(false);
		float wid = Screen.screenSize.width/2f;
		float hei = Screen.screenSize.height/3f;
		AddOpacLayer();
		contlay = new ContinueLayer(wid,hei);
		contlay.MultiplyRequiredCoinsWith(gameContinueNumber+1);
      	this.addChild(contlay, 101,MainView.CONTLAY_TAG);
        contlay.AnimateLayerOpen();
        return true;
	}
	
	/**
	 * contlay must already exist, because ShowLayersWhenShop hides it. The shop is added at z 105,
	 * above both the dim layer and the continue panel.
	 */
	public boolean ShowShopLayer(ShopCoinListener shopListener){
		ShowLayersWhenShop(false);
		shoplay = new ShopCoinsLayer();
      	this.addChild(shoplay, 105,MainView.BUYITEMSLAYER_TAG);
		MainView.AnimateMenuPopup(shoplay);
		return true;
	}
	
	void ShowLayersWhenShop(boolean visible){
		contlay.setVisible(visible);
	}
	
	//OpacLayer stuff
	void AddOpacLayer(){
		setIsTouchEnabled(false);
        // The dim layer is kept in opacLayer so that RemoveOpacLay can take it away later.
        opacLayer = new OpacLayer(MainView.COLOR_BLACK_4B,200,0.2f);
        this.addChild(opacLayer,100);
        opacLayer.FadeTo();
	}
	
    /**
     * Receives a child layer that has been removed and chooses the follow-up from that layer's
     * type.
     */
    public void AfterRemoveALayer(CCLayer child){
    	
    	if(child instanceof ContinueLayer){
    		doReturnFromContinueLayer();
    	}
    	
    	if(child instanceof ShopCoinsLayer){
    		doReturnFromShopCoinsLayer();
    	}
    }
    
    /**
     * Shows the continue panel again, restarts its timer and refreshes its coin count after
     * shopping.
     */
    private void doReturnFromShopCoinsLayer(){
    	ShowLayersWhenShop(true);
    	if(contlay!=null){
	    	contlay.setIsTouchEnabled(true);
	    	contlay.StartTimeBar();
	    	contlay.updateCoins();
    	}
    }

    private void doReturnFromPauseLayer(){
    	setIsTouchEnabled(true);	//in case
    	resumeSchedulerAndActions();
    	RemoveOpacLay();
    	MusicAndEffect.ResumeMusic();
    }
    
    /**
     * The dim layer is removed in both cases. A refusal ends the game, while acceptance adds a new
     * ball and resumes play.
     */
    private void doReturnFromContinueLayer(){
    	RemoveOpacLay();
    	if(userRejectToContinue){
    		util.gameOver(this, schedules);
    	}else{
    		//New life
    		
    		NUM_OF_LIFE = 2;//Start the new life with just 2
    		util.createNewGameBall(this, boxW); //creates a new ball
    		//resume
    		setIsTouchEnabled(true);
    		resumeSchedulerAndActions();
    		MusicAndEffect.ResumeMusic();
    		if(util.resumeTxt!=null)
    			util.resumeTxt.removeSelf();
    		
    		// Raises the cost multiplier for the next continue.
    		gameContinueNumber++;
    	}
    }
    
    void RemoveOpacLay(){
    	// Because of the null check and the reset to null, calls after the first do nothing.
    	if(opacLayer!=null){
    		opacLayer.Remove();
    		opacLayer=null;
    	}
    }
    
	
}
