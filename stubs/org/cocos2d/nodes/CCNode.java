// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.nodes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * A node of the scene tree. A node is running while it is in the running scene (between onEnter
 * and onExit); only running, unpaused nodes get scheduled selectors, update and actions ticked by
 * the director. Nothing is drawn.
 */
public class CCNode {
	/** A scheduled selector: a public method name(float dt) called every interval seconds. */
	private static class Timer {
		final Method method;
		float interval, elapsed;

		Timer(Method method, float interval) {
			this.method = method;
			this.interval = interval;
		}
	}

	private CCNode parent;
	/** Ordered by z, ties in insertion order. */
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();
	private int zOrder;
	private int tag = -1;
	private float x, y;
	private float width, height;
	private float anchorX, anchorY;
	/** True: the position is where the anchor sits. False (layers, scenes): the position is the corner. */
	protected boolean relativeAnchor = true;
	private float scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true;
	private boolean running, paused;
	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();
	/** Actions run while the node was not running; they start when it enters the running scene. */
	private final ArrayList<CCAction> pendingActions = new ArrayList<CCAction>();
	private final LinkedHashMap<String, Timer> timers = new LinkedHashMap<String, Timer>();
	private boolean updateScheduled;

	public CCNode() {
	}

	public CCNode addChild(CCNode child) {
		return addChild(child, child.zOrder);
	}

	public CCNode addChild(CCNode child, int z) {
		return addChild(child, z, child.tag);
	}

	/** Adding a node that is already a child of this node only moves it to its new z. */
	public CCNode addChild(CCNode child, int z, int tag) {
		if (child.parent == this) {
			children.remove(child);
		} else if (child.parent != null) {
			child.parent.removeChild(child, false);
		}
		child.parent = this;
		child.zOrder = z;
		child.tag = tag;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) {
			i--;
		}
		children.add(i, child);
		if (running) {
			child.onEnter();
		}
		return this;
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (child == null || child.parent != this) {
			return;
		}
		children.remove(child);
		child.parent = null;
		child.onExit();
		if (cleanup) {
			child.cleanup();
		}
	}

	public void removeSelf() {
		if (parent != null) {
			parent.removeChild(this, true);
		}
	}

	public CCNode getChildByTag(int tag) {
		for (CCNode c : children) {
			if (c.tag == tag) {
				return c;
			}
		}
		return null;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public CGSize getContentSize() {
		return CGSize.make(width, height);
	}

	public void setContentSize(CGSize s) {
		width = s.width;
		height = s.height;
	}

	public float getScale() {
		return scaleX;
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	/** Degrees, clockwise. */
	public float getRotation() {
		return rotation;
	}

	public void setRotation(float deg) {
		rotation = deg;
	}

	public void setAnchorPoint(CGPoint p) {
		setAnchorPoint(p.x, p.y);
	}

	public void setAnchorPoint(float ax, float ay) {
		anchorX = ax;
		anchorY = ay;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getZOrder() {
		return zOrder;
	}

	/** Converts a point in world (GL) coordinates into this node's coordinates (content box from 0,0). */
	public CGPoint convertToNodeSpace(CGPoint world) {
		CGPoint p = parent == null ? CGPoint.ccp(world.x, world.y) : parent.convertToNodeSpace(world);
		CGSize s = getContentSize();
		float ax = anchorX * s.width, ay = anchorY * s.height;
		float px = p.x - x, py = p.y - y;
		if (!relativeAnchor) {
			px -= ax;
			py -= ay;
		}
		// the node is turned clockwise by rotation: turn the point back counter-clockwise
		double r = Math.toRadians(rotation);
		float c = (float) Math.cos(r), sn = (float) Math.sin(r);
		float rx = px * c - py * sn, ry = px * sn + py * c;
		return CGPoint.ccp(rx / scaleX + ax, ry / scaleY + ay);
	}

	public void runAction(CCAction action) {
		actions.add(action);
		if (running) {
			action.startWithTarget(this);
		} else {
			// The action starts at onEnter here. cocos2d starts it at once, paused, so there its
			// start values such as position and scale are read now.
			pendingActions.add(action);
		}
	}

	public void stopAllActions() {
		ArrayList<CCAction> started = new ArrayList<CCAction>(actions);
		started.removeAll(pendingActions);
		actions.clear();
		pendingActions.clear();
		for (CCAction a : started) {
			a.stop();
		}
	}

	/** Calls the public method selector(float dt) on this node every interval seconds while running. */
	public void schedule(String selector, float interval) {
		Timer t = timers.get(selector);
		if (t != null) {
			t.interval = interval;
			return;
		}
		try {
			Method m = getClass().getMethod(selector, float.class);
			m.setAccessible(true);
			timers.put(selector, new Timer(m, interval));
		} catch (NoSuchMethodException e) {
			throw new RuntimeException("no method " + selector + "(float) on " + getClass().getName(), e);
		}
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	public void scheduleUpdate() {
		updateScheduled = true;
	}

	public void unscheduleUpdate() {
		updateScheduled = false;
	}

	/** Called every frame after scheduleUpdate(). */
	public void update(float dt) {
	}

	public void pauseSchedulerAndActions() {
		paused = true;
	}

	public void resumeSchedulerAndActions() {
		paused = false;
	}

	/** Called when the node enters the running scene: starts the actions run before. */
	public void onEnter() {
		if (running) {
			return;
		}
		running = true;
		CCAction[] start = pendingActions.toArray(new CCAction[0]);
		pendingActions.clear();
		for (CCAction a : start) {
			a.startWithTarget(this);
		}
		for (CCNode c : children.toArray(new CCNode[0])) {
			c.onEnter();
		}
	}

	public void onExit() {
		if (!running) {
			return;
		}
		running = false;
		for (CCNode c : children.toArray(new CCNode[0])) {
			c.onExit();
		}
	}

	/** Stops the actions and selectors of this node and its subtree. */
	public void cleanup() {
		stopAllActions();
		timers.clear();
		updateScheduled = false;
		for (CCNode c : children.toArray(new CCNode[0])) {
			c.cleanup();
		}
	}

	public void draw(GL10 gl) {
	}

	boolean isRunning() {
		return running;
	}

	/** Adds this node and its subtree, parents before children, children by z. */
	void collect(List<CCNode> out) {
		out.add(this);
		for (CCNode c : children) {
			c.collect(out);
		}
	}

	void tickTimers(float dt) {
		for (Timer t : timers.values().toArray(new Timer[0])) {
			if (!running || paused) {
				return;
			}
			if (!timers.containsValue(t)) {
				continue;
			}
			t.elapsed += dt;
			if (t.elapsed >= t.interval) {
				float elapsed = t.elapsed;
				t.elapsed = 0;
				try {
					t.method.invoke(this, elapsed);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(t.method.getName(), e.getCause() != null ? e.getCause() : e);
				}
			}
		}
	}

	void tickUpdate(float dt) {
		if (running && !paused && updateScheduled) {
			update(dt);
		}
	}

	void tickActions(float dt) {
		for (CCAction a : actions.toArray(new CCAction[0])) {
			if (!running || paused) {
				return;
			}
			if (!actions.contains(a)) {
				continue;
			}
			a.step(dt);
			if (a.isDone() && actions.remove(a)) {
				a.stop();
			}
		}
	}
}
