// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

/** Elastic ease out, period 0.3. */
public class CCEaseElasticOut extends CCEaseAction {
	private static final float PERIOD = 0.3f;

	public static CCEaseElasticOut action(CCIntervalAction action) {
		return new CCEaseElasticOut(action);
	}

	protected CCEaseElasticOut(CCIntervalAction action) {
		super(action);
	}

	@Override
	protected float ease(float t) {
		if (t == 0 || t == 1)
			return t;
		float s = PERIOD / 4;
		return (float) (Math.pow(2, -10 * t) * Math.sin((t - s) * Math.PI * 2 / PERIOD)) + 1;
	}
}
