// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/** The root of a node tree the director runs; window-sized, placed by its corner. */
public class CCScene extends CCNode {
	protected CCScene() {
		relativeAnchor = false;
		setAnchorPoint(0.5f, 0.5f);
		setContentSize(CCDirector.sharedDirector().winSize());
	}

	public static CCScene node() {
		return new CCScene();
	}
}
