// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.interval;

/** Fades the node's opacity to 0. */
public class CCFadeOut extends CCFadeTo {
	/**
	 * Fades from the current opacity; cocos2d's CCFadeOut always fades from 255.
	 */
	public static CCFadeOut action(float d) {
		return new CCFadeOut(d);
	}

	protected CCFadeOut(float d) {
		super(d, 0);
	}
}
