// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

/** Restarts its inner action each time it completes, carrying the leftover time; never done. */
public class CCRepeatForever extends CCAction {
	private final CCIntervalAction other;
	private float otherElapsed;

	public static CCRepeatForever action(CCIntervalAction action) {
		return new CCRepeatForever(action);
	}

	protected CCRepeatForever(CCIntervalAction action) {
		other = action;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		otherElapsed = 0;
		other.startWithTarget(node);
	}

	@Override
	public void step(float dt) {
		float rest = dt;
		while (target != null) {
			other.step(rest);
			otherElapsed += rest;
			// a callback inside may have stopped this action (stopAllActions, removeSelf)
			if (target == null || !other.isDone())
				return;
			rest = Math.max(0, otherElapsed - other.getDuration());
			otherElapsed = 0;
			other.startWithTarget(target);
			if (rest <= 0 || other.getDuration() <= 0)
				return;
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	public void stop() {
		if (target != null)
			other.stop();
		super.stop();
	}
}
