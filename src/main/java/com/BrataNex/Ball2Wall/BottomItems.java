/*
 * Lays out a three-panel status bar along the bottom of a layer: a translucent backing strip,
 * three stretched panel sprites whose widths follow integer weights, title and number labels
 * inside the panels, and a row of heart sprites in the first panel. The calls have an order:
 * SetScaleOfItems, setMargin and setItemSpace come first, then Create, which places the sprites.
 * After that, CreateAllLabels and CreateLives read those sprites' positions and scales. setLevel,
 * setPoints and CleanLives only work on objects the earlier calls created.
 */
package com.BrataNex.Ball2Wall;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;

public class BottomItems {
	public final static ccColor4B COLOR_BLUE_4B = ccColor4B.ccc4(149, 202, 255, 60);
	public final static ccColor4B COLOR_BLACK_4B = ccColor4B.ccc4(0, 0, 0, 100);
	
	 /**
	  * Title sets picked by CreateAllLabels: 0 selects labels1 and 1 selects labels2, one title
	  * per panel in left-to-right order.
	  */
	 static String[] labels1= new String[] {"Total Score","Level","Coins"};
	 static String[] labels2= new String[] {"Life","Level","Score"};
	
	public float height_;//actual height 
	float width_;//actual width
	private String path_;
	
	public CCSprite[] itemSprites = new CCSprite[3];
	
	int numOfItems_;
	
	private int z_ = -1;
	
	/**
	 * Relative width weights of the three panels. They start at zero, and their sum divides the
	 * width in CreateBottomItems, so SetScaleOfItems must run before Create.
	 */
	int[] itemScaleFactors = new int[3];
	
	CCColorLayer lay_;
	
	float itemSpace_ = 0;
	private float margin_ = 0;
	
	float baseitemScaleX_;
	float baseitemScaleY_;
	
	float baseLabelScaleX_;
	float baseLabelScaleY_;
	
	CCBitmapFontAtlas totalPointsBmf;
	public CCBitmapFontAtlas pointsBmf;
	CCBitmapFontAtlas levelBmf;
	CCBitmapFontAtlas lifeOverSizebmf ;
	
	ArrayList<CCSprite> lives;
	
	int maxLivesVisible = 4;
	
	float colorLayScaleY;
	public BottomItems(CCColorLayer lay,float width,float height,int z){
		lay_ = lay;
		width_ = width;
		height_ = height;
		z_= z;
		path_ = "BottomItems/1.png";
	}
	void Create(){
		AddColorLayer();
		CreateBottomItems();
	}
	void SetScaleOfItems(int factor1,int factor2,int factor3){
		itemScaleFactors[0] = factor1;
		itemScaleFactors[1] = factor2;
		itemScaleFactors[2] = factor3;
	}
	void AddColorLayer(){
		
		CCColorLayer cl = CCColorLayer.node(COLOR_BLACK_4B);
		
		// The scales are ratios of the wanted size to the screen size, so a screen-sized color
		// layer shrinks to width_ by height_.
		cl.setScaleX(width_/B2WMainActivity.screenSize.width);
		cl.setScaleY(height_/B2WMainActivity.screenSize.height);
		
		// For a screen 800 high and height_ 100 this gives y = -350.
		float y = - B2WMainActivity.screenSize.height/2 + height_/2;
		
		cl.setPosition(0,y);
		
		lay_.addChild(cl,z_);
	}
	void setItemSpace(float space){
		itemSpace_ = space;
	}
	void setMargin(float margin){
		margin_ = margin;
	}
	
	void CreateBottomItems(){
		itemSprites[0] = CCSprite.sprite(path_);
		itemSprites[1] = CCSprite.sprite(path_);
		itemSprites[2] = CCSprite.sprite(path_);
		
		// Two margins and the two gaps between three panels are taken off the width; the height
		// loses only the two margins.
		float usableWid = width_- 2*margin_ -2*itemSpace_;
		
		float usableHeight = height_-2*margin_;
		
		baseitemScaleY_  = usableHeight /itemSprites[0].getContentSize().height;
		
		// One weight unit maps to this scale. For example, width 480, margin 10 and space 5 leave
		// 450; weights 1,2,1 on a 100-wide texture give 450/400 = 1.125, so the panels are 112.5,
		// 225 and 112.5 wide.
		baseitemScaleX_  =  usableWid /
				( (itemScaleFactors[0]+itemScaleFactors[1]+itemScaleFactors[2]) 
						*itemSprites[0].getContentSize().width);
		
		float baseitemWid =itemSprites[0].getContentSize().width *baseitemScaleX_;
		float y =margin_ + itemSprites[0].getContentSize().height *0.5f
				*baseitemScaleY_ ;
		float x=  margin_ + baseitemWid *0.5f*itemScaleFactors[0];
		
		setItemAttributes(itemSprites[0],CGPoint.ccp(x,y),itemScaleFactors[0] *baseitemScaleX_);
		
		// Each centre is the previous centre plus half the previous width, the gap, and half this
		// width. In the example the centres are 66.25, 240 and 413.75, and the last right edge
		// lands at 470, which is 480 minus the margin.
		x= 	itemSprites[0].getPosition().x+ baseitemWid *0.5f*itemScaleFactors[0] 
				+ itemSpace_+baseitemWid *0.5f*itemScaleFactors[1];
		
		setItemAttributes(itemSprites[1],CGPoint.ccp(x,y),itemScaleFactors[1] *baseitemScaleX_);

		x= 	itemSprites[1].getPosition().x+ baseitemWid *0.5f*itemScaleFactors[1] 
					+ itemSpace_+baseitemWid *0.5f*itemScaleFactors[2];
		
		setItemAttributes(itemSprites[2],CGPoint.ccp(x,y),itemScaleFactors[2] *baseitemScaleX_);
	}
	
	void setItemAttributes(CCSprite sp, CGPoint pos,float scX){
		sp.setPosition(pos);
		sp.setScaleX(scX);
		sp.setScaleY(baseitemScaleY_);
		lay_.addChild(sp,z_+1);
	}
	
	void CreatePointsLabel(){
	}
	

	/**
	 * Titles sit a quarter of the scaled panel height above the panel centre, and the numbers sit
	 * the same distance below it. Any sel other than 0 or 1 adds no titles but still creates the
	 * level and points numbers.
	 */
	void CreateAllLabels(int sel){
		baseLabelScaleY_ = baseitemScaleY_;
		// Labels use the panel's vertical scale on both axes, so text keeps its aspect ratio while
		// the panels stretch horizontally.
		baseLabelScaleX_ = baseLabelScaleY_;
		float x;
		float y = itemSprites[0].getPosition().y + itemSprites[0].getContentSize().height*.25f*itemSprites[0].getScaleY();
		
		for(int i=0;i<3;i++){
			x= itemSprites[i].getPosition().x;
			if(sel ==0)
				CreateLabel(labels1[i],baseLabelScaleX_,baseitemScaleY_,x,y);
			else if(sel==1)
				CreateLabel(labels2[i],baseLabelScaleX_,baseitemScaleY_,x,y);
		}
		CreateLevelNumber();
		CreatePointsNumber();
	}
	
	CCBitmapFontAtlas CreateLabel(String s, float sx, float sy, float x, float y ){
		CCBitmapFontAtlas bmf = CCBitmapFontAtlas.bitmapFontAtlas(s, B2WMainActivity.fontFile1);
		
		bmf.setScaleX(sx);
		bmf.setScaleY(sy);
		
		bmf.setPosition(x, y);
		lay_.addChild(bmf, z_);
		return bmf;
	}
	
	void CreateLevelNumber(){
		float y = itemSprites[1].getPosition().y 
				- itemSprites[1].getContentSize().height*.25f*itemSprites[1].getScaleY();
		float x = itemSprites[1].getPosition().x;
		
		levelBmf = CreateLabel("0",baseLabelScaleX_,baseitemScaleY_,x,y);

	}
	
	void CreatePointsNumber(){
		float y = itemSprites[2].getPosition().y 
				- itemSprites[2].getContentSize().height*.25f*itemSprites[2].getScaleY();
		float x = itemSprites[2].getPosition().x;
		
		pointsBmf = CreateLabel("0",baseLabelScaleX_,baseitemScaleY_,x,y);
	}
	void CreateTotalPointsNumber(){
		
		float y = itemSprites[0].getPosition().y 
				- itemSprites[0].getContentSize().height*.25f*itemSprites[0].getScaleY();
		float x = itemSprites[0].getPosition().x;
		
		totalPointsBmf = CreateLabel("1000000000000000",baseLabelScaleX_,baseitemScaleY_,x,y);
	}
	
	/**
	 * Requires CreateAllLabels to have run, since that creates levelBmf and pointsBmf.
	 */
	void setLevel(int level){
		levelBmf.setString(""+level);
	}
	void setPoints(int pts){
		pointsBmf.setString(""+pts);
	}
	
	void CreateLives(int numOfLives){
		float y = itemSprites[0].getPosition().y 
				- itemSprites[0].getContentSize().height*.25f*itemSprites[0].getScaleY();
		float x = itemSprites[0].getPosition().x;
		
		// This sprite only measures a heart's width; it is never added to lay_.
		CCSprite heart =  CCSprite.sprite("BottomItems/heart.png");
		float margin = 5*B2WMainActivity.widthScalefactor;
		float space = 2*B2WMainActivity.widthScalefactor;
		boolean overSize = false;
		
		// Hearts must fit within the first panel's scaled width minus a small scaled margin on
		// each side.
		float maxVisibleWid = itemSprites[0].getContentSize().width 
				* itemSprites[0].getScaleX() - 2*margin;
		
		
		lives =new ArrayList<CCSprite>();
		float sy = baseitemScaleY_*0.45f;
		float sx = sy;
		float lifeWid =  heart.getContentSize().width*sx;

		// Centres the row on the first panel. For example, 3 hearts 20 wide with a 2 gap need 64,
		// and leftMost is 22 left of centre, so the hearts sit at -22, 0 and +22.
		float leftMost = itemSprites[0].getPosition().x -
				(numOfLives-1.0f)*(space/2+lifeWid/2); 
		
		
		float widReq = numOfLives*lifeWid + (numOfLives-1)*space;
		
		if(widReq > maxVisibleWid)
			overSize = true;

			
		// When the row is too wide, a single heart sits at the panel centre with an "X" count
		// label just to its right. The label is placed at half its width plus half the heart's
		// width from that centre. With zero lives the row branch runs no iterations and lives
		// stays empty.
		if(overSize){
			CCSprite life = CreateLifeSprite(sx,sy,x,y);
			lives.add(life);
			lifeOverSizebmf = CreateLabel("X"+numOfLives,
					baseLabelScaleX_,baseLabelScaleY_,x,y);
			lifeOverSizebmf.setPosition( 
					 lifeOverSizebmf.getContentSize().width*0.5f*
					 lifeOverSizebmf.getScaleX()+x+ 
					 life.getContentSize().width*0.5f*life.getScaleX(),
					 y);
		}
		else{
			for(int i=0;i<numOfLives;i++){
				x = leftMost + i*(space+lifeWid);
				lives.add(CreateLifeSprite(sx,sy,x,y));
			}
		}
	}
	
	CCSprite CreateLifeSprite(float sx,float sy, float x, float y){
		CCSprite sp = CCSprite.sprite("BottomItems/heart.png");
		sp.setScaleX(sx);
		sp.setScaleY(sy);
		sp.setPosition(x, y);
		lay_.addChild(sp,z_);
		return sp;
	}
	
	/**
	 * Requires CreateLives to have run. It detaches every heart from its parent and empties the
	 * list, then detaches the overflow label if one was ever made.
	 */
	void CleanLives(){
		Iterator<CCSprite> iter = lives.iterator();
		while(iter.hasNext()){
			CCSprite sp = iter.next();
			sp.removeSelf();
			iter.remove();
		}
		if(lifeOverSizebmf != null)
			lifeOverSizebmf.removeSelf();
	}
}
