// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.nodes;

import java.util.ArrayList;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.opengl.GLSurfaceView;
import org.cocos2d.transitions.CCTransitionScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Runs the scenes. The frame loop is a Handler on the main Looper posting the next frame at the
 * animation interval, so the main Looper's clock drives the game; nothing is rendered.
 */
public class CCDirector {
	public static Activity theApp;

	private static CCDirector instance;

	private GLSurfaceView view;
	private Activity activity;
	private Handler handler;
	private CCScene runningScene;
	/** While a transition runs: the scene it replaces, kept running until it ends. */
	private CCScene transitionOut;
	private float transitionTime;
	private long frameMillis = 17;
	private long lastTime;
	private boolean looping;
	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastTime) / 1000f;
			lastTime = now;
			handler.postDelayed(this, frameMillis);
			tick(dt);
		}
	};

	public static CCDirector sharedDirector() {
		if (instance == null) {
			instance = new CCDirector();
		}
		return instance;
	}

	public Activity getActivity() {
		return activity;
	}

	/** Binds the director to the view (and its Activity) and starts the frame loop afresh. */
	public void attachInView(GLSurfaceView v) {
		stopLoop();
		dropScenes();
		view = v;
		activity = (Activity) v.getContext();
		theApp = activity;
		handler = new Handler(Looper.getMainLooper());
		startLoop();
	}

	/**
	 * The orientation is ignored here; cocos2d's director applies it.
	 */
	public void setDeviceOrientation(int orientation) {
	}

	public void setAnimationInterval(double sec) {
		frameMillis = Math.max(1, Math.round(sec * 1000));
	}

	/** The view's size once it is laid out, else the display's. */
	public CGSize winSize() {
		if (view != null && view.getWidth() > 0) {
			return CGSize.make(view.getWidth(), view.getHeight());
		}
		DisplayMetrics m = (activity != null ? activity.getResources() : Resources.getSystem()).getDisplayMetrics();
		return CGSize.make(m.widthPixels, m.heightPixels);
	}

	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, winSize().height - p.y);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(CCScene s) {
		replaceScene(s);
	}

	/**
	 * Replaces the running scene at once and tears the old one down (onExit and cleanup). With a
	 * transition both scenes run until it ends; then its scene becomes the running scene.
	 */
	public void replaceScene(CCScene s) {
		// The switch happens at once here. cocos2d only switches at the start of the next frame,
		// so code after the call still sees the old scene there.
		if (runningScene instanceof CCTransitionScene) {
			finishTransition();
		}
		if (s instanceof CCTransitionScene) {
			transitionOut = runningScene;
			transitionTime = 0;
			runningScene = s;
			s.onEnter();
			((CCTransitionScene) s).getInScene().onEnter();
		} else {
			tearDown(runningScene);
			runningScene = s;
			s.onEnter();
		}
	}

	public void pause() {
		stopLoop();
	}

	public void resume() {
		startLoop();
	}

	public void end() {
		stopLoop();
		dropScenes();
	}

	/** The menu that took the current touch: as in cocos2d, a menu swallows the touches it takes. */
	private CCMenu touchMenu;

	/**
	 * Hands a touch of the view to every touch-enabled layer of the running scene (menus and scroll
	 * views included); a touch that begins on a menu item goes to that menu alone.
	 */
	public void dispatchTouch(MotionEvent e) {
		if (runningScene == null) {
			return;
		}
		ArrayList<CCNode> nodes = new ArrayList<CCNode>();
		((CCNode) runningScene).collect(nodes);
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchMenu = null;
			for (CCNode n : nodes) {
				if (n instanceof CCMenu && n.isRunning() && ((CCMenu) n).isTouchEnabled() && ((CCMenu) n).ccTouchesBegan(e)) {
					touchMenu = (CCMenu) n;
					return;
				}
			}
		} else if (touchMenu != null) {
			nodes.clear();
			nodes.add(touchMenu);
			if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
				touchMenu = null;
			}
		}
		for (CCNode n : nodes) {
			if (!(n instanceof CCLayer) || !n.isRunning() || !((CCLayer) n).isTouchEnabled()) {
				continue;
			}
			CCLayer l = (CCLayer) n;
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				l.ccTouchesBegan(e);
				break;
			case MotionEvent.ACTION_MOVE:
				l.ccTouchesMoved(e);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				l.ccTouchesEnded(e);
				break;
			case MotionEvent.ACTION_CANCEL:
				l.ccTouchesCancelled(e);
				break;
			default:
				return;
			}
		}
	}

	/** One frame: scheduled selectors, then update, then actions of every running node; then transitions ending. */
	private void tick(float dt) {
		ArrayList<CCNode> nodes = new ArrayList<CCNode>();
		if (runningScene != null) {
			((CCNode) runningScene).collect(nodes);
		}
		if (runningScene instanceof CCTransitionScene) {
			if (transitionOut != null) {
				((CCNode) transitionOut).collect(nodes);
			}
			((CCNode) ((CCTransitionScene) runningScene).getInScene()).collect(nodes);
		}
		for (CCNode n : nodes) {
			n.tickTimers(dt);
		}
		for (CCNode n : nodes) {
			n.tickUpdate(dt);
		}
		for (CCNode n : nodes) {
			n.tickActions(dt);
		}
		if (runningScene instanceof CCTransitionScene) {
			transitionTime += dt;
			if (transitionTime >= ((CCTransitionScene) runningScene).getDuration()) {
				finishTransition();
			}
		}
	}

	private void finishTransition() {
		CCTransitionScene t = (CCTransitionScene) runningScene;
		runningScene = t.getInScene();
		tearDown(transitionOut);
		transitionOut = null;
		tearDown(t);
	}

	private void dropScenes() {
		if (runningScene instanceof CCTransitionScene) {
			finishTransition();
		}
		tearDown(runningScene);
		runningScene = null;
	}

	private static void tearDown(CCScene s) {
		if (s != null) {
			s.onExit();
			s.cleanup();
		}
	}

	private void startLoop() {
		if (handler == null || looping) {
			return;
		}
		looping = true;
		lastTime = SystemClock.uptimeMillis();
		handler.postDelayed(frame, frameMillis);
	}

	private void stopLoop() {
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
		looping = false;
	}
}
