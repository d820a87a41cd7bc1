// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;

/** The game's view: it hands its touches to the director. */
public class CCGLSurfaceView extends GLSurfaceView {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		CCDirector.sharedDirector().dispatchTouch(e);
		return true;
	}
}
