// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.opengl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A plain View: nothing is rendered. */
public class GLSurfaceView extends View {
	public GLSurfaceView(Context context) {
		super(context);
	}

	/**
	 * Ignored here; the engine's view picks an EGL configuration with these bit sizes.
	 */
	public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
	}

	/** Runs r on the thread of the frames: here the main Looper's. */
	public void queueEvent(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
