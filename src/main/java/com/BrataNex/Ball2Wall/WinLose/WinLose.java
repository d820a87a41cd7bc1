/*
 * Builds the end-of-level layer shown after a win or a loss, and returns to the game scene when
 * the player taps. On a win, it turns leftover gifts, balls, points and spare lives into coins,
 * then adds points and coins to the saved totals and advances the level. It also slides two word
 * sprites toward the centre in small physics worlds and fires particle bursts for about 15
 * seconds. On a loss, a game-over image drops in from the top. In both cases the interstitial ad
 * and a share button run, and touch input is enabled only once the result text or coins are
 * showing.
 */
package com.BrataNex.Ball2Wall.WinLose;

import static com.BrataNex.Ball2Wall.B2WMainActivity.ads;
import static com.BrataNex.Ball2Wall.B2WMainActivity.config;
import static com.BrataNex.Ball2Wall.B2WMainActivity.fontFile1;
import static com.BrataNex.Ball2Wall.B2WMainActivity.heightScalefactor;
import static com.BrataNex.Ball2Wall.B2WMainActivity.screenSize;
import static com.BrataNex.Ball2Wall.B2WMainActivity.widthScalefactor;

import android.view.MotionEvent;

import com.BrataNex.Ball2Wall.B2WGameLayer;
import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.BoxWorld;
import com.BrataNex.Ball2Wall.CoinsWonItem;
import com.BrataNex.Ball2Wall.Common.MathUtil;
import com.BrataNex.Ball2Wall.ConfigUtil;
import com.BrataNex.Ball2Wall.Gifts;
import com.BrataNex.Ball2Wall.MusicAndEffect;
import com.BrataNex.Ball2Wall.MyBall;
import com.BrataNex.Ball2Wall.MyGift;
import com.BrataNex.Ball2Wall.MySpriteWithPath;
import com.BrataNex.Ball2Wall.Particles.WinExplosion;
import com.BrataNex.Ball2Wall.TextItem.TextItem;
import com.BrataNex.Ball2Wall.Utility;

import java.util.Iterator;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyType;

/**
 * The static winlose field points at the newest instance so other code can reach the running
 * layer.
 */
public class WinLose extends CCLayer {

	public static WinLose winlose;
	CCSprite well,done;
	BoxWorld boxWL,boxWR;

	Utility utilL,utilR;

    /**
     * Inclusive bounds passed to the random picker that chooses a brick texture number for each
     * win particle burst.
     */
    static int pathMin = 1;
    static int pathMax = 5;
    /**
     * Pixels per physics metre, shared by both Box2D worlds and their Utility helpers.
     */
    static float PTM_RATIO=32;

    final String gameOverPath="WinLose/gameover.jpg";
	private String appLink = "https://play.google.com/store/apps/details?id=com.example.app&hl=en";

    /**
     * Horizontal gravity scaled to screen width: the left world pulls toward +x and the right
     * world toward -x, so each word slides toward the centre line.
     */
    Vec2 gravityL = new Vec2(3 * widthScalefactor,0);
    Vec2 gravityR = new Vec2(-3*widthScalefactor,0);
    /** tick-time */
    float tickTime = 1.0f / 60.0f;
    /** scheduler */
    String []schedules = {"UpdateWorldStep", "UpdateSprites"};
    /**
     * Interval in seconds for each name in schedules, passed as a pair to Utility.InitSchedules.
     */
    float[] tickTimes = { tickTime, tickTime,tickTime };
	
	/**
	 * Seconds added up across EmitterScheduler ticks; it decides when the burst phase ends.
	 */
	float emitTime=0;
	/**
	 * Counts touch-began events, so a touch that only ends on this layer cannot start a new game.
	 */
	int touchCount=0;
	
	/**
	 * Game points needed per bonus coin; the division is integer, so any remainder is lost.
	 */
	private static int POINTSNUM_FORCOIN = 300;
	int coinsWon;
	
	public WinLose(boolean win)
	{		
		// Starts from the coins collected during play; the Evaluate methods add bonuses on top
		// before the total is saved.
		this.coinsWon = B2WGameLayer.gameCoinNumber;
		winlose=this;
		
		MusicAndEffect.MPFinishMusic();
		// Bullets are cleaned up before either branch, so no leftover shots stay in the game layer
		// under the result screen.
		B2WGameLayer.gifts.CleanUpBullets();
		
		if(win)
			Win();
		else
		{
			MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_LOSE);
			Lose();
		}
		
		// Runs on both paths, so an ad can appear after a win and after a loss.
		ShowAds();
		
		createShareButton();
	}
	
	void createShareButton()
	{
		float scale = 0.15f*widthScalefactor;
		float height = 40*heightScalefactor;
		
		// The button starts above the visible area, at 1.2 times the screen height, so it is
		// hidden until the move action below runs.
		CCMenu menu = B2WGameLayer.CreateMenuButton(this, "WinLose/share.png", "shareCallback", CGPoint.ccp(screenSize.width/2,screenSize.height*1.2f), scale, 0.8f, 90, 91, this.getZOrder()); 

		float x=screenSize.width/2,y=(screenSize.height-height);
		// After a 1 s pause, the button slides down in 0.2 s to 40 scaled pixels below the top
		// edge.
		menu.runAction(CCSequence.actions(CCDelayTime.action(1.0f), CCMoveTo.action(0.2f, CGPoint.ccp(x, y))));
	}
	
	public void shareCallback(Object sender) {
		Share.sharewithChooser(appLink);
	}
	
	void ShowAds()
	{
		// The call is queued as an action with zero delay instead of being made directly, so it
		// runs from the scene's action update and not inside the constructor.
		CCCallFuncN action = CCCallFuncN.action(this, "ShowInterstitial");
		float delay = 0.0f;

		this.runAction(CCSequence.actions(CCDelayTime.action(delay), action));
	}
	
	public void ShowInterstitial(Object sender)
	{
        // An interstitial shows only when the config has no "full" entry; any value under that key
        // suppresses it.
        if(config.get("full") == null)
        {
        	// The ad call is posted to the Android UI thread because this code runs on the game's
        	// rendering thread.
        	B2WMainActivity.app.runOnUiThread(new Runnable() {
        		
        		@Override
        		public void run() {
        			ads.showInterstitial();
        		}
        	});
        }        
	}	
	
	void Lose() {
		B2WGameLayer.gifts.cwi.removeSelf();
		GameOverSprite();
	}

	/**
	 * Order matters: the Evaluate steps must raise coinsWon before UpdateTotalCoins saves it, and
	 * WriteToFile runs last so the saved file holds all three config updates.
	 */
	void Win() {
		B2WGameLayer.gifts.cwi.removeSelf();
		EvaluateRemainingItems();
		UpdateTotalPts();
		UpdateTotalCoins();
		UpdateLevelNum();
		
		// Starts the particle bursts every 0.5 s; CreateRandomEmitter stops them after about 15 s.
		schedule("EmitterScheduler", 0.5f);
		
		CCCallFuncN action = CCCallFuncN.action(this, "ShowCoinsWon");
		this.runAction(CCSequence.actions(CCDelayTime.action(1.0f),action));
		
		createB2dText();
		
		WriteToFile();
	}

	public static void WriteToFile()
	{
		// Persisting the config is posted to the UI thread, so the write happens after this call
		// returns.
		B2WMainActivity.app.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				B2WMainActivity.app.UpdateConfigFile();
			}

		});
	}

	void GameOverSprite() {
		CCSprite goversp=CCSprite.sprite(gameOverPath);
		// X and Y are scaled separately so the image fills the screen exactly, even if that
		// stretches it.
		goversp.setScaleX(screenSize.width/goversp.getContentSize().width);
		goversp.setScaleY(screenSize.height/goversp.getContentSize().height);
		// With a bottom-centre anchor at y = screen height, the image starts just above the screen
		// and, after the 1 s move to y = 0, covers the whole screen.
		goversp.setAnchorPoint(0.5f, 0);
		float x = screenSize.width/2, y = screenSize.height;
		goversp.setPosition(x, y);
		addChild(goversp,-1);
		
		CCCallFuncN action = CCCallFuncN.action(this, "ShowGoverText");
		// The "tap to play again" text and touch input are enabled only after the drop finishes.
		goversp.runAction(CCSequence.actions(CCMoveTo.action(1, CGPoint.ccp(x,0)), action));
	}

	public void ShowGoverText(Object sender)
	{
		CreatePlayNextTxt("Tap to Play Again");
		setIsTouchEnabled(true);
	}

	void createB2dText()
	{
		utilL = new Utility(PTM_RATIO);
		utilR = new Utility(PTM_RATIO);

        // Each word gets its own world with its own sideways gravity, so the two words never
        // collide with each other.
        boxWL = BoxWorld.BWorld(gravityL, false,PTM_RATIO);
        boxWR = BoxWorld.BWorld(gravityR, false,PTM_RATIO);

        Body edgeBL = utilL.createEdgeBody(boxWL, BodyType.STATIC,null);
        Body edgeBR = utilR.createEdgeBody(boxWR, BodyType.STATIC,null);

        // A static vertical edge on the screen's centre line (x = width/2 in metres) is added in
        // both worlds, and it stops each sliding word at the middle.
        float sideCenter = screenSize.width/2/PTM_RATIO;
        float sideTop = screenSize.height/PTM_RATIO;
        float sideBot = 0/PTM_RATIO;
        boxWL.createEdgeShapeAndFixture(edgeBL, null, new Vec2(sideCenter, sideBot), new Vec2(sideCenter, sideTop), Utility.DEFAULT_CATBITS, 1, 0.5f,
        		1000);
        boxWR.createEdgeShapeAndFixture(edgeBR, null, new Vec2(sideCenter, sideBot), new Vec2(sideCenter, sideTop), Utility.DEFAULT_CATBITS, 1, 0.5f,
        		1000);

        // The well and done sprites must exist before bodies are attached to them in the next two
        // calls.
        CreateWinText();
        
        CreateTextItemBody(boxWL,well);
        CreateTextItemBody(boxWR,done);
        
        InitSchedules(utilL);
        InitSchedules(utilR);
	}
	
    Body CreateTextItemBody(BoxWorld bw, CCSprite itemThemeImage)
    {
    	// The body is a circle whose radius is half the sprite's scaled width, placed at the
    	// sprite's current position.
    	float itemWidth = itemThemeImage.getContentSize().width*itemThemeImage.getScaleX();
        Body bdy = bw.createBody(itemThemeImage, BodyType.DYNAMIC, itemThemeImage.getPosition().x, itemThemeImage.getPosition().y,true);

        {//Gen shape
            Shape shape = bw.createCircleShape(itemWidth/2, CGPoint.ccp(0,0));
            bw.createFixture(bdy,shape,null,1000,1,0.5f);
        }
        
        return bdy;
    }

	public void InitSchedules(Utility util)
	{
		util.InitSchedules(this,schedules,tickTimes);
	}
	
	public void StopSchedules(Utility util)
	{
		util.StopSchedules(this, schedules);
	}
	
    public void UpdateWorldStep(float dt)
    {
    }
    
    public void UpdateSprites(float dt)
    {
        // Both worlds are updated on every UpdateSprites tick so the two word sprites follow their
        // bodies.
        utilL.updateSprites(boxWL,0,dt,10,true);
        utilR.updateSprites(boxWR,0,dt,10,true);
    }

	
	public void ShowWinText(Object sender)
	{

	}
	
	public void EmitterScheduler(float dt)
	{
		CreateRandomEmitter(dt);
	}
	
	public void StopEmitter()
	{
		unschedule("EmitterScheduler");
	}
	
	void CreateRandomEmitter(float dt)
	{
		// emitTime adds up elapsed time, not a count. With the 0.5 s interval, emitters keep firing
		// until more than 15 s have passed.
		emitTime+=dt;
		MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_WIN);
		
		// Once more than 15 s have built up, the bursts stop, a downward y-gravity of -10 is added
		// so the words fall while still pushed sideways, and the continue prompt appears.
		if(emitTime>15)
		{
			unschedule("EmitterScheduler");
			boxWL.world_.setGravity(new Vec2(gravityL.x,-10));
			boxWR.world_.setGravity(new Vec2(gravityR.x,-10));

			CreatePlayNextTxt("Tap to Continue");
			
			B2WGameLayer.partMng.RemoveParticles(B2WGameLayer.partMng.hWinParticles);
			return;
		}
		
		int pNo = MathUtil.GetRandomIntNumber(pathMin,pathMax);
		String path = "Bricks/"+pNo+".png";

		// Burst positions keep a 30-scaled-pixel margin from each screen edge; for example, with a
		// scale factor of 1 on a 480-wide screen, x falls between 30 and 450.
		int minW = (int)(30*widthScalefactor);
	    int maxW = (int)(screenSize.width-minW);
	    int x = MathUtil.GetRandomIntNumber(minW,maxW);
	    
	    int minH = (int)(30*heightScalefactor);
		int maxH = (int)(screenSize.height-minH);
	    int y = MathUtil.GetRandomIntNumber(minH,maxH);
	    
	    // A burst is added only when the particle manager's emitterRate is above 0.1 and it can
	    // hand back a particle system that is not already active.
	    if(B2WGameLayer.partMng.emitterRate>0.1f)
	    {
	    	WinExplosion ps = (WinExplosion)B2WGameLayer.partMng.GetAvailableWinParticles(B2WGameLayer.partMng.hWinParticles);
			if(ps!=null && !ps.getActive())
			{
				ps.setPosition(CGPoint.ccp(x,y));
				ps.SetTexture(path);
				ps.setActive(true);
				ps.isUsed=true;
				addChild(ps,10);
			}
	    }
	}
	
	// Completed "well","done"
	void CreateWinText()
	{
		// The words start at opposite side edges, 15 scaled pixels in from each edge and two
		// thirds of the way up the screen.
		well = createSprite("WinLose/well.png", 0.3f * widthScalefactor, 0 + widthScalefactor*15, screenSize.height * 2.0f / 3);
		done = createSprite("WinLose/done.png", 0.3f * widthScalefactor, screenSize.width - widthScalefactor*15, screenSize.height * 2.0f / 3);
	}
	
	public void ShowCoinsWon(Object sender)
	{
		CreateCoinsWon();
		// On a win, touch is enabled 1 s after the layer is built, so a tap can leave before the
		// bursts end.
		setIsTouchEnabled(true);
	}
	
	/***
	 * Create the item showing the coins won and move it to the screen centre.
	 */
	void CreateCoinsWon()
	{
		CGPoint coinPos = CGPoint.ccp(screenSize.width/2,screenSize.height/2);
		CoinsWonItem cwi = new CoinsWonItem(coinsWon, 0.2f);
		cwi.RunToTargetPos(coinPos);
		addChild(cwi,-1);
	}
	
	public void TxtSchedulerWell(float dt)
	{
		CreateRandomEmitter(dt);
	}
	
    CCSprite createSprite(String path,float scale, float x,float y) {
         CCSprite sp = CCSprite.sprite(path);
         sp.setScale(scale);
         sp.setPosition(x, y);
         addChild(sp,-10);

         return sp;
    }

    void updateTxtPosition(CCSprite sp, CGPoint initPos) {    
    	}

    void CreateTxtActions()
	{
		float excess = 0.5f*well.getContentSize().width*well.getScale();
		float x = screenSize.width / 2, y = screenSize.height / 2;
		float t=1.8f;
		well.runAction(CCSequence.actions(CCMoveTo.action(t, CGPoint.ccp(x - excess, y))));
		done.runAction(CCSequence.actions(CCMoveTo.action(0.5f, CGPoint.ccp(x + excess, y))));
	}
	
	void CreatePlayNextTxt(String txt)
	{
		TextItem playNextTxt = new TextItem(txt,screenSize.width*2.0f/3,screenSize.height/8,fontFile1);
		float x_pos = screenSize.width/2;
		// The prompt is placed 40 scaled pixels above the car sprite in the game layer, so that
		// sprite must still exist.
		float y_pos = B2WGameLayer.car.getPosition().y + 40*heightScalefactor;

		playNextTxt.setPosition(x_pos,y_pos);
		playNextTxt.StartBlink();

		addChild(playNextTxt,-1);
	}

	void EvaluateRemainingItems()
	{
		EvaluateGifts();
		EvaluateBalls();
		EvaluatePoints();
		EvaluateLife();
	}

	void EvaluatePoints() {
		//Convert points to coins
		int point = B2WGameLayer.gamePoint/POINTSNUM_FORCOIN;
		if(point>0) {
			// The floating "+N" label is placed next to the third bottom-bar item; the life bonus
			// below uses the first.
			CCSprite sp = B2WGameLayer.botItems.itemSprites[2];
			float x = sp.getPosition().x - sp.getContentSize().width * 0.3f * sp.getScaleX();
			float y = B2WGameLayer.botItems.height_ + sp.getContentSize().height * 0.5f * sp.getScaleY();

			CGPoint pos = CGPoint.ccp(x, y);
			CCBitmapFontAtlas bmf = B2WGameLayer.gifts.CreateFadingTextInfo("+" + point, pos);
			B2WGameLayer.gifts.CreateFadingCoin(bmf);
			coinsWon+=point;
		}
	}

	void UpdateTotalPts()
	{
		long totalPts = ConfigUtil.GetLongFromConfig("totPts",0);
		totalPts=totalPts+B2WGameLayer.gamePoint;
		B2WMainActivity.config.put("totPts",""+totalPts);
	}
	
	void UpdateTotalCoins()
	{
		int coins = ConfigUtil.GetIntegerFromConfig("coins",0);
		coins=coins+coinsWon;
		B2WMainActivity.config.put("coins",""+coins);
	}
	
	void UpdateLevelNum()
	{
		int curlev = ConfigUtil.GetIntegerFromConfig("curlevel",1);
		int levToPlay = ConfigUtil.GetIntegerFromConfig("levelToplay",1);
		
		// If the chosen level is below the highest reached level, only the chosen level moves on;
		// otherwise both move to chosen + 1. Example: levelToplay 4 and curlevel 4 both become 5,
		// while levelToplay 2 with curlevel 5 becomes 3 and curlevel stays 5.
		if(levToPlay<curlev)
		{
			config.put("levelToplay", ""+(levToPlay+1));
		}			
		else if(levToPlay==curlev)
		{
			config.put("levelToplay", ""+(levToPlay+1));
			config.put("curlevel", ""+(levToPlay+1));
		}
		else
		{
			config.put("levelToplay", ""+(levToPlay+1));
			config.put("curlevel", ""+(levToPlay+1));
		}
	}

	void EvaluateLife()
	{
		// Every life beyond the first is worth one coin; for example, NUM_OF_LIFE = 3 gives +2.
		int point = B2WGameLayer.NUM_OF_LIFE-1;
		if(point>0)
		{
			CCSprite sp = B2WGameLayer.botItems.itemSprites[0];
			float x = sp.getPosition().x - sp.getContentSize().width * 0.3f * sp.getScaleX();
			float y = B2WGameLayer.botItems.height_ + sp.getContentSize().height * 0.5f * sp.getScaleY();

			CGPoint pos = CGPoint.ccp(x, y);
			CCBitmapFontAtlas bmf = B2WGameLayer.gifts.CreateFadingTextInfo("+" + point, pos);
			B2WGameLayer.gifts.CreateFadingCoin(bmf);
			coinsWon+=point;
		}
	}
	
	void EvaluateBalls()
	{
		//Convert balls to coins
		Iterator<MyBall> iter = B2WGameLayer.util.ballsInfo.MyBalls_.iterator();

		for (; iter.hasNext(); )
		{
			MyBall b = iter.next();
			if (b != null)
			{
				MySpriteWithPath sp = (MySpriteWithPath)b.ballBody_.getUserData();
				float x = sp.getPosition().x - sp.getContentSize().width * 0.3f * sp.getScaleX();
				float y = sp.getPosition().y + sp.getContentSize().height * 0.5f * sp.getScaleY();

				CGPoint pos = CGPoint.ccp(x, y);
				CCBitmapFontAtlas bmf = B2WGameLayer.gifts.CreateFadingTextInfo("+1", pos);
				B2WGameLayer.gifts.CreateFadingCoin(bmf);
				coinsWon++;

				sp.removeSelf();
				B2WGameLayer.boxW.RemoveBody(b.ballBody_);
				// Removing through the iterator keeps the loop valid while the shared list
				// shrinks.
				iter.remove();
			}
		}
	}
	
	void EvaluateGifts()
	{
		//Apply the remaining active gifts and remove them
		Iterator<MyGift> iter = B2WGameLayer.gifts.getMyGiftList().iterator();

		for (; iter.hasNext();) {
			MyGift gift = iter.next();
			// Only active gifts are handled: each one is switched off and its node removed. Point
			// and coin gifts also get their effect applied, and a coin gift adds one more coin.
			if (gift != null && gift.isActive()) {
				int gt = gift.GetGiftType();
				{
					gift.setActive(false);
					if (gt == Gifts.POINT_1 || gt == Gifts.POINT_2
							|| gt == Gifts.POINT_3 || gt == Gifts.COIN) {
						B2WGameLayer.gifts.ApplyGiftAction(gift, 0);
					}

					if (gt == Gifts.COIN)
						coinsWon++;

					gift.removeSelf();
				}
			}
		}
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		touchCount++;
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Needs at least one touch-began on this layer before a release counts as a tap.
		if(touchCount>0)
		{
			// Touch is turned off first so a second release cannot replace the scene again.
			setIsTouchEnabled(false);
			PlayAgain();
		}
		return true;
	}

	void PlayAgain()
	{
		// The win particles are removed here too, because a tap can come before the 15 s cleanup
		// or after a loss.
		B2WGameLayer.partMng.RemoveParticles(B2WGameLayer.partMng.hWinParticles);
		CCScene scene = B2WGameLayer.scene(B2WMainActivity.GAME_SCENE_TAG);
        CCDirector.sharedDirector().replaceScene(scene);
	}
}
