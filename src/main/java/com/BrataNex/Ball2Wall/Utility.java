/*
 * Builds and runs one round of a brick-breaking game on top of cocos2d sprites and a JBox2D world.
 * Set-up methods place the background, side walls, ground, car, ball and bricks, and create
 * matching physics bodies and edges. Contact callbacks fill queues on MyContactListener; each
 * frame the Clean and Update methods drain those queues to remove balls and bricks, award points,
 * drop and catch gifts, and play the queued sounds. Much of the game state lives in static fields
 * of B2WGameLayer, which these methods read and reset. Lives, the win check, pausing, menu
 * buttons, labels and ad display are also handled here.
 */
package com.BrataNex.Ball2Wall;

import com.BrataNex.Ball2Wall.Common.MathUtil;
import com.BrataNex.Ball2Wall.Levels.Levels;
import com.BrataNex.Ball2Wall.Particles.BallExplosion;
import com.BrataNex.Ball2Wall.TextItem.TextItem;
import com.BrataNex.Ball2Wall.WinLose.WinLose;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemWithScaleAction;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.jbox2d.collision.shapes.EdgeShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.joints.MouseJoint;

public class Utility
{
	public static final int NUM_OF_BALL_IMAGES = 6;
	/**
	 * Pixels per physics meter, shared by every instance; each constructor overwrites it, and
	 * every pixel-to-body conversion in this class divides by it.
	 */
	public static float PTM_RATIO_;
	CCColorLayer lay_;
	private float topLeft_;
	
	/**
	 * Collision category bits are distinct powers of two, so adding several of them gives the same
	 * mask as OR-ing them.
	 */
	public static final int DEFAULT_CATBITS = 1;
	static final int BALL_CATBITS = 2;
	static final int BULLET_CATBITS = 4;
	static final int BRICK_CATBITS = 8;
	static final int CAR_CATBITS = 16;
	static final int GROUND_CATBITS = 32;
	static final int EDGE_CATBITS = 128;
	static final int SHIELD_CATBITS = 256;
	private static final int BRICK_ROW_ = 20;
	private static final int BRICK_COL_ = 15;
	
	public static float CC_RADIANS_TO_DEGREES(float radians)
	{
		return ((float)Math.toDegrees(radians));
	}
	
	public static float CC_DEGREES_TO_RADIANS(float degrees)
	{
		return ((float)Math.toRadians(degrees));
	}
	
	/**
	 * Returns half the diagonal of the size, the radius of a circle through its corners; a 6 by 8
	 * size gives sqrt(9 + 16) = 5.
	 */
	static public float GetRadiusFromSize(CGSize sz)
	{
		return (float)Math.sqrt(((sz.width/2)*(sz.width/2)+(sz.height/2)*(sz.height/2)));
	}

	public static float accelX_;
	/**
	 * Static, so only one joint is tracked at a time; the create methods replace it and
	 * DestroyMouseJoint clears it.
	 */
	public static MouseJoint mouseJoint_; // Link to the car
	CCSprite ground_;
	/**
	 * Wall and ground positions in physics meters, set by CreateEdges and reused by
	 * CreateGroundEdge.
	 */
	float sideB_, sideL_, sideR_, sideT_;
	/**
	 * Launch impulse chosen by setInitialBallForce and applied by StartBall.
	 */
	public Vec2 finalBallForce_;
	/**
	 * Pixel thickness of the drawn side walls, set by AddSide and used to inset bricks and to
	 * clamp the car.
	 */
	public float sideScaledOffsetX_, sideScaledOffsetY_;
	private static final int PAUSE_MENU_TAG = 21;
	private static final int PLAY_MENU_TAG = 22;
	private static final int PAUSE_ITEM_TAG = 20;
	private static final int PLAY_ITEM_TAG = 21;
	private static final int MUSICON_MENU_TAG = 31;
	private static final int MUSICON_ITEM_TAG = 30;
	private static final int MUSICOFF_MENU_TAG = 33;
	private static final int MUSICOFF_ITEM_TAG = 32;
	private static final int SOUNDON_MENU_TAG = 41;
	private static final int SOUNDON_ITEM_TAG = 40;
	private static final int SOUNDOFF_MENU_TAG = 43;
	private static final int SOUNDOFF_ITEM_TAG = 42;
	/**
	 * Every ball sprite is added with this one tag, so a lookup by tag finds only one of them.
	 */
	public static final int BUBBLE_BASE_TAG_ = 10000;
	/**
	 * Pause and play menus sit at the same spot, and only one is visible at a time; pause_ must
	 * exist before CreatePointsLabel(lay, pts) runs.
	 */
	static CCMenu pause_, play_;
	public Bricks brks;
	/**
	 * Impulse magnitude for launching the ball, set from a desired velocity by
	 * SetInitialBallForceFromVelocity.
	 */
	public Vec2 requiredBallForceToStartBall_;
	public BallCollector ballsInfo;
	public float bottomCenter_;
	/**
	 * Count of live ball sprites: CreateBall adds one and CleanBubble removes one per destroyed
	 * ball body.
	 */
	int NUM_OF_BALLS_=0;
	/**
	 * Sample counts passed to each ball's velocity collector when CreateBallBody registers it.
	 */
	int NUM_OF_VELOCITYX_ITER = 3;
    int NUM_OF_VELOCITYY_ITER = 10;
    /**
     * Play area used to cull sprites: 1.5 times the screen, anchored at the origin, so it reaches
     * half a screen past the right and top but not below or left of zero.
     */
    CGRect phoneRect_;
    public static final int ButtonImageSize_ = 256;
	public static final float ButtonSelectedScale_ = 1.2f;
	TextItem resumeTxt;
	/**
	 * Sets the shared pixel ratio and culling rect and resets all round state; lay_ stays unset
	 * here, so updateHaloSprite has no layer to draw on with this constructor.
	 */
	public Utility( float PTM_RATIO)
	{
		PTM_RATIO_=PTM_RATIO;
		phoneRect_ = CGRect.make(0,  0, B2WMainActivity.screenSize.width * 1.5f, B2WMainActivity.screenSize.height * 1.5f);
		requiredBallForceToStartBall_ = new Vec2();
		
		music = new MusicAndEffect();
		InitValues();
	}
	
	/**
	 * Same as the other constructor, but also keeps the layer that updateHaloSprite draws halos
	 * on.
	 */
	public Utility(CCColorLayer lay,float PTM_RATIO)
	{
		lay_=lay;
		PTM_RATIO_=PTM_RATIO;
		phoneRect_ = CGRect.make(0,  0, B2WMainActivity.screenSize.width * 1.5f, B2WMainActivity.screenSize.height * 1.5f);
		requiredBallForceToStartBall_ = new Vec2();
		music = new MusicAndEffect();

		InitValues();
	}
    /**
     * Resets the shared B2WGameLayer flags, counters and gravity for a new round, empties the
     * per-frame work lists, and picks the ball images this level may not use; SetballExcArr reads
     * B2WGameLayer.b2wgamelayer, so that must already be set.
     */
    public void InitValues()
    {
    	B2WGameLayer.gameover = false;
    	B2WGameLayer.gameStarted = false;
    	B2WGameLayer.accelFirstTime = false;
    	B2WGameLayer.gameIsRunning = false;
    	B2WGameLayer.gravity = new Vec2(0,0);
    	B2WGameLayer.nextlife = false;
    	B2WGameLayer.gameElapsedtimeCounter = 0.0f;
    	B2WGameLayer.numberOfTap = 0;
    	B2WGameLayer.isTap = false;
    	B2WGameLayer.gameIsPaused = false;
    	B2WGameLayer.gamePoint=0;
    	B2WGameLayer.gameCoinNumber=0;
    	listGiftsToCreate = new ArrayList<MySpriteWithPath>();
    	listGiftsToApplyAction = new ArrayList<MyGift>();
    	listHaloSprite = new ArrayList<MySpriteWithPath>();
    	ballsInfo = new BallCollector();
    	MusicAndEffect.getNumOfEffectandAssignMusic();
    	SetballExcArr();
    }
    
    ArrayList<Integer> arrlistBallExc;
    /**
     * Builds the list of ball image numbers CreateBall must skip, chosen by 50-level band; level
     * 120, for example, excludes image 3, and levels of 250 or more exclude nothing.
     */
    void SetballExcArr()
    {
    	arrlistBallExc = new ArrayList<Integer>();
    	if(B2WGameLayer.b2wgamelayer.levelToPlay < 50)
    	{
    		arrlistBallExc.add(1);
    		arrlistBallExc.add(2);
    	}
    	if(B2WGameLayer.b2wgamelayer.levelToPlay >= 50 && B2WGameLayer.b2wgamelayer.levelToPlay < 100)
    		arrlistBallExc.add(5);
    	if(B2WGameLayer.b2wgamelayer.levelToPlay >= 100 && B2WGameLayer.b2wgamelayer.levelToPlay < 150)
    		arrlistBallExc.add(3);
    	if(B2WGameLayer.b2wgamelayer.levelToPlay >= 150 && B2WGameLayer.b2wgamelayer.levelToPlay < 200)
    		arrlistBallExc.add(4);
    	if(B2WGameLayer.b2wgamelayer.levelToPlay >= 200 && B2WGameLayer.b2wgamelayer.levelToPlay < 250)
    	{
    		arrlistBallExc.add(1);
    		arrlistBallExc.add(2);
    	}

    }
    /**
     * Loads theme image index, scales it so its width fills the screen, and centers it.
     */
    public SelectableScrollViewSprite AddBackground(CCLayer lay, int index, int z, int tag)
	{
		SelectableScrollViewSprite background = SelectableScrollViewSprite.sprite((int)B2WMainActivity.screenSize.width, (int)B2WMainActivity.screenSize.height, "Themes/"+index+".png");
		background.setScale(B2WMainActivity.screenSize.width/background.getContentSize().width);
		background.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		background.setPosition(CGPoint.ccp(B2WMainActivity.screenSize.width/2, B2WMainActivity.screenSize.height/2));
		lay.addChild(background, z, tag);
		return background;
	}
    int numOfSides = 4;
    int pathChange = 50;
    float usableHeight_;
    float usablewidth_;
    float usableBallAreaWidth_;
    /**
     * Reference size of the side artwork; together with sideRealsize_ it sets how thick the drawn
     * walls are once stretched to the screen.
     */
    CGSize sideSz_ = CGSize.make(400, 600);
    public  int sideRealsize_ = 12;
    float carScaledWidth=0;
    public float widthMargin_ = 15*B2WMainActivity.widthScalefactor;
    boolean newBallCreatedFlag = true;
    
    /**
     * Stretches the side artwork over the screen and works out the wall thickness in pixels: with
     * an 800 x 1200 screen, the X offset is 12 * 800 / 400 = 24 and the area left for the ball is
     * 800 - 48 = 752. AddCar depends on that width, so this must run first.
     */
    public void AddSide(CCLayer lay, int index, int z, int tag, int levelToplay)
	{
    	float widthM = 0*B2WMainActivity.widthScalefactor;
    	usableHeight_ = B2WMainActivity.screenSize.height;
    	usablewidth_ = (B2WMainActivity.screenSize.width - 2*widthM);
    	sideScaledOffsetX_ = sideRealsize_*usablewidth_/sideSz_.width;
    	sideScaledOffsetY_ = sideRealsize_*usableHeight_/sideSz_.height;
    	usableBallAreaWidth_ = usablewidth_ - sideScaledOffsetX_*2;
        SelectableScrollViewSprite s = SelectableScrollViewSprite.sprite((int)usablewidth_, (int)usableHeight_, GetSidePath(levelToplay));

        s.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
        s.setPosition(CGPoint.ccp(B2WMainActivity.screenSize.width/2, usableHeight_/2));
		lay.addChild(s, z, tag);
	}
    
    /**
     * Picks the side image by level band, cycling through the images: level 120 gives 120 / 50 =
     * 2, then 2 % 4 = 2, so Sides/2.jpg; level 237 gives 4 % 4 = 0.
     */
    String GetSidePath(int levelToplay)
    {
    	int ind = levelToplay/pathChange;
    	int pathNo = (ind)%(numOfSides);
    	return "Sides/"+pathNo+".jpg";
    }
	/**
	 * Stretches the ground across the bottom from the origin and records its top edge in
	 * bottomCenter_, which later becomes the floor of the physics walls.
	 */
	public CCSprite AddGround(CCLayer lay, int index, int z, int tag)
	{
		ground_ = CCSprite.sprite("Grounds/0.png");
		ground_.setScaleX(B2WMainActivity.screenSize.width/ground_.getContentSize().width);
		ground_.setScaleY(B2WMainActivity.heightScalefactor*0.6f);
		ground_.setAnchorPoint(CGPoint.ccp(0, 0));
		ground_.setPosition(CGPoint.ccp(0, 0));
		bottomCenter_ = ground_.getPosition().y+ground_.getContentSize().height*ground_.getScaleY();
		lay.addChild(ground_, z, tag);
		return ground_;
	}
	/**
	 * Picks a random ball image from 0 to 5 that is not in arrlistBallExc, gives the sprite the
	 * matching tail, and counts it as a live ball.
	 */
	public MySpriteWithPath CreateBall(CCLayer lay, int z, int tag)
    {
    	int randballNum = MathUtil.getRandomIntWithExclusion(0, 5, arrlistBallExc);
    	
		MySpriteWithPath ball = MySpriteWithPath.sprite("Bubbles/"+randballNum+".png");
		ball.SetBubbleTailPath(randballNum);
		lay.addChild(ball, z, BUBBLE_BASE_TAG_);
		NUM_OF_BALLS_++;
		return ball;
    }

	/**
	 * Sizes the ball to 0.9 of half the smallest brick scale, so Bricks must be built first, and
	 * sets it on top of the car: the car's top edge plus half the ball's scaled height plus one
	 * pixel.
	 */
	public MySpriteWithPath AddBall(CCLayer lay, CCSprite car, int z, int tag)
	{
		B2WGameLayer.ballScale = Bricks.smallestbrickScale_ / 2 * 0.9f;
		MySpriteWithPath ball = CreateBall(lay, 100, BUBBLE_BASE_TAG_);
		CGPoint ballPos = CGPoint.ccp(car.getPosition().x, car.getPosition().y+(car.getContentSize().height*0.5f*car.getScaleY())
				+(ball.getContentSize().height*0.5f*B2WGameLayer.ballScale+1));
		SetBallAttributes(ball, ballPos);
		return ball;
	}
	
	public void SetBallAttributes(MySpriteWithPath ball, CGPoint pos)
	{
		ball.setScale(B2WGameLayer.ballScale);
    	ball.setPosition(pos);
	}
	
	/**
	 * Makes the car one fifth of the ball area width (752 / 5 = 150.4 pixels in the AddSide
	 * example), centers it, and lifts it a scaled 30 pixels above the ground top; the start
	 * position is saved for later resets.
	 */
	public CCSprite AddCar(CCLayer lay, CCSprite ground, int index, int z, int tag)
	{
		CCSprite car = CCSprite.sprite("Cars/"+index+".png");
		carScaledWidth = usableBallAreaWidth_/5;
		car.setScaleX(carScaledWidth/car.getContentSize().width);
		car.setScaleY(B2WMainActivity.heightScalefactor*0.2f);
		float x = B2WMainActivity.screenSize.width/2;
		float carGroundOffset = B2WMainActivity.heightScalefactor*30;
		float y = ground.getPosition().y+ground.getContentSize().height*ground.getScaleY()
				+(car.getContentSize().height/2)*car.getScaleY()+carGroundOffset;
		car.setPosition(x, y);
		B2WGameLayer.initialCarPosition = car.getPosition();
		lay.addChild(car, z, tag);
		return car;	
	}
	
	/**
	 * Converts the wall lines to meters and adds left, top and right edges to edgeBody; no bottom
	 * edge is made here, because CreateGroundEdge adds it with its own category so ground hits can
	 * be told apart.
	 */
	public void CreateEdges(BoxWorld boxW, Body edgeBody, float bottomCentr, float sideScW, float sideScH)
	{
		// Left
		sideL_ = sideScW/PTM_RATIO_;
		// Right
		sideR_ = (B2WMainActivity.screenSize.width - sideScW)/PTM_RATIO_;
		//Top
		sideT_ = (B2WMainActivity.screenSize.height - sideScH)/PTM_RATIO_;
		sideB_ = (bottomCentr+sideScH)/PTM_RATIO_;
		sideB_ = bottomCentr/PTM_RATIO_;
		
        boxW.createEdgeShapeAndFixture(edgeBody, null, new Vec2(sideL_, sideB_), new Vec2(sideL_, sideT_),  EDGE_CATBITS,0.0f,1.0f, 1000f);
        boxW.createEdgeShapeAndFixture(edgeBody,null, new Vec2(sideL_, sideT_),new Vec2(sideR_, sideT_),  EDGE_CATBITS,0.0f,1.0f, 1000f);
        boxW.createEdgeShapeAndFixture(edgeBody, null, new Vec2(sideR_, sideB_), new Vec2(sideR_, sideT_), EDGE_CATBITS,0.0f,1.0f, 1000f);
        
	}
	
	/**
	 * Uses the sideL_, sideR_ and sideB_ values stored by CreateEdges, so it must be called after
	 * it.
	 */
	public void CreateGroundEdge(BoxWorld boxW, Body groundBody)
	{
		boxW.createEdgeShapeAndFixture(groundBody, null, new Vec2(sideL_, sideB_), new Vec2(sideR_, sideB_),  GROUND_CATBITS,0.0f,1.0f, 1000f);
	}
	
	public Body createEdgeBody(BoxWorld boxW, BodyType bodyType, CCSprite sp)
	{
		return boxW.createBody(sp, bodyType, 0.0F, 0.0F, false);
	}
	
	/**
	 * Keeps the Bricks object in brks; the win check and life resets read its bricks body and
	 * initial velocity from there.
	 */
	public Body CreateBricks(BoxWorld boxW, CCLayer lay, int z, int level)
	{	
		brks = new Bricks();
		return brks.CreateBricks(boxW, lay, z, sideScaledOffsetX_, sideScaledOffsetY_, BRICK_ROW_, BRICK_COL_, level);
	}
	
	/**
	 * The car body is static and tied to the edge body by a prismatic joint along the X axis; its
	 * box fixture gets the car category so ball masks can include it.
	 */
	public Body createCarBody(BoxWorld boxW, Body edgeBody, Body groundBody, CCSprite car)
	{
		Body carBody = boxW.createBody(car, BodyType.STATIC, car.getPosition().x, car.getPosition().y, false);
		boxW.createPrismaticJoint(carBody, edgeBody, carBody.getWorldCenter(), new Vec2(1,0));
		Fixture f = CreateRectShapeAndFixture(boxW, carBody, car, car.getScaleX(), car.getScaleY());
		f.m_filter.categoryBits = CAR_CATBITS;
		return carBody;
	}
	
	public Body CreateBody(BoxWorld boxW, BodyType bt, CCSprite sp)
	{
		Body body = boxW.createBody(sp, bt, sp.getPosition().x, sp.getPosition().y, false);
		CreateRectShapeAndFixture(boxW, body, sp, sp.getScaleX(), sp.getScaleY());
		return body;
	}
	
	/**
	 * Builds a box whose half-extents come from the sprite's content size times the given scales,
	 * so the physics shape matches the drawn size.
	 */
	public Fixture CreateRectShapeAndFixture(BoxWorld boxW, Body body, CCSprite sprite, float scaleX, float scaleY)
	{
		float width = sprite.getContentSize().width*scaleX;
		float height = sprite.getContentSize().height*scaleY;
			PolygonShape shape = boxW.createPolygonShape(width/2, height/2);
		return boxW.createFixture(body, shape, null, 10.0f,0.0f,1.0f);
	}
	
	/**
	 * Creates a dynamic body at the ball sprite's position with a circle fixture and registers it
	 * in ballsInfo, so the velocity upkeep methods cover it.
	 */
	public Body CreateBallBody(BoxWorld boxW, CCLayer lay, MySpriteWithPath ballsp)
	{
		Body bubBody = boxW.createBody(ballsp, BodyType.DYNAMIC, ballsp.getPosition().x, ballsp.getPosition().y, true);
		CreateBallShapeAndFixture(boxW, bubBody, ballsp);
		ballsInfo.AddBall(bubBody, NUM_OF_VELOCITYX_ITER, NUM_OF_VELOCITYY_ITER);
		return bubBody;
	}
	
	/**
	 * Radius is half the scaled sprite width; the mask sums car, brick, edge, ground and shield
	 * bits (16 + 8 + 128 + 32 + 256 = 440), so balls pass through other balls and bullets.
	 */
	public Fixture CreateBallShapeAndFixture(BoxWorld boxW, Body body, MySpriteWithPath ballsp)
	{
		float r = ((ballsp.getContentSize().width*ballsp.getScale())/2.0f);
    	Shape bubshape = boxW.createCircleShape(r, CGPoint.ccp(0,0));
    	Fixture f = boxW.createFixture(body, bubshape, null, 1.0f,0.0f,1.0f);

		f.m_filter.categoryBits = BALL_CATBITS;
		f.m_filter.maskBits = CAR_CATBITS+BRICK_CATBITS+EDGE_CATBITS + GROUND_CATBITS + SHIELD_CATBITS; //Collide with car, bricks, edges, ground and shield
		return f;
	}
	
	/**
	 * The listener is given finalBallForce_ as it stands at this moment; a later
	 * setInitialBallForce makes a new vector and does not update the one already passed.
	 */
	public MyContactListener CreateContactlistener(BoxWorld boxW, B2WMainActivity.gameType gt)
	{
		MyContactListener cl =  new MyContactListener(gt);
		boxW.setContactListener(cl);
    	cl.setForce(finalBallForce_);
    	return cl;
	}
	
	/**
	 * Drains the listener's destroyed-body queue: each ball leaves the world and ballsInfo, queues
	 * a blast sound, may get an explosion particle, and loses its sprite. When the last ball is
	 * gone, the flag is cleared before a new ball is made, so the loss of that set of balls costs
	 * only one life.
	 */
	public void CleanBubble(CCLayer lay, BoxWorld boxW)
	{
		MyContactListener cl = (MyContactListener)boxW.world_.getContactManager().m_contactListener;
		if(cl != null)
		{
			Iterator<Body> iter = cl.bodyListTobeDestroyed.iterator();
			while(iter.hasNext())
			{
				Body b = iter.next();
				boxW.RemoveBody(b);
				MySpriteWithPath sp = (MySpriteWithPath)b.getUserData();
				
				synchronized (ballsInfo)
				{
					ballsInfo.RemoveBall(b);
				}
				
				cl.soundEffectListToPlay.add(MusicAndEffect.SOUND_BALLBLAST);
				// Explosions appear only above a minimum emitter rate and only when a free,
				// inactive particle system is available.
				if(B2WGameLayer.partMng.emitterRate > 0.1f)
				{
					BallExplosion ps = (BallExplosion) B2WGameLayer.partMng.GetAvailableBallParticles(B2WGameLayer.partMng.hBallParticles);
					if (ps != null && !ps.getActive()){ 
						ps.setPosition(sp.getPosition());
						ps.SetTexture(sp.getSpriteImagefilepath());
						ps.setActive(true);
						ps.isUsed = true;
						lay.addChild(ps, 10);
					}
				}
				iter.remove();
				if(sp.bladeLayer != null)
					sp.bladeLayer.removeSelf();
				sp.removeSelf();
				NUM_OF_BALLS_--;
			}
			if(NUM_OF_BALLS_ == 0 && newBallCreatedFlag)
			{
				newBallCreatedFlag = false;
				createNewGameBall(lay,boxW);
			}
		}
	}
	
	
	/**
	 * Spends one life; if any remain, it rebuilds the car fixture, puts a fresh ball on the car,
	 * and resets the start flags so the next tap launches again. With 3 lives this leaves 2, and
	 * the lives display shows 1, because the ball in play is not drawn as a spare.
	 */
	void createNewGameBall(CCLayer lay, BoxWorld boxW)
	{
		B2WGameLayer.NUM_OF_LIFE--;
		if (B2WGameLayer.NUM_OF_LIFE > 0)
		{
			RefreshCar(lay, boxW);
			B2WGameLayer.mainBall = AddBall(lay, B2WGameLayer.car, -1, BUBBLE_BASE_TAG_);
			B2WGameLayer.mainBallBody = CreateBallBody(boxW, lay, B2WGameLayer.mainBall);
			newBallCreatedFlag = true;
			B2WGameLayer.nextlife = true;
			B2WGameLayer.gameIsRunning = false;
			B2WGameLayer.gameStarted = false;
			B2WGameLayer.numberOfTap = 0;
			B2WGameLayer.gameElapsedtimeCounter = 0;
			time = 0;
			// Each new life restarts from the level's initial speed, undoing any speed changes
			// from gifts.
			B2WGameLayer.requiredBallVelocity = new Vec2(brks.levelInitialVelocity.x, brks.levelInitialVelocity.y);
			B2WGameLayer.botItems.CleanLives();
			B2WGameLayer.botItems.CreateLives(B2WGameLayer.NUM_OF_LIFE - 1);
			
		}
		else
		{
			B2WGameLayer.botItems.CleanLives();
		}
	}
	
	/**
	 * Resets the car to its standard width and swaps its fixture. The old fixture is fetched
	 * before the new one is added and destroyed only afterwards, so the car body always keeps a
	 * fixture.
	 */
	void RefreshCar(CCLayer lay, BoxWorld boxW)
	{
		B2WGameLayer.car.setScaleX(carScaledWidth/B2WGameLayer.car.getContentSize().width);
		Fixture oldFixture = B2WGameLayer.carBody.getFixtureList();
		Fixture f = CreateRectShapeAndFixture(boxW, B2WGameLayer.carBody, B2WGameLayer.car, B2WGameLayer.car.getScaleX(), B2WGameLayer.car.getScaleY());
		f.m_filter.categoryBits = CAR_CATBITS;
		B2WGameLayer.carBody.destroyFixture(oldFixture);
		B2WGameLayer.b2wgamelayer.touchMoveStart = B2WGameLayer.car.getPosition();
	}
	int BRICK_TOUCH_POINT = 10;
	/**
	 * Handles queued brick hits. A ball hit on a brick with opacity left fades it one step, gives
	 * 10 points and keeps the brick. Any other hit breaks it, giving 10 times the opacity ratio if
	 * that is above zero (ratio 0.5 gives 5) or 10 otherwise. The broken brick is then queued for
	 * a halo and an explosion, and its fixture is removed.
	 */
	public void CleanBrick(CCLayer lay, BoxWorld boxW)
	{
		MyContactListener cl = (MyContactListener)boxW.world_.getContactManager().m_contactListener;
		if(cl != null)
		{
			Iterator<Fixture> iter = cl.fixtureListTobeDestroyed.iterator();
			while(iter.hasNext())
			{
				Fixture b = iter.next();
				MySpriteWithPath sp = (MySpriteWithPath)b.getUserData();
				if(sp != null)
				{
					if(sp.GetOpacityRatio() > 0 && sp.getHitByOther() == MySpriteWithPath.BALLHIT )
					{
						sp.DecreaseColorLayerOpacity();
						B2WGameLayer.gamePoint+= BRICK_TOUCH_POINT;
						B2WGameLayer.botItems.setPoints(B2WGameLayer.gamePoint);
						iter.remove();
						cl.soundEffectListToPlay.add(MusicAndEffect.SOUND_BRICKHIT);
						continue;
					}
					else if(sp.GetOpacityRatio() > 0)
					{
						B2WGameLayer.gamePoint+= BRICK_TOUCH_POINT*sp.GetOpacityRatio();
						playBrickHitSound(cl,sp);
					}
					else
					{
						B2WGameLayer.gamePoint+= BRICK_TOUCH_POINT;
						playBrickHitSound(cl,sp);
					}
					listHaloSprite.add(sp);
					bricksToExplode.add(sp);
					B2WGameLayer.botItems.setPoints(B2WGameLayer.gamePoint);
					boxW.RemoveFixture(b.getBody(), b);
					iter.remove();
				}
			}
		}
	}
	/**
	 * Broken bricks waiting for UpdateExplosions to show their particle effect and hand them on to
	 * gift creation.
	 */
	ArrayList<MySpriteWithPath> bricksToExplode = new ArrayList<MySpriteWithPath>();
	
	/**
	 * Moves each broken brick on to gift creation, showing its explosion only when the configured
	 * particle rate is high enough and the game is not over. Each brick's transform is saved in
	 * lastBrSprite before its sprite is removed.
	 */
	void UpdateExplosions(CCLayer lay, BoxWorld boxW)
	{
		Iterator<MySpriteWithPath> iter = bricksToExplode.iterator();
		synchronized (iter)
		{
			while(iter.hasNext())
			{
				MySpriteWithPath sp  = iter.next();
				if(ConfigUtil.GetFloatFromConfig("percent")*BallScrollItem.emissionRate > 0.1f && !B2WGameLayer.gameover)
				{
					sp.brExp.setActive(true);
					lay.addChild(sp.brExp, 10);
				}
				iter.remove();
				listGiftsToCreate.add(sp);
				AssignLastBrickSprite(sp);
				sp.removeSelf();
			}
		}
	}
	/**
	 * Work lists filled during contact handling and emptied by the update methods below, outside
	 * the physics step.
	 */
	ArrayList<MySpriteWithPath> listGiftsToCreate;
	ArrayList<MyGift> listGiftsToApplyAction;
	ArrayList<MySpriteWithPath> listHaloSprite;
	/**
	 * Reveals the gift hidden in each broken brick and empties the list; null entries stay in
	 * place.
	 */
	public void updateGiftsToCreate()
	{
		Iterator<MySpriteWithPath> iter = listGiftsToCreate.iterator();
		while(iter.hasNext())
		{
			MySpriteWithPath sp  = iter.next();
			if(sp != null)
			{
				CreateGift(sp);
				iter.remove();
			}
		}
	}
	
	/**
	 * Hands each gift the car caught to the Gifts object to apply its effect, then empties the
	 * list.
	 */
	public void updateGiftsToApplyAction()
	{
		Iterator<MyGift> iter = listGiftsToApplyAction.iterator();
		while(iter.hasNext())
		{
			MyGift gift  = iter.next();
			if(gift != null)
			{
				B2WGameLayer.gifts.ApplyGiftAction(gift,0);
				iter.remove();
			}
		}
	}
	
	/**
	 * Draws a halo for each broken brick on lay_, the layer from the two-argument constructor.
	 */
	public void updateHaloSprite()
	{
		Iterator<MySpriteWithPath> iter = listHaloSprite.iterator();
		while(iter.hasNext())
		{
			MySpriteWithPath sp  = iter.next();
			if(sp != null)
			{
				CreateHaloSprite(lay_, sp, -1);
				iter.remove();
			}
		}
	}
	
	/**
	 * Off-screen copy that takes the position and scale of the last exploded brick, so the win
	 * halo can appear where the final brick was.
	 */
	MySpriteWithPath lastBrSprite = MySpriteWithPath.sprite(Bricks.BrickDefaultPath);
	void AssignLastBrickSprite(CCSprite sp)
	{
		lastBrSprite.setPosition(sp.getPosition());
		lastBrSprite.setScaleX(sp.getScaleX());
		lastBrSprite.setScaleY(sp.getScaleY());
	}
	
	public void CreateHaloSprite(CCLayer lay, MySpriteWithPath sp, int z)
	{
		HaloSprite hsp = new HaloSprite(sp);
		lay.addChild(hsp,z);
	}
	MusicAndEffect music;
	
	/**
	 * Ball hits play the break sound, and wreck-ball or gun hits play the wreck sound; any other
	 * hit kind adds no sound.
	 */
	void playBrickHitSound(MyContactListener cl,MySpriteWithPath sp)
	{
		if(sp.getHitByOther() == MySpriteWithPath.BALLHIT)
			cl.soundEffectListToPlay.add(MusicAndEffect.SOUND_BRICKBREAK);
		else if(sp.getHitByOther() == MySpriteWithPath.WRECKBALLHIT || sp.getHitByOther() == MySpriteWithPath.GUNHIT)
			cl.soundEffectListToPlay.add(MusicAndEffect.SOUND_BRICKBREAKWRECK);
	}
	/**
	 * For each queued hurdle hit, queues its sound, runs the hurdle sprite's reaction and drops it
	 * from the queue.
	 */
	public void UpdateHurdleBrickView(CCLayer lay, BoxWorld boxW)
	{
		MyContactListener cl = (MyContactListener)boxW.world_.getContactManager().m_contactListener;
		if(cl != null)
		{
			Iterator<Fixture> iter = cl.HurdlefixtureListTobeShow.iterator();
			while(iter.hasNext())
			{
				Fixture b = iter.next();
				MySpriteWithPath sp = (MySpriteWithPath)b.getUserData();
				if(sp != null)
				{
					cl.soundEffectListToPlay.add(MusicAndEffect.SOUND_HURDLEHIT);
					sp.ActionHurdleSprite();
					iter.remove();
				}
			}
		}
	}
	
	
	/**
	 * Sets the shield edge back to its fixed end points, so contacts cannot leave it displaced.
	 */
	void KeepShieldStatic()
	{
		if(B2WGameLayer.gifts.shieldBody_ != null)
		{
			Fixture f = B2WGameLayer.gifts.shieldBody_.getFixtureList();
			if(f != null)
			{
				EdgeShape shape = (EdgeShape)f.getShape();
				shape.set(Gifts.shieldLeftPos,Gifts.shieldRightPos);
			}
			
		}
	}
	
	/**
	 * Each queued shield hit uses up one shield charge; a hit that arrives with no charges left
	 * turns the shield off.
	 */
	public void CleanShield(CCLayer lay, BoxWorld boxW)
	{
		MyContactListener cl = (MyContactListener)boxW.world_.getContactManager().m_contactListener;
		if(cl != null)
		{
			Iterator<Fixture> iter = cl.ShieldfixtureTobeDestroyed.iterator();
			while(iter.hasNext())
			{
				Fixture b = iter.next();
				CCSprite sp = (CCSprite)b.getUserData();
				if(sp != null)
				{
					if(B2WGameLayer.gifts.GetShieldCount() > 0)
					{
						B2WGameLayer.gifts.DecreaseShieldCount();
						iter.remove();
					}
					else
					{
						B2WGameLayer.gifts.DeactivateShield();
						iter.remove();
					}
				}
			}
		}
	}
	
	/**
	 * Finds the first gift whose ID matches the brick's, activates it and doubles its scale almost
	 * at once; coins also start flipping. An ID of zero or less means the brick hides no gift.
	 */
	void CreateGift(MySpriteWithPath sp)
    {
    	int giftID = sp.GetGiftID();
    	if(giftID > 0)
    	{
    		Iterator<MyGift> iter = B2WGameLayer.gifts.getMyGiftList().iterator();
    		while(iter.hasNext() )
    		{
    			MyGift gift = iter.next();
    			if(gift != null && gift.GetGiftID() == giftID)
    			{
	    			gift.setActive(true);
	    			gift.runAction(CCScaleBy.action(0.01f, 2));
	    			if(gift.GetGiftType() == Gifts.COIN)
	    				gift.FlipAction();
	    			break;
    			}
    		}
    	}
    }
	
    /**
     * Drops each active gift at 100 scaled pixels per second (dt 0.016 at scale 1 moves it 1.6
     * pixels). A gift counts as caught when its left or right side crosses the car's top or bottom
     * edge. Gifts leaving the play rect are removed.
     */
    public void updateGiftPos(float dt)
	{
    	if(B2WGameLayer.car == null)
    		return;
    	Iterator<MyGift> iter = B2WGameLayer.gifts.getMyGiftList().iterator();
	    	while(iter.hasNext())
			{
				MyGift gift = iter.next();
				if(gift != null && gift.isActive())
				{
		      		gift.setPosition(gift.getPosition().x, gift.getPosition().y - B2WMainActivity.heightScalefactor*dt*100);
					float giftwidth = gift.getContentSize().width*gift.getScaleX();
		      		float giftheight = gift.getContentSize().height*gift.getScaleY();
		      		float carWidth = B2WGameLayer.car.getContentSize().width*B2WGameLayer.car.getScaleX();
		      		float carHeight = B2WGameLayer.car.getContentSize().height*B2WGameLayer.car.getScaleY();
		      		Line2dim giftleft = new Line2dim(gift.getPosition().x-giftwidth/2, gift.getPosition().y+giftheight/2, gift.getPosition().x-giftwidth/2, gift.getPosition().y-giftheight/2);
		      		Line2dim giftRight = new Line2dim(gift.getPosition().x+giftwidth/2, gift.getPosition().y+giftheight/2, gift.getPosition().x+giftwidth/2, gift.getPosition().y-giftheight/2);
		      		Line2dim carTop = new Line2dim(B2WGameLayer.car.getPosition().x-carWidth/2, B2WGameLayer.car.getPosition().y+carHeight/2, B2WGameLayer.car.getPosition().x+carWidth/2, B2WGameLayer.car.getPosition().y+carHeight/2);
		      		Line2dim carBot = new Line2dim(B2WGameLayer.car.getPosition().x-carWidth/2, B2WGameLayer.car.getPosition().y-carHeight/2, B2WGameLayer.car.getPosition().x+carWidth/2, B2WGameLayer.car.getPosition().y-carHeight/2);
		      		boolean a = CheckLines(giftleft, carTop, carBot);
		      		boolean b = CheckLines(giftRight, carTop, carBot);
		      		if(gift.GetGiftType() == Gifts.COIN)
		      			B2WGameLayer.gifts.CoinViewUpdate(gift,dt);
		      		if(a || b)
		      		{
		      			gift.setActive(false);
		      			// A question gift becomes a random type from 1 to 16 at the moment it is
		      			// caught, before its action is queued.
		      			if(gift.GetGiftType() == Gifts.QUESTION)
		      			{
		      				int newType = MathUtil.GetRandomIntNumber(1, 16);
		      				gift.SetGiftType(newType);
		      			}
		      			listGiftsToApplyAction.add(gift);
		      		}
		      		if(!phoneRect_.contains(gift.getPosition().x, gift.getPosition().y))
		      		{
		      			gift.setActive(false);
		      			gift.removeSelf();
		      		}
				}
			}
	}
    /**
     * True when segment a crosses segment b or segment c.
     */
    boolean CheckLines(Line2dim a, Line2dim b, Line2dim c)
    {
    	boolean res = false;
    	if(MathUtil.doesIntersect(a.lx1_, a.ly1_, a.lx2_, a.ly2_, b.lx1_, b.ly1_, b.lx2_, b.ly2_)
    	|| MathUtil.doesIntersect(a.lx1_, a.ly1_, a.lx2_, a.ly2_, c.lx1_, c.ly1_, c.lx2_, c.ly2_))
    		res = true;
    	return res;
    }
    void CreateGiftBody(BoxWorld boxW, MyGift gift)
    {
    	B2WGameLayer.gifts.AddGiftFixtureToBody(boxW, gift);
    }
    
    /**
     * Plays and clears every sound queued by the contact listener and the Clean methods; queued
     * sounds are heard only when this runs.
     */
    public void UpdateSoundEffectCntctListener(BoxWorld boxW)
    {
    	MyContactListener cl = (MyContactListener)boxW.world_.getContactManager().m_contactListener;
		if(cl != null)
		{
			Iterator<Integer> iter = cl.soundEffectListToPlay.iterator();
			while(iter.hasNext())
			{
				int effect = iter.next();
				MusicAndEffect.PlayEffect(effect);
				iter.remove();
			}
		}
    }
    /**
     * Restores speed after the ball has slowed: if a ball falls more than 0.5 below the required
     * speed, an impulse of mass times the velocity gap brings it back. With a required speed of
     * 10, a ball at 9 is boosted and one at 9.6 is not.
     */
    void UpdateRequiredBallsVelocity(float dt)
    {
    	if(B2WGameLayer.gameover || !B2WGameLayer.gameStarted)
			return;
		synchronized (ballsInfo.MyBalls_)
		{
			Iterator<MyBall> iter = ballsInfo.MyBalls_.iterator();
			while(iter.hasNext())
			{
				MyBall b = iter.next();
				float vballL = b.ballBody_.getLinearVelocity().length();
				float vReqMin = B2WGameLayer.requiredBallVelocity.length() - 0.5f;
				if(vballL < vReqMin)
				{
					Vec2 finalVelReq = MyContactListener.ScaleSpeed(b.ballBody_, B2WGameLayer.requiredBallVelocity.length());
					Vec2 forceReq = GetImpulseFromDesiredVelocity(b.ballBody_, finalVelReq, b.ballBody_.getLinearVelocity());
					b.ballBody_.applyLinearImpulse(forceReq, b.ballBody_.getLocalCenter());
				}
			}
		}

    }
    /**
     * Pushes the spin further in its current direction: positive angular velocity gets +100 scaled
     * torque, and zero or negative gets -100.
     */
    void KeepAngularSpeed(Body body)
    {
    	int ccw = -1;
    	if(body.getAngularVelocity() > 0)
    		ccw = 1;
    	body.applyTorque(ccw*100*B2WMainActivity.widthScalefactor);
    }
    /**
     * Steps the physics world, then syncs each body with its sprite. With PhoneRectControl set,
     * bodies whose sprites are outside the 1.5-screen rect are removed together with their
     * sprites.
     */
    public void updateSprites(BoxWorld boxW, int bubbleBaseTag, float dt, final float maxBubbleSpeed, boolean PhoneRectControl)
	{
		boxW.world_.step(dt, B2WGameLayer.velocityIter, B2WGameLayer.positionIter);
		Body b = boxW.world_.getBodyList();

		while(b != null)
		{
			if(b.getUserData() != null)
			{
				CCSprite sprite = (CCSprite) b.getUserData();
				// Tag 200: the sprite drives its body; other tags except 40000 follow their body
				if (sprite.getTag() == B2WGameLayer.CAR_TAG)
				{
					b.setTransform(new Vec2(sprite.getPosition().x / PTM_RATIO_, sprite.getPosition().y / PTM_RATIO_), (float) Math.toRadians(sprite.getRotation() * -1));
				} 
				else if(sprite.getTag() != Gifts.SHIELD_TAG)
				{
					sprite.setPosition(b.getPosition().x * PTM_RATIO_, b.getPosition().y * PTM_RATIO_);
					sprite.setRotation(CC_RADIANS_TO_DEGREES(b.getAngle() * -1));
				}
				
				if (PhoneRectControl && !phoneRect_.contains(sprite.getPosition().x, sprite.getPosition().y))
				{
					boxW.RemoveBody(b);
					sprite.removeSelf();
				}
			}
			b = b.getNext();
		}

	}
	
	/**
	 * Only the mouse-joint control needs set-up here; touch and tilt control create nothing.
	 */
	public void CreateCarControl(BoxWorld boxW,CCSprite car, CCSprite ground, Body edgeBody, Body carBody, CGPoint location)
	{
		if(B2WGameLayer.gameControl == B2WMainActivity.gameControlType.mouseJoint)
			CreateMouseJointHand(boxW, car, ground, edgeBody, carBody, location);
		if(B2WGameLayer.gameControl == B2WMainActivity.gameControlType.touch)
		{
			
		}
		if(B2WGameLayer.gameControl == B2WMainActivity.gameControlType.tilt)
		{
			
		}
	}
	
	public void ResetCarRotation(CCSprite car)
	{
		car.setRotation(0.0f);
	}
	/**
	 * With touch control, clamps the target X so the car stays between the walls: on an 800-wide
	 * screen with 24-pixel walls and a 75-pixel half car, X stays in 99 to 701. A tap glides the
	 * car there, and a drag moves it at once. The laser sprite, if any, follows the car top.
	 */
	public void UpdateCarPosAndRot(CCSprite car, CGPoint location, boolean isTap)
	{
		
		if(B2WGameLayer.gameControl == B2WMainActivity.gameControlType.mouseJoint)
			UpdateMouseJointHand(location);
		if(B2WGameLayer.gameControl == B2WMainActivity.gameControlType.touch)
		{
			float BoundaryL,BoundaryR;
			BoundaryL = sideScaledOffsetX_ + car.getContentSize().width/2*car.getScaleX();
			BoundaryR = B2WMainActivity.screenSize.width - sideScaledOffsetX_ - car.getContentSize().width/2*car.getScaleX();
			location.x = RestrictValue(location.x, BoundaryL, BoundaryR);
			CGPoint p = CGPoint.make(location.x, car.getPosition().y);
			if(isTap)
				RunCarWhenTap(car,p);
			else
				car.setPosition(p);
		}
		if(B2WGameLayer.gameControl == B2WMainActivity.gameControlType.tilt)
		{
		}
		
		if(B2WGameLayer.gifts.laserBody_ != null)
		{
			MySpriteWithPath lasSp = (MySpriteWithPath)B2WGameLayer.gifts.laserBody_.getUserData();
			lasSp.setPosition(CGPoint.ccp(B2WGameLayer.car.getPosition().x,B2WGameLayer.car.getPosition().y+B2WGameLayer.car.getContentSize().height*0.5f*B2WGameLayer.car.getScaleY()));
		}
	}
	
	/**
	 * Cancels any running move so a new tap replaces it; the time grows with distance, with the
	 * full screen width taking 0.2 s, so 400 pixels on an 800-wide screen takes 0.1 s.
	 */
	void RunCarWhenTap(CCSprite car, CGPoint location)
	{
		car.stopAllActions();
		float allWidTime = 0.2f;
		float time = Math.abs(location.x - car.getPosition().x)/B2WMainActivity.screenSize.width * allWidTime;
		car.runAction(CCSequence.actions(CCMoveTo.action(time, location)));
	}
	/**
	 * Keeps the unlaunched ball riding with the car: the sprite follows the car's X, and the body
	 * is placed to match.
	 */
	public void UpdateBallPos(CCSprite car)
	{
		B2WGameLayer.mainBall.setPosition(car.getPosition().x, B2WGameLayer.mainBall.getPosition().y);
		// The sprite's clockwise degrees become the body's counterclockwise radians.
		B2WGameLayer.mainBallBody.setTransform(new Vec2(B2WGameLayer.mainBall.getPosition().x/PTM_RATIO_, B2WGameLayer.mainBall.getPosition().y/PTM_RATIO_),  (float) Math.toRadians(B2WGameLayer.mainBall.getRotation() * -1));
	}
	/**
	 * Clamps val to the range from min to max; with min above max, max wins because it is checked
	 * last.
	 */
	static float RestrictValue(float val, float min, float max)
	{
		if(val < min) val = min;
		if(val > max) val = max;
		return val;
	}
	
	/**
	 * Feeds each ball's current velocity into its collector so averages can be taken later.
	 */
	void CollectVelocity()
	{
		synchronized (ballsInfo.MyBalls_)
		{
			Iterator<MyBall> iter = ballsInfo.MyBalls_.iterator();
			while(iter.hasNext())
			{
				MyBall b = iter.next();
				b.AddVelocityXtoCollector(b.ballBody_.getLinearVelocity());
				b.AddVelocityYtoCollector(b.ballBody_.getLinearVelocity());
			}
		}
	}
	int time = 0;
	/**
	 * Collects velocities on every call while running. On calls where the whole-number counter
	 * time leaves remainder 3 when divided by 4, balls whose average Y or X speed is below the
	 * listener minimum get that component changed, which stops flat horizontal or vertical
	 * bouncing.
	 */
	public void CheckVelocityY(float dt)
	{
		if(B2WGameLayer.gameIsRunning)
		{
			time= (int)(time+dt);
			CollectVelocity();
			if(time%4 == 3)
			{
				synchronized (ballsInfo.MyBalls_)
				{
					Iterator<MyBall> iter = ballsInfo.MyBalls_.iterator();
					while(iter.hasNext())
					{
						MyBall b = iter.next();
						float velY = b.velCollector_.GetAverageVelocityY();
						if(Math.abs(velY) < MyContactListener.MIN_VELY )
						{
							b.ChangeVelocityY();
						}
					}
				}
			}
			if(time%4 == 3)
			{
				synchronized (ballsInfo.MyBalls_)
				{
					Iterator<MyBall> iter = ballsInfo.MyBalls_.iterator();
					while(iter.hasNext())
					{
						MyBall b = iter.next();
						float velX = b.velCollector_.GetAverageVelocityX();
						if(Math.abs(velX) < MyContactListener.MIN_VELX )
						{
							b.ChangeVelocityX();
						}
					}
				}
			}
		}
	}

	/**
	 * Sets the joint target at the car's center in meters and stores the joint for the tilt
	 * update.
	 */
	public MouseJoint CreateMouseJointAccel(BoxWorld boxW, CCSprite car, Body A, Body B)
	{
		Vec2 pos = new Vec2 (car.getPosition().x/PTM_RATIO_, car.getPosition().y/PTM_RATIO_);
		mouseJoint_ = boxW.createMouseJoint(A, B, pos);
		return mouseJoint_;
	}
	
	/**
	 * schedules and tickTimes are parallel arrays; tickTimes must be at least as long as
	 * schedules.
	 */
	public void InitSchedules(CCLayer lay, String[] schedules, float[] tickTimes)
	{
		for(int i =0; i < schedules.length;i++)
			lay.schedule(schedules[i], tickTimes[i]);
	}

	public void StopSchedules(CCLayer lay, String[] schedules)
	{
		if(lay == null || schedules == null)
			return;
		for(int i =0; i < schedules.length;i++)
			lay.unschedule(schedules[i]);
	}
	
	/**
	 * Returns the direction from the first point to the second in radians, from -pi to pi; going
	 * from (0,0) to (1,1) gives pi/4.
	 */
	float GetAngleBetween2Pts(CGPoint firstPt, CGPoint secondPt)
	{
		float deltaX = secondPt.x- firstPt.x;
        float deltaY = secondPt.y - firstPt.y;
        return (float) Math.atan2(deltaY, deltaX);
	}
	
	/**
	 * Impulse that takes the main ball from rest to the given velocity.
	 */
	void SetInitialBallForceFromVelocity(Vec2 initialBallVel)
	{
		requiredBallForceToStartBall_ = GetImpulseFromDesiredVelocity(B2WGameLayer.mainBallBody, initialBallVel, new Vec2(0.0f, 0.0f));
	}
	
	/**
	 * Aims at the touch point, or at a random angle from pi/2 - pi/6 to pi/2 + pi/6 (60 to 120
	 * degrees) when aim touch is off. The magnitude is the stored start impulse, and Y is made
	 * positive so the ball always goes up: length 5 at pi/3 gives (2.5, 4.33), and at -pi/3 gives
	 * (2.5, 4.33) as well.
	 */
	public void setInitialBallForce(CCLayer lay, CGPoint touchPoint) 
	{
		CCSprite ball = (CCSprite)lay.getChildByTag(BUBBLE_BASE_TAG_);
		if(ball != null)
		{
			float angle = GetAngleBetween2Pts(ball.getPosition(), touchPoint);
			float offset = (float) (Math.PI/6);
			if(!Levels.isAimTouch_)
				angle = MathUtil.GetRandomFloatNumber((float)(Math.PI/2 - offset), (float)(Math.PI/2 + offset));
			
			float forceX = (float)(requiredBallForceToStartBall_.length()*Math.cos(angle));
			float forceY = (float)(Math.abs(requiredBallForceToStartBall_.length()*Math.sin(angle)));
			finalBallForce_ = new Vec2(1*forceX, forceY);	
		}
	}
	
	/**
	 * Impulse is mass times the change in velocity: mass 2, desired (3,4), current (1,0) gives
	 * (4,8).
	 */
	static Vec2 GetImpulseFromDesiredVelocity(Body body, Vec2 desiredVel, Vec2 initialVel)
	{
		float velChangeX = desiredVel.x - initialVel.x;
		float velChangeY = desiredVel.y - initialVel.y;
		float impulseX = body.getMass() * velChangeX;
		float impulseY = body.getMass() * velChangeY;
		return new Vec2(impulseX, impulseY);
	}
	Vec2 SetCarToBallForce(Vec2 force)
	{
		return new Vec2(force.x, force.y);
	}
	
	/**
	 * finalBallForce_ must be set first by setInitialBallForce; the flags turn on the velocity
	 * upkeep methods.
	 */
	void StartBall()
	{
		B2WGameLayer.mainBallBody.applyLinearImpulse(finalBallForce_, B2WGameLayer.mainBallBody.getLocalCenter());
		B2WGameLayer.gameStarted = true;
		B2WGameLayer.gameIsRunning = true;
	}
	/**
	 * Runs only before the ball is launched: it picks the launch impulse, starts the frame
	 * schedules and counts a game played, which ShowInterstitial uses.
	 */
	public void StartGame(CCLayer lay, BoxWorld boxW, CGPoint touchPoint, CCSprite car, Body A, Body B, String[] schedules, float[] tickTimes)
	{
		if(!B2WGameLayer.gameStarted)
		{
			setInitialBallForce(lay,touchPoint);
			InitSchedules(lay, schedules, tickTimes);
			B2WMainActivity.numOfgamePlayed++;
		}
	}
	/**
	 * Before launch, moves the joint target against the smoothed tilt by accelX_ * 10 / PTM meters
	 * per reading; with PTM 32 and accelX_ 2 that is 0.625. The first reading after accelFirstTime
	 * is set replaces the smoothed value, and mouseJoint_ must already exist.
	 */
	public static void UpdateMouseJointAccel(float[] values)
	{
		float SENSITIVITY = 10.0f/PTM_RATIO_;
		if(!B2WGameLayer.gameStarted)
		{
			if(B2WGameLayer.accelFirstTime)
			{
				accelX_ = values[0];
				B2WGameLayer.accelFirstTime = false;
			}
			float alpha = 0.5f;
			// This is a smoothing step toward the latest reading. With alpha 0.5, each step goes
			// half the way to the reading.
			accelX_ = accelX_ + (values[0]-accelX_)*alpha;
			Vec2 loc = new Vec2(0,0);
			loc = mouseJoint_.getTarget();
			loc.x-= accelX_*SENSITIVITY;
			mouseJoint_.setTarget(loc);
		}
	}
	
	/**
	 * Creates the joint only for touches in a band from the screen bottom up to the ground height
	 * plus 1.5 car heights.
	 */
	public void CreateMouseJointHand(BoxWorld boxW,CCSprite car, CCSprite ground, Body A, Body B, CGPoint location)
	{
		
		Vec2 locationWorld = new Vec2(location.x/PTM_RATIO_, location.y/PTM_RATIO_);
		CGRect brect = CGRect.make(0, 0, B2WMainActivity.screenSize.width, ground.getContentSize().height*ground.getScaleY()+1.5f*car.getContentSize().height*car.getScaleY());
		if(brect.contains(location.x, location.y))
		{
			mouseJoint_=boxW.createMouseJoint(A, B, locationWorld);
		}
	}
	
	public void UpdateMouseJointHand(CGPoint location)
	{
		Vec2 locationWorld = new Vec2(location.x/PTM_RATIO_,location.y/PTM_RATIO_);
		if(mouseJoint_ != null)
			mouseJoint_.setTarget(locationWorld);
	}
	
	/**
	 * Clears the field after destroying the joint, so calling this again does nothing.
	 */
	public void DestroyMouseJoint(BoxWorld boxW)
	{
		if(mouseJoint_ != null)
		{
			boxW.world_.destroyJoint(mouseJoint_);
			mouseJoint_ = null;
		}
	}
	

	
	/**
	 * Checks loss first, then win. With no bricks left, it shows a halo where the last brick broke
	 * and the win screen, then removes the bricks body and sets it to null, so the win runs only
	 * once.
	 */
	public void handleGameResult(BoxWorld boxW, CCLayer lay, String[] schedules)
	{
		if(checkBalls(lay))
		{
			checkWhattoDoWhenNOballs(lay, schedules);
		}
		if(brks.bricksBody != null && !brks.isAnyBrickLeft())
		{
			CreateHaloSprite(lay, lastBrSprite, 120);
			ShowWin(lay, true);
			boxW.RemoveBody(brks.bricksBody);
			brks.bricksBody = null;
			EndGame(lay,schedules, false);
		}
	}
	
	/**
	 * Offers the continue screen until more than one continue has been used; after that the game
	 * ends.
	 */
	private void checkWhattoDoWhenNOballs(CCLayer lay, String[] schedules)
	{
		if(B2WGameLayer.b2wgamelayer.gameContinueNumber > 1)
			gameOver(lay,schedules);
		else
			B2WGameLayer.b2wgamelayer.ShowContinueLayer();
	}
	
	/**
	 * Loss path: may show an ad, shows the lose screen, ends the round with all particles removed,
	 * and stops the music.
	 */
	void gameOver(CCLayer lay, String[] schedules)
	{
		ShowInterstitial();
		ShowWin(lay, false);
		EndGame(lay, schedules, true);
		MusicAndEffect.FinishMusic();
		EndGame(lay, schedules, true);
	}
	void pauseGame(CCLayer lay)
	{
		lay.pauseSchedulerAndActions();
		MusicAndEffect.PauseMusic();
	}
	
	/**
	 * A full end clears every particle; otherwise only brick and ball particles go. Setting
	 * gameover stops the velocity upkeep and the pause button.
	 */
	void EndGame(CCLayer lay, String[] schedules, boolean all)
	{
		B2WGameLayer.gifts.RemoveShield();
		if(all)
			B2WGameLayer.partMng.RemoveAll();
		else
		{
			B2WGameLayer.partMng.RemoveParticles(B2WGameLayer.partMng.hBrickParticles);
			B2WGameLayer.partMng.RemoveParticles(B2WGameLayer.partMng.hBallParticles);
		}
		
		B2WGameLayer.gameover = true;
		
		StopSchedules(lay, schedules);
	}
	
	/**
	 * Turns off touch so the ended round takes no input, and puts the result screen just below the
	 * ground's z order.
	 */
	private void ShowWin(CCLayer lay, boolean win)
	{
		lay.setIsTouchEnabled(false);
		lay.addChild(new WinLose(win), B2WGameLayer.ground.getZOrder()-1);
	}

	/**
	 * True once no lives are left.
	 */
	boolean checkBalls(CCLayer lay)
	{
		boolean res = false;

		if(B2WGameLayer.NUM_OF_LIFE <= 0)
			res = true;
		return res;
	}
	
	/**
	 * Sensor registration is posted to the Android UI thread, so it may happen after this returns.
	 */
	public static void SensorManagerRegistration(final boolean b)
	{
		
		B2WMainActivity.app.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				if(b == true)
				{
					B2WMainActivity.app.RegisterSensorManager();
				}
				else
					B2WMainActivity.app.UnregisterSensorManager();
			}
		});
	}
    /**
     * Shows an ad only when the "full" config key is absent and the games played are a multiple of
     * adPerGame; with adPerGame 3, that means after games 3, 6, 9.
     */
    void ShowInterstitial()
	{
    	if(B2WMainActivity.config.get("full") == null && B2WMainActivity.numOfgamePlayed % B2WMainActivity.adPerGame == 0)
    	{
    		B2WMainActivity.app.runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				B2WMainActivity.ads.showInterstitial();
    			}
    		});
    	}
	}
    public CCBitmapFontAtlas CreatePointsLabel()
	{
		return CCBitmapFontAtlas.bitmapFontAtlas("", B2WMainActivity.fontFile1);
	}
	
    public void CreateLevelLabel(CCLayer lay, int index)
	{
    	CCBitmapFontAtlas bmf = CCBitmapFontAtlas.bitmapFontAtlas("Level1", B2WMainActivity.fontFile1);
		bmf.setScaleX(0.6f*B2WMainActivity.widthScalefactor);
    	bmf.setScaleY(0.5f*B2WMainActivity.heightScalefactor);
    	bmf.setAnchorPoint(0, 0);
		bmf.setPosition(0,0);
		bmf.setColor(B2WGameLayer.COLOR_GOLD);
		lay.addChild(bmf , 10);
	}
	
	public void CreateTargetLabel(CCLayer lay, CCBitmapFontAtlas tPts)
	{
    	CCBitmapFontAtlas bmf = CCBitmapFontAtlas.bitmapFontAtlas("Target:", B2WMainActivity.fontFile1);
		bmf.setScaleX(0.5f*B2WMainActivity.widthScalefactor);
    	bmf.setScaleY(0.4f*B2WMainActivity.heightScalefactor);
    	bmf.setAnchorPoint(1, 0);
    	// The target points label is anchored at its right edge, so this X is its left edge, and
    	// this label ends just where that one starts.
    	float x = tPts.getPosition().x-tPts.getContentSize().width*tPts.getScaleX();
		bmf.setPosition(x,0);
		bmf.setColor(B2WGameLayer.COLOR_GOLD);
		lay.addChild(bmf , 10);
	}
    
    public CCBitmapFontAtlas CreateTargetPointsLabel(CCLayer lay, int pts)
	{
    	CCBitmapFontAtlas bmf = CCBitmapFontAtlas.bitmapFontAtlas("1000", B2WMainActivity.fontFile1);
		bmf.setScaleX(0.5f*B2WMainActivity.widthScalefactor);
    	bmf.setScaleY(0.4f*B2WMainActivity.heightScalefactor);
    	bmf.setAnchorPoint(1, 0);
		bmf.setPosition(B2WMainActivity.screenSize.width,0);
		bmf.setColor(B2WGameLayer.COLOR_GOLD);
		lay.addChild(bmf , 10);
		return bmf;
	}
	
    /**
     * Placed at the height of the pause button, so CreatePauseButton must run first.
     */
    public CCBitmapFontAtlas CreatePointsLabel(CCLayer lay, int pts)
	{
    	CCBitmapFontAtlas bmf = CCBitmapFontAtlas.bitmapFontAtlas("1000", B2WMainActivity.fontFile1);
		bmf.setScaleX(0.8f*B2WMainActivity.widthScalefactor);
    	bmf.setScaleY(0.7f*B2WMainActivity.heightScalefactor);
		bmf.setPosition(B2WMainActivity.screenSize.width/2,pause_.getPosition().y);
		bmf.setColor(B2WGameLayer.COLOR_GOLD);
		lay.addChild(bmf , 10);
		return bmf;
	}
	/**
	 * With a width scale of 1, the button scale is 0.14, the button is 256 * 0.14 = 35.84 pixels,
	 * so X = 17.92 + 7.5 and Y is the screen height - 17.92 - 5. Pause and play share that spot,
	 * with play hidden until a pause.
	 */
	public CCMenu CreatePauseButton(CCLayer lay)
	{
		float scale = B2WMainActivity.widthScalefactor*0.14f;
		float topOffset = 5*B2WMainActivity.heightScalefactor;
        float x = ButtonImageSize_ * scale * 0.5f + (widthMargin_/2);
        float y = B2WMainActivity.screenSize.height - (ButtonImageSize_ * scale * 0.5f)-topOffset;
        pause_ = CreateMenuButton(lay, "Buttons/Pause.png", "ButtonCallback", CGPoint.ccp(x, y), scale, ButtonSelectedScale_, PAUSE_ITEM_TAG, PAUSE_MENU_TAG, 1);
        play_ = CreateMenuButton(lay, "Buttons/Play.png", "ButtonCallback", CGPoint.ccp(x, y), scale, ButtonSelectedScale_, PLAY_ITEM_TAG, PLAY_MENU_TAG, 1);
        play_.setVisible(false);
        CCMenuItemWithScaleAction pauseItem = (CCMenuItemWithScaleAction)pause_.getChildByTag(PAUSE_ITEM_TAG);
        topLeft_ = y - pauseItem.getContentSize().height * pauseItem.getScaleY();
        return pause_;
	}
	/**
	 * The item and its menu get separate tags, and the callback is looked up by name on the layer.
	 */
	public static  CCMenu CreateMenuButton(CCLayer lay, String imagePath, String callBack, CGPoint loc, float scale, float selectedScale, int itemtag, int menuTag, int z)
	{
        CCMenuItemWithScaleAction item = CCMenuItemWithScaleAction.item(imagePath, scale, selectedScale, lay, callBack);
        item.setTag(itemtag);
        CCMenu  menu = CCMenu.menu(item);
        menu.setTag(menuTag);
        menu.setPosition(loc);
        lay.addChild(menu, z);
        return menu;
	}
	/**
	 * Pause and play are ignored after the game ends. The music and sound toggles find their on
	 * and off menus as children of the sender, flip which one is visible, and save "true" or
	 * "false" in the config; only the music toggle also pauses or resumes playback.
	 */
	void DoButtonJob(CCLayer lay, CCMenuItemWithScaleAction sender, int tag)
	{
		if(tag == PAUSE_ITEM_TAG || tag == PLAY_ITEM_TAG)
		{
				if(B2WGameLayer.gameover)
					return;
				PauseResumeButtonAction(lay);
		}
		else if(tag == MUSICON_ITEM_TAG || tag == MUSICOFF_ITEM_TAG)
    	{
    		CCMenu on = (CCMenu)sender.getChildByTag(MUSICON_MENU_TAG);
    		CCMenu off = (CCMenu)sender.getChildByTag(MUSICOFF_MENU_TAG);
    		if(on.getVisible())
    		{
    			on.setVisible(false);
    			off.setVisible(true);
    			B2WMainActivity.config.put("music", "false");
    			MusicAndEffect.PauseMusic();
    		}
    		else
    		{
    			on.setVisible(true);
    			off.setVisible(false);
    			B2WMainActivity.config.put("music", "true");
    			MusicAndEffect.ResumeMusic();
    		}
    	}
    	else if(tag == SOUNDON_ITEM_TAG || tag == SOUNDOFF_ITEM_TAG)
    	{
    		CCMenu on = (CCMenu)sender.getChildByTag(SOUNDON_MENU_TAG);
    		CCMenu off = (CCMenu)sender.getChildByTag(SOUNDOFF_MENU_TAG);
    		if(on.getVisible())
    		{
    			on.setVisible(false);
    			off.setVisible(true);
    			B2WMainActivity.config.put("sound", "false");
    		}
    		else
    		{
    			on.setVisible(true);
    			off.setVisible(false);
    			B2WMainActivity.config.put("sound", "true");
    		}
    	}
	}
	/**
	 * Replaces any earlier resume text and places the blinking prompt 40 scaled pixels above the
	 * car's center.
	 */
	void ShowResumeText(CCLayer lay)
	{
		if(resumeTxt != null)
			resumeTxt.removeSelf();
		resumeTxt = new TextItem("Tap to Resume", B2WMainActivity.screenSize.width*2/3, B2WMainActivity.screenSize.height/8, B2WMainActivity.fontFile1);
		resumeTxt.setPosition(B2WMainActivity.screenSize.width/2, B2WGameLayer.car.getPosition().y+40*B2WMainActivity.heightScalefactor);
		resumeTxt.StartBlink();
		lay.addChild(resumeTxt, -1);
	}
	/**
	 * Uses the pause button's visibility as the paused state: when it is visible, the game is
	 * running and this pauses it.
	 */
	public void PauseResumeButtonAction(CCLayer lay)
	{
		if(pause_.getVisible())
		{
			pause_.setVisible(false);
			play_.setVisible(true);
			PauseAllActions(lay, true);
		}
		else
		{
			pause_.setVisible(true);
			play_.setVisible(false);
			PauseAllActions(lay, false);
		}
	}
	
	/**
	 * Pausing stops the layer's schedules and actions and the music, and sets the shared paused
	 * flag; resuming undoes all three.
	 */
	public void PauseAllActions(CCLayer lay, boolean pause)
	{
		if(pause)
		{
			B2WGameLayer.gameIsPaused = true;
			lay.pauseSchedulerAndActions();	
			MusicAndEffect.PauseMusic();
		}
		else
		{
			B2WGameLayer.gameIsPaused = false;
			lay.resumeSchedulerAndActions();	
			MusicAndEffect.ResumeMusic();
		}
	}
}
