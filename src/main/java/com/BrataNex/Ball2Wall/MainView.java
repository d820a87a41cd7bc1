/*
 * Builds the main-menu layer of a cocos2d scene: a full-screen background, a header, a centred
 * column of main buttons, a column of small buttons to its left, a play button to its right with a
 * level label, and a bottom bar of totals read from config. A press and a release on the same
 * button become an index (tag minus MAINBUTTONTAGBASE). SelectAccordingtoScene turns that index
 * into a scene switch, an overlay layer slid in over a dimming layer, a store page or the
 * leaderboard activity. Static fields (opacLayer, levelTxt, MainViewlayer, playBut, botItems) hold
 * the latest instance's state, so the static back() and RemoveOpacLayerAndRefresh methods can
 * close overlays and rebuild the label. The constructor runs CheckGoogleStore before CreateLayer
 * because the button counts shape both the layout and the tag ranges used for hit testing.
 */
package com.BrataNex.Ball2Wall;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.LeadAct.MainActivity;
import com.BrataNex.Ball2Wall.ChooseLevelLayer.ChooseLevelLayer;
import com.BrataNex.Ball2Wall.MyLayers.Continue.ContinueLayer;
import com.BrataNex.Ball2Wall.MyMenuLayers.MyMenuLayer;
import com.BrataNex.Ball2Wall.MyScrollView.BuyGiftsLayer;
import com.BrataNex.Ball2Wall.MyScrollView.BuyItemsLayer;
import com.BrataNex.Ball2Wall.MyScrollView.ShopCoinsLayer;
import com.BrataNex.Ball2Wall.TextItem.LevelText;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

/**
 * Transparent color layer; every visual child is added at z -1 and found again by tag.
 */
public class MainView extends CCColorLayer {

		/**
		 * Tag under which scene() adds this layer; back() fetches the layer from the scene by it.
		 */
		public static final  int LAYER_TAG = 10;
		public static final int REQUEST_LEADERBOARD = 917;
		public static final int BUYITEMSLAYER_TAG = 222;
		/**
		 * Overlay tags: back() looks these children up to decide which overlay to close first.
		 */
		private static final int CHOOSELEVELLAYER_TAG = 223;
		private static final int MYMENULAYER_TAG = 224;
		public static final int CONTLAY_TAG = 225;
	   	/**
	   	 * Records the tag most recently passed to scene().
	   	 */
	   	static int sceneTag;
		
		public static final ccColor4B COLOR_BLUE_4B = ccColor4B.ccc4( 149, 202, 255,200); 
		/**
		 * Alpha 0 here; OpenABuyLayer raises the dimming layer's opacity to 200 after creating it.
		 */
		public static final ccColor4B COLOR_BLACK_4B = ccColor4B.ccc4(0, 0, 0,0);
		public static final ccColor3B COLOR_BLACK_3B = ccColor3B.ccc3(0, 0, 0);
		
		 public static CCColorLayer opacLayer;
		 public static LevelText levelTxt;
		 /**
		  * Points at the most recently constructed instance; the two-argument
		  * RemoveOpacLayerAndRefresh re-enables touches through it.
		  */
		 private static MainView mainViewIns_;
		 
		
	   SelectableScrollViewSprite background;
	   public static BottomItems botItems;
	  
	   CGSize mainButtonScaledSize;
	   CGSize smallmainButtonScaledSize;
	   CCSprite header;
	   CGPoint startlocation,endlocation;
	   CCSprite pressedSprite;
	   int menuOrRecord;
	   
	   /**
	    * Drives the layout loop, the tag ranges and the hit-test loop; CheckGoogleStore lowers it
	    * to 3.
	    */
	   int NUM_OF_MAIN_BUTTONS = 4;
	   String[] mainButtonsPath = { "MainView/1.png",  "MainView/2.png" ,  "MainView/3.png" ,  "MainView/4.png"};
	   CGSize mainButtonSize = CGSize.make(512,128); 
	   /**
	    * Press shrink factor applied to every button, including the small and play buttons.
	    */
	   float mainButtonSelectedScaleFactor = 0.7f;

	   int NUM_OF_SMALL_MAIN_BUTTONS = 3;
	   String[] smallmainButtonsPath = { "MainView/5.png",  "MainView/6.png" ,  "MainView/7.png"};
	   CGSize smallmainButtonSize = CGSize.make(256,128); 
	   float smallmainButtonSelectedScaleFactor = 1.2f;
			   
	   /**
	    * Tag layout: play button = base, main buttons = base+1..base+N, small buttons =
	    * base+N+1..base+N+M, where N and M are the two counts above.
	    */
	   int MAINBUTTONTAGBASE = 1000;
	   
	   public float bottomItemsHeight;
	  
		
		
		
		/**
		 * The scale fields must be set before CreateLayer, because CreateMainButtons and
		 * CreateSmallButtons read them and may shrink their widths.
		 */
		public MainView()  {
		super(ccColor4B.ccc4(0, 0, 0, 0));
	    mainViewIns_ = this;
	    
	   
	    // Example: a screen height of 800 gives a bottom bar 100 high.
	    bottomItemsHeight = B2WMainActivity.screenSize.height /8 ;
		mainButtonScale = CGSize.make(0.25f*B2WMainActivity.widthScalefactor,0.25f*B2WMainActivity.heightScalefactor);
		smallmainButtonScale = CGSize.make(0.25f*B2WMainActivity.widthScalefactor,0.25f*B2WMainActivity.heightScalefactor);
		
		B2WGameLayer.ShowLoadingDialog(this);
		CheckGoogleStore();
		CreateLayer();
		
		B2WGameLayer.DismissLoadingDialog(this);
				
	}
	
		/**
		 * Without the store flag only the first three main images are used and no small buttons
		 * are built, so indices 4 to 7 can never be produced by a touch.
		 */
		void CheckGoogleStore(){
		    	if(B2WMainActivity.GOOGPLAYSTORE == false){
		    		NUM_OF_MAIN_BUTTONS = 3;
				   	NUM_OF_SMALL_MAIN_BUTTONS = 0;	
		    	}
		    } 
	
		  /**
		   * Tags the scene so SelectAccordingtoScene and back() can branch on it, stores the new
		   * layer in MainViewlayer for the static refresh methods, and wraps the scene in a 0.5 s
		   * fade.
		   */
		  public static CCScene scene(int Tag)
		    {
		        CCScene scene = CCScene.node();
		        scene.setTag(Tag);
		        sceneTag  = Tag;
		        MainViewlayer = new MainView();
		        scene.addChild(MainViewlayer, -1, LAYER_TAG);
		        return CCFadeTransition.transition(0.5f, scene);
		    }
		  
		  
		  /**
		   * Order matters: CreatePlayNextTxt reads playBut's position and scale, so
		   * CreateMainButtons (which builds the play button) must run first.
		   */
		  private void CreateLayer(){
				CreateBackground();
				CreateHeader();
				CreateMainButtons();
				CreateBottomItems();
				CreatePlayNextTxt(this); 
			    
				B2WGameLayer.setBannerVisibility(false);
		  
	}


	/**
	 * Stretches the header to the full screen width and to one sixth of the screen height,
	 * anchored at its top edge 10 scaled units below the top; for example, a 240-wide image on a
	 * 480-wide screen gets scaleX 2.
	 */
	void CreateHeader(){
		
		float topoffset = 10*B2WMainActivity.heightScalefactor;
		header  = CCSprite.sprite("MainView/header.png");
		header.setAnchorPoint(0.5f,1);
		header.setScaleX( B2WMainActivity.screenSize.width/header.getContentSize().width);
		header.setScaleY( B2WMainActivity.screenSize.height/6f/header.getContentSize().height);
		header.setPosition(B2WMainActivity.screenSize.width/2,B2WMainActivity.screenSize.height - topoffset);
	      
		addChild(header,-1);
	}
		
		 /**
		  * Builds the bottom bar across the full width with height bottomItemsHeight, configures
		  * scale, spacing and margin, then creates the labels and fills them from config.
		  */
		 void CreateBottomItems(){
			
			botItems = new BottomItems( this,B2WMainActivity.screenSize.width, bottomItemsHeight, -1);   
		    
			botItems.SetScaleOfItems( 3, 2, 2);
			 //------------------------------      
		   	botItems.setItemSpace(2f*B2WMainActivity.widthScalefactor);
		   	botItems.setMargin( 3f*B2WMainActivity.widthScalefactor); 
		    //-------------------------------
		    botItems.Create();
			botItems.CreateAllLabels( 0);
	    	botItems.CreateTotalPointsNumber();
		    UpdateBottomItemsVals();
		}

		 /**
		  * Static so other code can refresh the bar; it needs botItems to be built already.
		  * Missing keys show 0 points, level 1 and 0 coins.
		  */
		 static void UpdateBottomItemsVals(){
			 long totalPts = ConfigUtil.GetLongFromConfig("totPts", 0l);
		     botItems.totalPointsBmf.setString(""+totalPts);
				   		
			 int lev = ConfigUtil.GetIntegerFromConfig("curlevel", 1);
			 botItems.levelBmf.setString(""+lev);
					  	
			 int coins = ConfigUtil.GetIntegerFromConfig("coins", 0);
			 botItems.pointsBmf.setString(""+coins);  
		}

	 /**
	  * Top-left anchored at the screen's top-left corner so the screen-sized sprite covers the
	  * whole layer.
	  */
	 void CreateBackground(){
		   background  = SelectableScrollViewSprite.sprite((int)B2WMainActivity.screenSize.width, (int)B2WMainActivity.screenSize.height, "MainView/bg.jpg");
		   background.setAnchorPoint(CGPoint.ccp(0, 1));
		   background.setPosition(CGPoint.ccp(0, B2WMainActivity.screenSize.height));
			addChild(background,-1);
		}
	
	
		 /**
		  * Scaled size is 512x128 times the scale. Its width is capped at 37.5% of the screen, and
		  * only the width scale is reduced, so the aspect ratio can change. The stack is centred
		  * vertically with a gap of half a button height between buttons.
		  */
		 void CreateMainButtons(){
	    
	    	
	    	mainButtonScaledSize = CGSize.make(mainButtonSize.width*mainButtonScale.width , mainButtonSize.height*mainButtonScale.height);
	         
	    	float maxWid = B2WMainActivity.screenSize.width*0.375f;
	    	if(mainButtonScaledSize.width  >  maxWid ){
	    		mainButtonScaledSize.width = maxWid;
	    		mainButtonScale.width =  maxWid/mainButtonSize.width ;
	    	}
	    	
	    	 float buttonSpace = mainButtonScaledSize.height * 0.5f ;
	    	 CGPoint TopCenter = CGPoint.zero() ;
	    	 TopCenter.x = B2WMainActivity.screenSize.width/2;
	    	 // Example: N=4 and a scaled height of 64 give a gap of 32 and NumOfSpaces 1.5, so
	    	 // TopCenter.y = H/2 + 48 + 96 = H/2 + 144, and the last button lands at H/2 + 144 -
	    	 // 96 - 192 = H/2 - 144, symmetric about the centre.
	    	 float NumOfSpaces = NUM_OF_MAIN_BUTTONS/2f - 0.5f;		   	
	    	 TopCenter.y = B2WMainActivity.screenSize.height/2 + NumOfSpaces*buttonSpace +(NUM_OF_MAIN_BUTTONS-1)*mainButtonScaledSize.height *0.5f; 
	    	 
	    		float y=0;
	    		int i=0;
	    		for( i =0;i<NUM_OF_MAIN_BUTTONS;i++)
	    		{	y = TopCenter.y - i*buttonSpace - i*mainButtonScaledSize.height;
	    		    CGPoint pos = CGPoint.ccp(TopCenter.x,y);
	    		    // Tags start at base+1 because the base tag is reserved for the play button.
	    		    CreateButton(mainButtonsPath[i], mainButtonScale,pos,MAINBUTTONTAGBASE +i +1);
	    		} 
	    		
	    		
	    	  CreateSmallButtons(MAINBUTTONTAGBASE +i);
	    	  
	    	  // the play button uses the base tag itself
	    	  CreatePlayButton(MAINBUTTONTAGBASE);
	    	
		}
	    
		 /**
		  * Places the small column left of the main column, two margins away. Its width is capped
		  * to the free space on that side and its stack is centred vertically the same way as the
		  * main buttons. With zero small buttons the loop adds nothing.
		  */
		 void CreateSmallButtons(int tag){
			 float widthMargin = 10f*B2WMainActivity.widthScalefactor;
			 
			 smallmainButtonScaledSize = CGSize.make(smallmainButtonSize.width*smallmainButtonScale.width , smallmainButtonSize.height*smallmainButtonScale.height);
		     // Example: screen width 800, main width 192 and margin 10 give a cap of 400 - 96 - 20
		     // = 284.
		     float maxWid = (B2WMainActivity.screenSize.width/2 - mainButtonScaledSize.width/2 - 2f*widthMargin); 
		     if(smallmainButtonScaledSize.width > maxWid ){ 
		          smallmainButtonScaledSize.width = maxWid ; 
		          smallmainButtonScale.width = maxWid/smallmainButtonSize.width; 
		     }
		   
		     
		     float buttonSpace = smallmainButtonScaledSize.height * 0.5f ;
		     CGPoint TopCenter = CGPoint.zero() ;
		     TopCenter.x =  B2WMainActivity.screenSize.width/2 - mainButtonScaledSize.width/2 - 2f*widthMargin  - smallmainButtonScaledSize.width/2  ;
		     float NumOfSpaces = NUM_OF_SMALL_MAIN_BUTTONS/2f - 0.5f;		   	 
		     TopCenter.y = B2WMainActivity.screenSize.height/2 + NumOfSpaces*buttonSpace + (NUM_OF_SMALL_MAIN_BUTTONS -1)*smallmainButtonScaledSize.height *0.5f;
	     
	    	    float y =0;				 int i;
	    		for( i =0;i<NUM_OF_SMALL_MAIN_BUTTONS;i++)
	    		{
	    			y = TopCenter.y - i*buttonSpace - i*smallmainButtonScaledSize.height;
	    		    CGPoint pos = CGPoint.ccp(TopCenter.x,y);
	    		    // Tags continue right after the main buttons; the tag argument is not used
	    		    // here.
	    		    CreateButton(smallmainButtonsPath[i],smallmainButtonScale,pos,NUM_OF_MAIN_BUTTONS+MAINBUTTONTAGBASE +i +1);
	    		}
		    
		}
		
		/**
		 * Static so that static CreatePlayNextTxt and the touch-end scale restore can reach the
		 * play button and its uniform scale.
		 */
		static CCSprite playBut;
		static CGSize playButScale;
		/**
		 * The width is the free space right of the main column minus two margins, capped at a
		 * quarter of the screen and applied as a uniform scale. The button sits one margin right
		 * of the main column and is centred vertically.
		 */
		void CreatePlayButton(int tag){
			
			float widthMargin = 10f*B2WMainActivity.widthScalefactor;
		    playBut  = CCSprite.sprite("MainView/play.png");
			
			float w = (B2WMainActivity.screenSize.width/2f - mainButtonScaledSize.width/2f - 2f*widthMargin );
			float maxWid = B2WMainActivity.screenSize.width/4.0f;
			if (w >   maxWid) {
				w = maxWid;
			}
			
			// Example: width 800, main width 192 and margin 10 give w = 284, which is capped to
			// 200; then x = 400 + 96 + 10 + 100 = 606.
			float s = w/playBut.getContentSize().width;
			playButScale = CGSize.make(s,s);
			playBut.setScale(s);
			
	        float x = (B2WMainActivity.screenSize.width/2f + mainButtonScaledSize.width *0.5f + widthMargin + 
	        		            playBut.getContentSize().width *0.5f *playBut.getScale()) ;
			float y = (B2WMainActivity.screenSize.height/2f);
			
			playBut.setPosition(x,y);
			addChild(playBut, -1, tag);
		}
		
		/**
		 * Centres a level label on the play button, sized to 75% of the button's scaled width and
		 * 50% of its scaled height, showing "levelToplay" (default 1). It requires
		 * CreatePlayButton to have run.
		 */
		static void CreatePlayNextTxt(CCColorLayer lay){
			
			int lev = ConfigUtil.GetIntegerFromConfig("levelToplay", 1);
			String txt  =  "Level "+ lev;
			
			float w = playBut.getContentSize().width*0.75f*playButScale.width;
		    float h = playBut.getContentSize().height*0.5f* playButScale.height;
		    
		    levelTxt = new LevelText(txt,w,h, B2WMainActivity.fontFile1);
		  	  
		    float x = playBut.getPosition().x ;
			float y = playBut.getPosition().y ;
		    levelTxt.setPosition(x,y);
		    levelTxt.getTextItem().setColor(COLOR_BLACK_3B);
		    lay.addChild(levelTxt, -1);
		    
		    // Starts the label's own scaling animation once it is in place.
		    levelTxt.ScaleAct();
		}
		
	
		CGSize mainButtonScale;
		CGSize smallmainButtonScale;
		
		 /**
		  * Applies separate X and Y scales, since the main and small scales can differ per axis
		  * after width capping.
		  */
		 CCSprite CreateButton(String path, CGSize sz,CGPoint pos,int tag){
			
			CCSprite but = CCSprite.sprite(path);
			
			but.setScaleX(sz.width);
			but.setScaleY(sz.height);
			  
			but.setPosition(pos);
			
			addChild(but, -1, tag);
			
			return but;   
	  }
    
  
      
    
      /**
       * Sets a scroll item's selected scale factor, normal scale and normal position in one call.
       */
      static void ScrollViewItemSettings(SelectableScrollViewSprite item,CGPoint pos,float normalScaleX,float normalScaleY,float selectedScaleFactor){
		     
		     item.SetSelectedScaleFactor(selectedScaleFactor);
		     item.SetNormalScale(normalScaleX,normalScaleY);
		     item.SetNormalImagePosition(pos);
		  
    }

      
      
	    @Override
		public boolean ccTouchesBegan(MotionEvent event) {
		startlocation = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		pressedSprite = getTouchedSprite(startlocation);
		if(pressedSprite == null){
		   	return false;
		}
				
		pressedSprite.runAction(CCScaleBy.action(0.1f, mainButtonSelectedScaleFactor));
				
		return true;
	 }
			
	    	@Override
	    	public boolean ccTouchesEnded(MotionEvent event) {
		    endlocation = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		    if(pressedSprite == null){
		       return false;
		    }
			CCSprite releasedSprite = getTouchedSprite(endlocation);
				
			pressedSprite.stopAllActions();
		
				
			// restore the normal scale of the touched button
			CGSize sz = CGSize.zero();
			// Example with N=4 and M=3: tag 1000 is the play button, 1001 to 1004 are main buttons
			// and 1005 to 1007 are small buttons; any other tag keeps the zero size.
			if(pressedSprite.getTag() == MAINBUTTONTAGBASE)
		   			sz = playButScale;
			else if(pressedSprite.getTag() <  MAINBUTTONTAGBASE+ NUM_OF_MAIN_BUTTONS + 1)
				sz = mainButtonScale;
			else if(pressedSprite.getTag() < MAINBUTTONTAGBASE+NUM_OF_MAIN_BUTTONS+NUM_OF_SMALL_MAIN_BUTTONS + 1)
				sz = smallmainButtonScale; 
			pressedSprite.setScaleX(sz.width);
			pressedSprite.setScaleY(sz.height);
			
    				 
			if(releasedSprite == null)
				return false;
				
			// Guards against a lost start or end point on very fast taps before dispatching.
			if (startlocation==null || endlocation == null || CCDirector.sharedDirector() == null) {
				ccMacros.CCLOG("Null error","event location is null..very fast tap");
				return false;
			}
				
			// Index mapping: 0 is play, 1..N are main buttons, and N+1 onward are small buttons.
			if(pressedSprite == releasedSprite)
				launchmenu(pressedSprite.getTag() - MAINBUTTONTAGBASE);
			return true;
	   }
			 
			 
			 /**
			  * Walks the tags base..base+N+M. It builds each sprite's bounding rectangle from
			  * position, content size and scale, assuming a centred anchor, and returns the first
			  * one that contains the point, or null.
			  */
			 private CCSprite getTouchedSprite(CGPoint touchPoint) {
				     CCSprite touchedSprite = null;
						for( int i=0; i < NUM_OF_MAIN_BUTTONS + NUM_OF_SMALL_MAIN_BUTTONS + 1; i++) {					
							  touchedSprite = ((CCSprite) this.getChildByTag(MAINBUTTONTAGBASE + i));
							  if(touchedSprite == null) continue;
							  
							  CGSize tspSize = CGSize.make(touchedSprite.getContentSize().width * touchedSprite.getScaleX(),touchedSprite.getContentSize().height * touchedSprite.getScaleY());
							  CGRect spritePos = CGRect.make(touchedSprite.getPosition().x - tspSize.width/2f,touchedSprite.getPosition().y - tspSize.height/2f, tspSize.width, tspSize.height);   
									
							  if (spritePos.contains(touchPoint.x,touchPoint.y)) {
								   ccMacros.CCLOG("Tile " + i + "  has been touched : ", "Began touched : " + i);
									return touchedSprite;
								} 
				     touchedSprite = null;
			          }	   
			        return touchedSprite;
	  }
	    
		/**
		 * Plays the button sound, then dispatches on the tag of the currently running scene.
		 */
		private void launchmenu(int i) {
			MusicAndEffect.PlayEffect(MusicAndEffect.SOUND_BUTTON);
			CCScene scene = CCDirector.sharedDirector().getRunningScene();
			SelectAccordingtoScene(scene,this,i);
			
	    }
		
	    
		/**
		 * Only the main-menu scene tag is handled. Index 0 starts a game scene; the other indices
		 * keep the current scene and set runWithScene to false.
		 */
		public void SelectAccordingtoScene(CCScene scene,CCColorLayer lay,int i){
		         boolean runWithScene = true;
			     switch (scene.getTag()) { 
				 	case B2WMainActivity.MAINMENU_SCENE_TAG:  
					   switch (i) { 
					        case 0 :
					        	// Touches are disabled so further taps are ignored while the game
					        	// scene replaces this one.
					        	lay.setIsTouchEnabled(false);
					        	// Practice mode is selected through these shared activity fields
					        	// before the game scene is built.
					        	B2WMainActivity.levelName = "Practice";
								B2WMainActivity.gameTypeId = 0;
								
								scene = B2WGameLayer.scene(B2WMainActivity.GAME_SCENE_TAG); 
								break;
							case 1 : 
								float wid1 = B2WMainActivity.screenSize.width/2f;
		 		    			float hei1 = B2WMainActivity.screenSize.height/2f;
		 		    		    // The level chooser is given half the screen's width and height.
		 		    		    OpenABuyLayer(lay, new ChooseLevelLayer( wid1,  hei1),CHOOSELEVELLAYER_TAG);
		 		    		    runWithScene = false;
		 		    		    break;
		 		    	    case 2 : 
		 		    			 float wid2 = B2WMainActivity.screenSize.width/2f;
				 		    	 float hei2 = B2WMainActivity.screenSize.height/2f;
				 		    	 OpenABuyLayer(lay, new MyMenuLayer(wid2,hei2),MYMENULAYER_TAG);
			 		    		 runWithScene = false;
			 		    		 break;
		 		        case 3 : 
		 		        	OpenABuyLayer(lay,new BuyGiftsLayer(),BUYITEMSLAYER_TAG);
		 		    		runWithScene = false;
		 		    		break;
		 		        case 4 :
		 		        	OpenABuyLayer(lay,new ShopCoinsLayer(),BUYITEMSLAYER_TAG);
		 		    		runWithScene = false;
		 		    		break;
		 		        case 5 :
		 		        	RateThisApp();
		 		    		runWithScene = false;
		 		    		break; 
		 		        case 6 :
		 		        	MoreApp();
		 		    		runWithScene = false;
		 		    		break; 
		 		    	case 7 :
		 		        	LeaderBoard();  
		 		    		runWithScene = false;
		 		    		break; 
					  }  
					  break;
				  default :
		 		        break;
			    }
		 
		        
		        if(runWithScene)
		        CCDirector.sharedDirector().replaceScene(scene);
		}
		
		   
		/**
		 * Starts the leaderboard activity with NO_HISTORY, using request code REQUEST_LEADERBOARD
		 * so the result returns to the activity's onActivityResult.
		 */
		void LeaderBoard(){
			Intent i = new Intent(B2WMainActivity.app, MainActivity.class);
	        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	        B2WMainActivity.app.startActivityForResult(i,REQUEST_LEADERBOARD);

		}
		
		/**
		 * On the main menu, closes the first overlay found, in the order menu, buy layer, level
		 * chooser, and finishes the app when none is open. In the game scene, a buy or continue
		 * layer is closed first. Otherwise music stops, game schedules and particles are cleared,
		 * and a fresh main-menu scene replaces the game. Other scenes are left as they are.
		 */
		public static void back(){
		       
			    boolean runWithScene = true;
			    CCScene scene = CCDirector.sharedDirector().getRunningScene();
			    if(scene == null )
			    	return;
  
				switch(scene.getTag()){
				   case B2WMainActivity.MAINMENU_SCENE_TAG :
					    
					    // A null lookup here means no main-view layer is attached, so back
					    // finishes the app.
					    MainView mainViewLay = (MainView)scene.getChildByTag(LAYER_TAG);
					    runWithScene = false;
					    if(mainViewLay != null){
					    MyMenuLayer layM = (MyMenuLayer)mainViewLay.getChildByTag(MYMENULAYER_TAG);
					                     
					  	BuyItemsLayer laySel = (BuyItemsLayer)mainViewLay.getChildByTag(BUYITEMSLAYER_TAG);
					  	
					    ChooseLevelLayer chooseLay = (ChooseLevelLayer)mainViewLay.getChildByTag(CHOOSELEVELLAYER_TAG);
					  	
					  	      if(layM != null)
		                            layM.AnimateMenuPopup(layM); 
		                     else    
					  	      if(laySel !=null)
					  	    	  laySel.AnimateMenuPopup(laySel);
		                     else if(chooseLay !=null)
	  	    	                    chooseLay.AnimateMenuPopup(chooseLay);  
		                     else Finish(); 	  	    
		                     
		                }
		                else  Finish(); 
					    
		                break;	
				   case B2WMainActivity.GAME_SCENE_TAG :
					   
					    if(B2WGameLayer.b2wgamelayer != null){
					    	
					  	BuyItemsLayer laySel = (BuyItemsLayer)B2WGameLayer.b2wgamelayer.getChildByTag(BUYITEMSLAYER_TAG);
					  	ContinueLayer contlay = (ContinueLayer)B2WGameLayer.b2wgamelayer.getChildByTag(CONTLAY_TAG);
		                   
		                  if(laySel !=null){
					  	    laySel.AnimateMenuPopup(laySel);
					  	       
					  	    // Returning early keeps the game scene running while the overlay
					  	    // closes.
					  	    return;
					  	  }
					    
		                  else  if(contlay !=null){
					  	    contlay.AnimateLayerClose();
					  	    return;
					  	  }
		          }
					  	   
					  	  
					  MusicAndEffect.FinishMusic();
					  // The new menu scene is built before the game layer's schedules are stopped;
					  // the replacement happens at the end.
					  scene = MainView.scene(B2WMainActivity.MAINMENU_SCENE_TAG); 
					  if(B2WGameLayer.b2wgamelayer != null)
						   B2WGameLayer.b2wgamelayer.StopSchedules(); 
					  if(B2WGameLayer.partMng!= null) 
							B2WGameLayer.partMng.RemoveAll();
					  break;
				   default :
					    runWithScene = false;
					    break;
				}
				
				if(runWithScene)
			    CCDirector.sharedDirector().replaceScene(scene);
		}
		
		/**
		 * Runs the activity's Destroy on the Android UI thread.
		 */
		public static void Finish(){
			 B2WMainActivity.app.runOnUiThread(new Runnable() {
		            public void run() {
		            	B2WMainActivity.app.Destroy();
		            }
		        });
		}  
		
		/**
		 * Scheduled callback that unschedules itself, so it runs once, then disables touches and
		 * dims the layer to opacity 100.
		 */
		public void checkIfScreenShotAvailable(float dt){
		   	 	 unschedule("checkIfScreenShotAvailable");
		   	 	 
		   	 	 setIsTouchEnabled(false);
		   	     this.setOpacity(100);
		 }
		
		
		/**
		 * Without the store flag it shows a one-button alert. Otherwise, on the UI thread, it
		 * tries the market URI, then the web store page, and shows an alert only if both fail to
		 * launch.
		 */
		public static void RateThisApp(){
		    		  if(B2WMainActivity.GOOGPLAYSTORE == false)
			 			  MainView.buyAlert("Not Implemented Yet!", 0, 0, 0, false);
			 		  else 
			 			  B2WMainActivity.app.runOnUiThread( new Runnable() {
				              public void run() {
				            	  Uri uri =  Uri.parse("market://details?id=" + B2WMainActivity.app.getPackageName());
						      	  Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						      	 
						      	  try {
						      		B2WMainActivity.app.startActivity(goToMarket);
						      	  } catch (ActivityNotFoundException e) {
						      		  
						      		  uri  = Uri.parse("https://play.google.com/store/apps/details?id=" + B2WMainActivity.app.getPackageName());
						      		  Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri);

						      		  try {
						      			  B2WMainActivity.app.startActivity(goToMarket1);
					
						      		  	} catch (ActivityNotFoundException e1) {
						      		  		B2WGameLayer.showAlert("Couldn't launch the app");
						      		  	}
						      	  }
      		  
				              }
				          });   
	   	  }
		
		
		/**
		 * Same two-step fallback as RateThisApp, aimed at the publisher's listing instead of this
		 * app.
		 */
		public static void MoreApp(){
				if(B2WMainActivity.GOOGPLAYSTORE == false)
					MainView.buyAlert("Not Implemented Yet!", 0, 0, 0, false);
				else 
					B2WMainActivity.app.runOnUiThread( new Runnable() {
					      public void run() {
					              
					    	  	Uri uri =  Uri.parse("market://search?q=pub:ExampleStudio");
				      	  		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				      	  		try {
				      	  			B2WMainActivity.app.startActivity(goToMarket);
				      	  		} catch (ActivityNotFoundException e) {
				      		  
				      	  			uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio");
				      	  			Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri);
				      	  			try {
				      	  				B2WMainActivity.app.startActivity(goToMarket1);
				      	  			} catch (ActivityNotFoundException e1) {
				      		  			B2WGameLayer.showAlert("Couldn't launch the market");
				      	  			}
				      	  		}
					    }
				 });   
		 	  } 
		
	    /**
	     * Shows a non-cancelable dialog on the activity's UI thread: one OK button, or Yes and No
	     * when twoButtons is set. Both buttons only dismiss it.
	     */
	    public static void buyAlert(final String mes, final int totalPts, final int price, final int tag,final boolean twoButtons){
		    	    	
		
			    CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			    	public void run() {
			    		AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
			    		builder.setMessage(mes);
		    		
			    		builder.setCancelable(false);
			    		String but = "Yes";
			    		if(!twoButtons)
			    			but = "OK"; 
			    		builder.setPositiveButton(but, new DialogInterface.OnClickListener() {
			    			public void onClick(DialogInterface dialog, int id) {
		    				if(!twoButtons);
			    	 		}
			    	    });
		    		
			    		if(twoButtons)
			    			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			    				public void onClick(DialogInterface dialog, int id) { }
		    			});
		 	 
			    		builder.setIcon(R.drawable.appicon);
			    		AlertDialog alert = builder.create(); 
			    		alert.show();	  
				     }
			    });
	    }   
	    
	   /**
	    * Set by scene(); the no-argument RemoveOpacLayerAndRefresh re-enables touches on it and
	    * re-adds the level label to it.
	    */
	   public static CCColorLayer MainViewlayer;
	    /**
	     * Disables the parent's touches, adds a black layer at opacity 200 to dim it, then adds
	     * the overlay under the given tag so back() can find it. Both use z -1, so the later
	     * additions draw above earlier z -1 children.
	     */
	    void OpenABuyLayer(CCColorLayer lay,CCLayer layerToOpen, int tag){
	    	   lay.setIsTouchEnabled(false);
	    	   opacLayer = CCColorLayer.node(COLOR_BLACK_4B);
			   opacLayer.setOpacity(200);
			   
			   lay.addChild(opacLayer,-1);
			   lay.addChild(layerToOpen, -1 , tag);
			   AnimateMenuPopup(layerToOpen);
	    }
		
	    /**
	     * Starts the layer one screen width to the right and slides it to the origin in 0.2 s.
	     */
	    public static void AnimateMenuPopup( CCLayer lay){
    	   
    	          lay.setPosition(CGPoint.ccp(B2WMainActivity.screenSize.width,0));
    	          lay.runAction(CCSequence.actions(
				    		 CCMoveTo.action(0.2f,CGPoint.ccp(0,0))          
		       		));
	    }   
		   	  
		   	  
		/**
		 * Removes the dimming layer and re-enables touches on MainViewlayer. When a label exists,
		 * it is rebuilt so it shows the current "levelToplay" value.
		 */
		static public void RemoveOpacLayerAndRefresh(){   
   			
   			if(opacLayer != null){
   				opacLayer.removeSelf();
   				opacLayer = null;
   				if(MainViewlayer != null)
   				    MainViewlayer.setIsTouchEnabled(true);
   			}
   			
   			if(levelTxt != null){
   				levelTxt.removeSelf();
   				CreatePlayNextTxt(MainViewlayer);   
   				
   				B2WGameLayer.setBannerVisibility( false);
   		    }
		    
		}
		  
		
		/**
		 * If lay2 is the game layer it delegates to AfterRemoveALayer(lay1), and a coins shop does
		 * nothing. Otherwise it removes the dimming layer, re-enables touches on mainViewIns_ and
		 * recreates the level label even if none existed.
		 */
		static public void RemoveOpacLayerAndRefresh(CCLayer lay1,CCLayer lay2){
   			
   			if( lay2 instanceof B2WGameLayer){
   				B2WGameLayer gamelay = (B2WGameLayer)lay2;
   				gamelay.AfterRemoveALayer(lay1); 
	        }   
   			else if (lay2 instanceof ShopCoinsLayer){
   				
	        }
   			else{
   			
   			if(opacLayer != null){
   				opacLayer.removeSelf();
   				opacLayer = null;
   			
   			}   
   				
			    if(mainViewIns_ != null)
				    mainViewIns_.setIsTouchEnabled(true);
   				
   			
   			  
   			if(levelTxt != null)
   				levelTxt.removeSelf();
   				
   			
   			    CreatePlayNextTxt(MainViewlayer);   
   				
   				B2WGameLayer.setBannerVisibility( false);
   		    }
		
		}
		
}
