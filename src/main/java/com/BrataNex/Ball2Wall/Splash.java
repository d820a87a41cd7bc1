/*
 * Builds a scene holding one touch-enabled layer that shows a full-screen image, loaded at the
 * screen's pixel size and pinned by its top-left corner to the top-left of the screen.
 */
package com.BrataNex.Ball2Wall;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;

public class Splash extends CCLayer {
    
    public static final int SPLASH_TAG = 100;
    
    public Splash(String imagepath){	
		this.setIsTouchEnabled(true);
		
	    SelectableScrollViewSprite image = SelectableScrollViewSprite.sprite((int)B2WMainActivity.screenSize.width, (int)B2WMainActivity.screenSize.height,
	    	    imagepath);

	    image.setAnchorPoint(CGPoint.ccp(0.0f, 1.0f));
	    image.setPosition(CGPoint.ccp(0.0f, B2WMainActivity.screenSize.height));
		
		addChild(image, -5);
	}
    
    static public CCScene scene(String imagepath){
    	
        CCScene scene = CCScene.node();
        
	    CCLayer layer = new Splash(imagepath);
	                
	    // The tag lets other code fetch this layer from the scene.
	    scene.addChild(layer, 1, SPLASH_TAG);
	            
	     return scene;
    }

}
