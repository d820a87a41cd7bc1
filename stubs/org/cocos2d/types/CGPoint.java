// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.types;

/** A mutable point (or vector) in points; y points up. */
public class CGPoint {
	public float x, y;

	public CGPoint() {
	}

	public static CGPoint ccp(float x, float y) {
		CGPoint p = new CGPoint();
		p.x = x;
		p.y = y;
		return p;
	}

	public static CGPoint make(float x, float y) {
		return ccp(x, y);
	}

	public static CGPoint zero() {
		return new CGPoint();
	}

	public static float ccpDistance(CGPoint a, CGPoint b) {
		return (float) Math.hypot(a.x - b.x, a.y - b.y);
	}

	public static CGPoint ccpSub(CGPoint a, CGPoint b) {
		return ccp(a.x - b.x, a.y - b.y);
	}

	public static CGPoint ccpAdd(CGPoint a, CGPoint b) {
		return ccp(a.x + b.x, a.y + b.y);
	}

	public static CGPoint ccpMult(CGPoint v, float s) {
		return ccp(v.x * s, v.y * s);
	}

	/** Rotates v about pivot by angle radians, counter-clockwise. */
	public static CGPoint ccpRotateByAngle(CGPoint v, CGPoint pivot, float angle) {
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
		float dx = v.x - pivot.x, dy = v.y - pivot.y;
		return ccp(pivot.x + dx * c - dy * s, pivot.y + dx * s + dy * c);
	}
}
