// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.interval;

/** Fades the node's opacity to 255. */
public class CCFadeIn extends CCFadeTo {
	/**
	 * Fades from the current opacity; cocos2d's CCFadeIn always fades from 0.
	 */
	public static CCFadeIn action(float d) {
		return new CCFadeIn(d);
	}

	protected CCFadeIn(float d) {
		super(d, 255);
	}
}
