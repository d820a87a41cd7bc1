// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * A touch-enabled layer of menu items, each placed at the menu origin. A touch that begins on a
 * visible item selects it; moving off unselects it; ending on it unselects and activates it.
 */
public class CCMenu extends CCLayer {
	private boolean tracking;
	private int pointerId;
	private CCMenuItem selectedItem;

	/**
	 * The menu stays at 0,0; cocos2d places a new menu at the window centre.
	 */
	protected CCMenu() {
		setIsTouchEnabled(true);
	}

	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItem item : items) {
			menu.addChild(item);
		}
		return menu;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent e) {
		if (tracking) {
			return false;
		}
		for (CCNode n = this; n != null; n = n.getParent()) {
			if (!n.getVisible()) {
				return false;
			}
		}
		int i = e.getActionIndex();
		CCMenuItem item = itemAt(e, i);
		if (item == null) {
			return false;
		}
		tracking = true;
		pointerId = e.getPointerId(i);
		selectedItem = item;
		item.selected();
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent e) {
		int i = tracking ? e.findPointerIndex(pointerId) : -1;
		if (i < 0) {
			return false;
		}
		CCMenuItem item = itemAt(e, i);
		if (item != selectedItem) {
			if (selectedItem != null) {
				selectedItem.unselected();
			}
			selectedItem = item;
			if (item != null) {
				item.selected();
			}
		}
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent e) {
		int i = e.getActionIndex();
		if (!tracking || e.getPointerId(i) != pointerId) {
			return false;
		}
		tracking = false;
		CCMenuItem item = selectedItem;
		selectedItem = null;
		if (item != null) {
			boolean inside = itemAt(e, i) == item;
			item.unselected();
			if (inside) {
				item.activate();
			}
		}
		return true;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent e) {
		if (!tracking) {
			return false;
		}
		tracking = false;
		if (selectedItem != null) {
			selectedItem.unselected();
			selectedItem = null;
		}
		return true;
	}

	/** The visible, enabled item under pointer i, hit-tested on its content box. */
	private CCMenuItem itemAt(MotionEvent e, int i) {
		CGPoint touch = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(e.getX(i), e.getY(i)));
		for (CCNode n : getChildren()) {
			if (n instanceof CCMenuItem && n.getVisible() && ((CCMenuItem) n).isEnabled()) {
				CGPoint p = n.convertToNodeSpace(touch);
				CGSize s = n.getContentSize();
				if (p.x >= 0 && p.y >= 0 && p.x <= s.width && p.y <= s.height) {
					return (CCMenuItem) n;
				}
			}
		}
		return null;
	}
}
