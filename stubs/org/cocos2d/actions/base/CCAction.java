// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** An action a node runs: CCNode starts it on the node and steps it once a frame until it is done. */
public abstract class CCAction {
	protected CCNode target;

	/** Called by CCNode when the action starts on it (at runAction, or when the node enters the running scene). */
	public void startWithTarget(CCNode node) {
		target = node;
	}

	/** Advances the action by dt seconds of game time. */
	public abstract void step(float dt);

	public abstract boolean isDone();

	/** Called by CCNode when the action ends or is stopped. */
	public void stop() {
		target = null;
	}

	public CCNode getTarget() {
		return target;
	}
}
