// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCZoomFlipAngularTransition extends CCTransitionScene {
	private CCZoomFlipAngularTransition(float t, CCScene next) {
		super(t, next);
	}

	/**
	 * orientation is ignored here; in the engine it picks the direction of the flip.
	 */
	public static CCZoomFlipAngularTransition transition(float t, CCScene next, int orientation) {
		return new CCZoomFlipAngularTransition(t, next);
	}
}
