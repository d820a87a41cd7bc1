// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** Moves the node to an absolute position. */
public class CCMoveTo extends CCIntervalAction {
	private final float endX, endY;
	private float startX, startY;

	public static CCMoveTo action(float d, CGPoint pos) {
		return new CCMoveTo(d, pos);
	}

	protected CCMoveTo(float d, CGPoint pos) {
		super(d);
		endX = pos.x;
		endY = pos.y;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		CGPoint p = node.getPosition();
		startX = p.x;
		startY = p.y;
	}

	@Override
	public void update(float t) {
		target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
	}
}
