// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.types;

/** A rectangle given by its bottom-left corner and a positive size. */
public class CGRect {
	private float x, y, width, height;

	public static CGRect make(float x, float y, float w, float h) {
		CGRect r = new CGRect();
		r.x = x;
		r.y = y;
		r.width = w;
		r.height = h;
		return r;
	}

	public boolean contains(float px, float py) {
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}
}
