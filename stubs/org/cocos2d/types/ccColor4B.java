// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.types;

/** An RGBA colour, 0..255 per channel. */
public class ccColor4B {
	public int r, g, b, a;

	public static ccColor4B ccc4(int r, int g, int b, int a) {
		ccColor4B c = new ccColor4B();
		c.r = r;
		c.g = g;
		c.b = b;
		c.a = a;
		return c;
	}
}
