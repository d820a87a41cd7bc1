// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/**
 * A window-sized node placed by its bottom-left corner. While touch-enabled and running it gets
 * every touch of the view (see CCDirector.dispatchTouch).
 */
public class CCLayer extends CCNode {
	private boolean touchEnabled;

	public CCLayer() {
		relativeAnchor = false;
		setAnchorPoint(0.5f, 0.5f);
		setContentSize(CCDirector.sharedDirector().winSize());
	}

	public void setIsTouchEnabled(boolean on) {
		touchEnabled = on;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public boolean ccTouchesBegan(MotionEvent e) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent e) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent e) {
		return false;
	}

	public boolean ccTouchesCancelled(MotionEvent e) {
		return false;
	}
}
