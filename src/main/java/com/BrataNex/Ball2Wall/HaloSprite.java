/*
 * A one-shot flash drawn over a brick sprite: a halo image placed at the brick's position starts
 * tiny and spins without end. It grows over 0.1 s to four times the scale needed to cover the
 * brick's larger side, fades over another 0.1 s, then removes itself. With a null sprite, no
 * action runs.
 */
package com.BrataNex.Ball2Wall;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;

public class HaloSprite  extends CCSprite{
	
	static String path = "Bricks/halo3.png";
	
	public HaloSprite(MySpriteWithPath sp) {
		super(path);
		if(sp != null){
			setPosition(sp.getPosition());
			setScale(0.01f*B2WMainActivity.heightScalefactor);
			
			float scx = (sp.getContentSize().width*sp.getScaleX())/getContentSize().width;
			float scy = (sp.getContentSize().height*sp.getScaleY())/getContentSize().height;
			// Takes the larger ratio: a 60 by 30 brick over a 100 by 100 halo gives 0.6, so the
			// final scale is 2.4.
			float scale = scx;
			if(scy > scx)
				scale = scy;
			
			// The callback is found by the name "finish", so renaming that method breaks
			// self-removal.
			CCCallFuncN callFunc = CCCallFuncN.action(this, "finish");
			// One full turn every 0.08 s, repeated until the sprite is removed.
			CCIntervalAction rot = CCRotateBy.action(0.08f, 360);
			runAction(CCRepeatForever.action(rot));
			
			runAction(CCSequence.actions(
					CCScaleTo.action(0.1f, 4.0f*scale),CCFadeOut.action(0.1f),callFunc));
		}
	}
	
	public void finish(Object sender) {
		removeSelf();
	}
	

}
