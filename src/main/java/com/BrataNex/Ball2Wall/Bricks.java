/*
 * Builds one level's bricks from the static Levels grids: each nonzero cell becomes a sprite added
 * to the layer and a fixture on a single static body, and may also get a gift and a particle
 * emitter. CreateBricks first calls initLevelValues, which writes the level's ball velocity and
 * life count into static fields of B2WGameLayer. Each cell's level value packs its size, image,
 * gift and hurdle flag as decimal digits. isAnyBrickLeft later walks the fixtures to see whether
 * any non-hurdle brick remains.
 */
package com.BrataNex.Ball2Wall;

import com.BrataNex.Ball2Wall.Levels.Levels;
import com.BrataNex.Ball2Wall.Particles.BrickExplosion;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Fixture;

public class Bricks{
	protected Levels levels_;
	Body bricksBody;

	protected int row_,col_;
	CCLayer lay_;
	/**
	 * Written by every CreateBricks call as the horizontal scale of one grid cell, and shared by
	 * all instances.
	 */
	static float smallestbrickScale_;

	public static String BrickDefaultPath = "Bricks/1.png";

	public void SetScale(MySpriteWithPath br, float scX, float scY){
		br.setScaleX(scX);br.setScaleY(scY);
	}

	public Vec2 levelInitialVelocity;
	public void initLevelValues(){
		// Both velocity components use the same product, so the ball starts on a 45-degree
		// diagonal.
		levelInitialVelocity =  new Vec2(Levels.initialBallVelocityMult_*B2WMainActivity.heightScalefactor,
				Levels.initialBallVelocityMult_*B2WMainActivity.heightScalefactor);

		// A separate Vec2 is built so the two velocities do not share one object.
		B2WGameLayer.requiredBallVelocity = new Vec2(levelInitialVelocity.x,levelInitialVelocity.y);

		B2WGameLayer.NUM_OF_LIFE = Levels.numOflife_;
	}

	public Body CreateBricks(BoxWorld boxW, CCLayer lay,int z,float sideScaledOffsetX_,float sideScaledOffsetY_,
			int row,int col,int level){
		levels_ = new Levels(level, row, col);
		initLevelValues();

		CCSprite br= CCSprite.sprite(BrickDefaultPath);

		float usableBrickW = B2WMainActivity.screenSize.width - 2*sideScaledOffsetX_;
		// The height equals the width, and both scales below divide by col, so each grid cell is
		// square.
		float usableBrickH =  usableBrickW;

		float scalebrX = usableBrickW/col/br.getContentSize().width;
		float scalebrY = usableBrickH/col/br.getContentSize().height;
		smallestbrickScale_ = scalebrX;
		float brScaledWidth = br.getContentSize().width*scalebrX;
		float brScaledHeight = br.getContentSize().height*scalebrY;

		// Centre of the top-left cell, inset by the side offsets.
		CGPoint topLeftCorner = CGPoint.ccp(1*brScaledWidth*0.5f+sideScaledOffsetX_,
				B2WMainActivity.screenSize.height-sideScaledOffsetY_-1*brScaledHeight*0.5f);

		bricksBody = createBricksBody(boxW, CGPoint.ccp(0,0));

		int levelItemMul = 1000000;
		int giftId = 1;

		for(int i=0;i<row;i++){
			for(int j=0;j<col;j++){
				// A zero cell is empty and gets no sprite, fixture, gift or emitter.
				if(Levels.Level_[i][j]!=0){

					// negative level values mark hurdles
					boolean isHurdle = false;
					if(Levels.Level_[i][j] < 0){
						// The sign is flipped in the shared grid itself, so the digit maths below
						// sees a positive value and the grid keeps it positive.
						Levels.Level_[i][j] *= -1;
						isHurdle = true;
					}

					// decimal digits of the level value: opacity/size, width, height, image file number, gift type
					int opacSz = Levels.Level_[i][j]/levelItemMul;
					// Example: 3210305 gives opacSz 3, w 2, h 1, fileNo 3 and gift type 5.
					int w = (Levels.Level_[i][j]%levelItemMul)/100000;
					int h = ((Levels.Level_[i][j]%levelItemMul)%100000)/10000;

					CGSize widthSize = CGSize.make(w, h);
					// Cells covered minus one; for the 2 by 1 example this is 2.
					int itemSz = (int)(widthSize.width+widthSize.height-1);

					boolean isCircle = false;
					int fileNo = ((Levels.Level_[i][j]%levelItemMul)%100000)%10000/100;
					// Image numbers of 10 or more are round bricks and get a circle shape.
					if(fileNo >= 10)
						isCircle = true;

					MySpriteWithPath b = MySpriteWithPath.sprite("Bricks/"+fileNo+".png");
					// Hurdles always get opacSz 0, whatever the value holds.
					if(isHurdle) opacSz = 0;
					b.setHurdle(isHurdle);
					b.AddColorLayer(opacSz,itemSz,isCircle);

					int scXMul = w;
					int scYMul = h;

					float newScaleX = scalebrX*scXMul;
					float newScaleY = scalebrY*scYMul;

					SetScale(b,newScaleX,newScaleY);
					
					float posX = (topLeftCorner.x+j*brScaledWidth);
					float posY = (topLeftCorner.y-i*brScaledHeight);
					
					// A brick wider than one cell is moved to centre it across its cells: w 2
					// shifts it right by half a cell.
					if(widthSize.width > 1){
						posX += ((widthSize.width/2)- 0.5f)*brScaledWidth;
					}
					if(widthSize.height > 1){
						posY -= ((widthSize.height/2)- 0.5f)*brScaledHeight;
					}

					b.setPosition(posX,posY);
					b.setRotation(Levels.Rotation_[i][j]);
					lay.addChild(b,z); 
					// Every brick becomes a fixture on the one shared body, with the sprite as its
					// user data.
					createBrickShapeAndFixture(boxW, bricksBody, b, isCircle);

					// The last two digits pick the gift type; zero means no gift.
					int giftTypeId = Levels.Level_[i][j]%100;
					if(giftTypeId > 0){
						// The gift is drawn at 0.7 of a cell's scale, two z levels below the
						// ground. Its id counts up from 1 within each CreateBricks call.
						B2WGameLayer.gifts.AddGiftSprite(lay, boxW, scalebrX*0.7f, scalebrY*0.7f, 
								b.getPosition(),B2WGameLayer.ground.getZOrder()-2,giftId,giftTypeId);
						b.SetGiftID(giftId);
						giftId++;
					}

					// Every brick gets its own explosion node, made from the brick's image.
					CreateBrickEmitter(lay, b);
				}
			}
		}

		return bricksBody;
	}
	
	    public float emitterRate;
		public float emitterParticleSize;
		
		void initValues(){
			// Recomputed on each call, so config changes reach later bricks. The "percent" value
			// is read back as a fraction.
			emitterRate = ConfigUtil.GetFloatFromConfig("percent")*BallScrollItem.emissionRate;
			emitterParticleSize = B2WMainActivity.heightScalefactor *.25f*BallScrollItem.emParSize;
		}
		
		public void CreateBrickEmitter(CCLayer lay,MySpriteWithPath b){
			
			initValues();

			// The explosion is stored on the sprite and also registered with the particle manager.
			b.brExp = 
			BrickExplosion.node(b.getSpriteImagefilepath(),(int)emitterRate,b.GetItemSize()*emitterParticleSize,	b.getPosition());
			B2WGameLayer.partMng.hBrickParticles.add(b.brExp);
		}
	
	Body createBricksBody(BoxWorld boxW,CGPoint pos){
		return boxW.createBody(null, BodyType.STATIC, pos.x, pos.y,false);
	}


	void createBrickShapeAndFixture(BoxWorld boxW,Body body,MySpriteWithPath br,boolean isCircle){
		// The shape uses the size shown on screen, so SetScale must run before this.
		float width = br.getContentSize().width*br.getScaleX();
		float height = br.getContentSize().height*br.getScaleY();
		final Shape shape;
		if(isCircle){
			// The circle radius comes from the width only.
			shape = boxW.createCircleShape(width/2, br.getPosition());
		}
		else{
			shape = boxW.createPolygonShape(width/2,height/2,
				br.getPosition(),(float)Math.toRadians(-1*br.getRotation()));
		}

		final Fixture f = boxW.createFixture(body, shape, br,10,0f,0f);

		// Sets this fixture's category bits to the brick category.
		f.m_filter.categoryBits =  Utility.BRICK_CATBITS;

	}

	/**
	 * Returns true as soon as a non-hurdle fixture is found. It returns false when bricksBody has
	 * no fixtures, or when every fixture of B2WGameLayer.brickBody is a hurdle.
	 */
	boolean isAnyBrickLeft(){
		boolean res = true;
		Fixture fixt = bricksBody.getFixtureList();
		if(fixt != null){
			Fixture f = B2WGameLayer.brickBody.getFixtureList();
			while (f != null) {
				MySpriteWithPath brSprite = (MySpriteWithPath)f.getUserData();
				if(!brSprite.isHurdle()){
					return res;
				}
				f = f.getNext();
			}
			res = false;
		}
		else{
			res = false;
		}
		return res;
	}

void AddGift(CCLayer lay,float scaleX,float scaleY,CGPoint pos,int id){	
}

}
