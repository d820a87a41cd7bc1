// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.opengl;

import org.cocos2d.types.CGSize;

/** An image of assets/: its path and pixel size (nothing is uploaded anywhere). */
public class CCTexture2D {
	private static int lastName;

	private final String path;
	private final int name;
	private final float width, height;

	/** Made by CCTextureCache.addImage. */
	public CCTexture2D(String path, float width, float height) {
		this.path = path;
		this.width = width;
		this.height = height;
		// A counter from 1 here, not a GL texture name as in the engine.
		name = ++lastName;
	}

	public int name() {
		return name;
	}

	public CGSize getContentSize() {
		return CGSize.make(width, height);
	}

	/** The asset path it was loaded from. */
	@Override
	public String toString() {
		return path;
	}
}
