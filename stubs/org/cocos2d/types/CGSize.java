// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.types;

/** A mutable size in points. */
public class CGSize {
	public float width, height;

	public static CGSize make(float w, float h) {
		CGSize s = new CGSize();
		s.width = w;
		s.height = h;
		return s;
	}

	public static CGSize zero() {
		return new CGSize();
	}

	public float getHeight() {
		return height;
	}
}
