/*
 * Colored overlay that fades to a target opacity when shown and fades to zero then removes itself
 * when hidden, both over the same duration.
 */
package com.BrataNex.Ball2Wall.MyLayers;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.types.ccColor4B;

public class OpacLayer extends CCColorLayer {

	int opacity;
	float duration;


	/**
	 * opac is the target alpha used by Create and FadeTo.
	 */
	public OpacLayer(ccColor4B color,int opac,float dur) {
		super(color);
		
		opacity = opac;
		duration=dur;
		
	}

	public void Create() {

		
		
		runAction(CCSequence.actions(CCFadeTo.action(duration, opacity)));
	}
	
	public void Remove(){
		
		// finish is invoked by name after the fade, so it must keep that name and its Object
		// parameter.
		CCCallFuncN func=CCCallFuncN.action(this, "finish");
		
		runAction(CCSequence.actions( CCFadeTo.action(duration, 0),func));
	}

	public void finish(Object sender) {
		
		removeSelf();
		
	}
	
	public void FadeIn() {

		runAction(CCFadeIn.action(duration));
	}
	
	public void FadeTo() {

		runAction(CCFadeTo.action(duration, opacity));
	}
	
}
