// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.extensions.scroll;

import org.cocos2d.nodes.CCNode;

/** The container of a CCScrollView: its position is the scroll offset. */
public class CCClipNode extends CCNode {
}
