/*
 * A ScrollItem whose starting value comes from the "percent" setting. Each touch release saves the
 * current percent to config. When the bar was hit, it also adds a brick-explosion particle effect,
 * sized by that percent, to the given layer.
 */
package com.BrataNex.Ball2Wall;

import android.view.MotionEvent;

import com.BrataNex.Ball2Wall.Notifications.Notifications;
import com.BrataNex.Ball2Wall.Particles.BrickExplosion;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class BallScrollItem extends ScrollItem {

	CGPoint emitterPos_;
	CCLayer lay_;
	public static int emissionRate = 500;
	public static int emParSize = 2;
	String path_ = "Bricks/1.png";
	int col = 15;

	public BallScrollItem(CCLayer lay, float posX, float posY, float width, float height, CGPoint emitterPos) {
		super(posX, posY, width, height, ConfigUtil.GetFloatFromConfig("percent"));
		lay_ = lay;
		emitterPos_ = emitterPos;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		updatePercent();
		final CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		if (CheckIfBarTouched(location)) {
			
			Notifications.NotifyParticleMayEffect();
			// If getPercent() returns 0.5, the second argument is (int)(0.5*500) = 250 and the
			// third is 0.25*0.5*2 = 0.25 times heightScalefactor.
			final BrickExplosion exp = BrickExplosion.node(path_, (int) (getPercent() * emissionRate), 0.25f
					* B2WMainActivity.heightScalefactor * getPercent() * emParSize, emitterPos_);
			exp.setActive(true);
			lay_.addChild(exp, 10);
		}
		return true;
	}

	/**
	 * Stores the percent times 100 as text, so 0.5 is saved as "50.0".
	 */
	void updatePercent() {

		B2WMainActivity.config.put("percent", "" + (getPercent() * 100));
	}

	void setEmissionRate() {

	}

	static float getEmissionRate() {
		return emissionRate;
	}

	static float getEmissionScale() {
		return 0.25f * B2WMainActivity.heightScalefactor * emParSize;
	}
}
