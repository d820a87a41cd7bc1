// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.base;

/** An action with a known length in seconds: what a CCSequence is made of. */
public abstract class CCFiniteTimeAction extends CCAction {
	protected float duration;

	public float getDuration() {
		return duration;
	}
}
