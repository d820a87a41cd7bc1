// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition extends CCTransitionScene {
	private CCFadeTransition(float t, CCScene next) {
		super(t, next);
	}

	public static CCFadeTransition transition(float t, CCScene next) {
		return new CCFadeTransition(t, next);
	}
}
