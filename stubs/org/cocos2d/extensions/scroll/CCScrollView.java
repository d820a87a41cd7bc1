// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.extensions.scroll;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * A vertically scrolling view placed by its corner. Its only own child is the container, which
 * holds every child added and whose content size is the scroll view's; dragging inside the view
 * rect moves the container within [viewHeight - contentHeight, 0].
 */
public class CCScrollView extends CCLayer {
	protected boolean bounces;
	protected int direction;

	private final CCClipNode container;
	private float viewWidth, viewHeight;
	private boolean dragging;
	private int pointerId;
	private float lastY;

	public CCScrollView(CGSize viewSize) {
		container = new CCClipNode();
		super.addChild(container, 0, container.getTag());
		setViewSize(viewSize);
		setIsTouchEnabled(true);
	}

	/** Nothing is drawn, so there is nothing to clip. */
	public void setClipToBounds(boolean clip) {
	}

	public void setViewSize(CGSize size) {
		viewWidth = size.width;
		viewHeight = size.height;
	}

	public void setContentOffset(CGPoint offset, boolean animated) {
		container.setPosition(offset);
	}

	@Override
	public void setContentSize(CGSize s) {
		if (container == null) {
			super.setContentSize(s);
		} else {
			container.setContentSize(s);
		}
	}

	@Override
	public CGSize getContentSize() {
		return container == null ? super.getContentSize() : container.getContentSize();
	}

	@Override
	public CCNode addChild(CCNode child, int z, int tag) {
		return container.addChild(child, z, tag);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent e) {
		if (dragging) {
			return false;
		}
		int i = e.getActionIndex();
		CGPoint p = local(e, i);
		if (p.x < 0 || p.y < 0 || p.x > viewWidth || p.y > viewHeight) {
			return false;
		}
		dragging = true;
		pointerId = e.getPointerId(i);
		lastY = p.y;
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent e) {
		int i = dragging ? e.findPointerIndex(pointerId) : -1;
		if (i < 0) {
			return false;
		}
		float y = local(e, i).y;
		CGPoint c = container.getPosition();
		float top = viewHeight - container.getContentSize().height;
		container.setPosition(c.x, Math.max(top, Math.min(0, c.y + y - lastY)));
		lastY = y;
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent e) {
		if (!dragging || e.getPointerId(e.getActionIndex()) != pointerId) {
			return false;
		}
		dragging = false;
		return true;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent e) {
		dragging = false;
		return true;
	}

	private CGPoint local(MotionEvent e, int i) {
		return convertToNodeSpace(CCDirector.sharedDirector().convertToGL(CGPoint.ccp(e.getX(i), e.getY(i))));
	}
}
