// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its actions one after another, carrying the time left over by each into the next. */
public class CCSequence extends CCIntervalAction {
	private final CCFiniteTimeAction[] actions;
	private int current;
	private boolean currentStarted;
	private float currentElapsed;

	public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
		CCFiniteTimeAction[] all = new CCFiniteTimeAction[rest.length + 1];
		all[0] = first;
		System.arraycopy(rest, 0, all, 1, rest.length);
		return new CCSequence(all);
	}

	protected CCSequence(CCFiniteTimeAction[] list) {
		super(totalDuration(list));
		actions = list;
	}

	private static float totalDuration(CCFiniteTimeAction[] list) {
		float d = 0;
		for (CCFiniteTimeAction a : list)
			d += a.getDuration();
		return d;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		current = 0;
		currentStarted = false;
		currentElapsed = 0;
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		float rest = dt;
		while (target != null && current < actions.length) {
			CCFiniteTimeAction a = actions[current];
			if (!currentStarted) {
				a.startWithTarget(target);
				currentStarted = true;
				currentElapsed = 0;
			}
			a.step(rest);
			currentElapsed += rest;
			// a callback may have stopped this sequence (stopAllActions, removeSelf)
			if (target == null || !a.isDone())
				return;
			a.stop();
			currentStarted = false;
			rest = Math.max(0, currentElapsed - a.getDuration());
			current++;
		}
	}

	/** Only for use inside an ease: plays forward to the fraction t. */
	@Override
	public void update(float t) {
		float dt = t * duration - elapsed;
		if (dt > 0)
			step(dt);
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}

	@Override
	public void stop() {
		if (target != null && currentStarted && current < actions.length)
			actions[current].stop();
		currentStarted = false;
		super.stop();
	}
}
