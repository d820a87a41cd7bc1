// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

/** Base of the eases: runs the inner action over the same duration with its time warped by ease(t). */
public abstract class CCEaseAction extends CCIntervalAction {
	protected final CCIntervalAction other;

	protected CCEaseAction(CCIntervalAction action) {
		super(action.getDuration());
		other = action;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		other.startWithTarget(node);
	}

	@Override
	public void update(float t) {
		other.update(ease(t));
	}

	@Override
	public void stop() {
		if (target != null)
			other.stop();
		super.stop();
	}

	protected abstract float ease(float t);

	/** The bounce-out curve shared by the bounce eases. */
	protected static float bounceTime(float t) {
		if (t < 1 / 2.75f)
			return 7.5625f * t * t;
		if (t < 2 / 2.75f) {
			t -= 1.5f / 2.75f;
			return 7.5625f * t * t + 0.75f;
		}
		if (t < 2.5f / 2.75f) {
			t -= 2.25f / 2.75f;
			return 7.5625f * t * t + 0.9375f;
		}
		t -= 2.625f / 2.75f;
		return 7.5625f * t * t + 0.984375f;
	}
}
