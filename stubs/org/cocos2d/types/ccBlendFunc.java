// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.types;

/** A pair of GL blend factors. */
public class ccBlendFunc {
	public int src, dst;

	public ccBlendFunc(int src, int dst) {
		this.src = src;
		this.dst = dst;
	}
}
