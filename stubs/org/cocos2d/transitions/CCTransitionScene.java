// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

/**
 * A scene that stands for the switch to another one: the director runs the old and the new scene
 * for the duration, then makes the new scene the running scene.
 */
public class CCTransitionScene extends CCScene {
	private final float duration;
	private final CCScene inScene;

	protected CCTransitionScene(float duration, CCScene inScene) {
		this.duration = duration;
		this.inScene = inScene;
	}

	public float getDuration() {
		return duration;
	}

	public CCScene getInScene() {
		return inScene;
	}
}
