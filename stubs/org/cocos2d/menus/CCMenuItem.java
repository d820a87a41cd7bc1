// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

/** A tappable item of a CCMenu; activating it calls the public method selector(Object sender) on target. */
public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		setAnchorPoint(0.5f, 0.5f);
	}

	public void selected() {
	}

	public void unselected() {
	}

	public boolean isEnabled() {
		// Fixed at true; cocos2d's item keeps a flag set by setIsEnabled.
		return true;
	}

	/** Calls target.selector(this). */
	public void activate() {
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(selector, e.getCause() != null ? e.getCause() : e);
		}
	}
}
