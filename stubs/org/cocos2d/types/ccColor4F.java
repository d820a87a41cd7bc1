// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.types;

/** An RGBA colour, 0..1 per channel. */
public class ccColor4F {
	public float r, g, b, a;

	public ccColor4F(ccColor3B c) {
		r = c.r / 255f;
		g = c.g / 255f;
		b = c.b / 255f;
		a = 1;
	}
}
