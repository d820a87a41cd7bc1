// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** An action spread over its duration: step(dt) accumulates time and calls update(t), t going 0..1. */
public abstract class CCIntervalAction extends CCFiniteTimeAction {
	protected float elapsed;
	private boolean ticked;

	protected CCIntervalAction(float d) {
		duration = d;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		elapsed = 0;
		ticked = false;
	}

	@Override
	public void step(float dt) {
		// The first step adds dt here; cocos2d counts its first step as 0.
		elapsed += dt;
		ticked = true;
		update(duration > 0 ? Math.min(1, elapsed / duration) : 1);
	}

	@Override
	public boolean isDone() {
		return ticked && elapsed >= duration;
	}

	/** Sets the target to its state at the fraction t (0..1) of the action. */
	public abstract void update(float t);
}
