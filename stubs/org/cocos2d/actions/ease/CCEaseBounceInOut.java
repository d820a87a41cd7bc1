// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

/** Bounce ease in, then out. */
public class CCEaseBounceInOut extends CCEaseAction {
	public static CCEaseBounceInOut action(CCIntervalAction action) {
		return new CCEaseBounceInOut(action);
	}

	protected CCEaseBounceInOut(CCIntervalAction action) {
		super(action);
	}

	@Override
	protected float ease(float t) {
		if (t < 0.5f)
			return (1 - bounceTime(1 - t * 2)) * 0.5f;
		return bounceTime(t * 2 - 1) * 0.5f + 0.5f;
	}
}
