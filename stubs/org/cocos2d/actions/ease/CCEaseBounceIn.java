// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

/** Bounce ease in. */
public class CCEaseBounceIn extends CCEaseAction {
	public static CCEaseBounceIn action(CCIntervalAction action) {
		return new CCEaseBounceIn(action);
	}

	protected CCEaseBounceIn(CCIntervalAction action) {
		super(action);
	}

	@Override
	protected float ease(float t) {
		return 1 - bounceTime(1 - t);
	}
}
