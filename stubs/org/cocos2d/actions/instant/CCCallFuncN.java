// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Calls the public method selector(Object sender) on its target once; sender is the node running the action. */
public class CCCallFuncN extends CCFiniteTimeAction {
	private final Object callTarget;
	private final String selector;
	private boolean done;

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	protected CCCallFuncN(Object target, String selector) {
		callTarget = target;
		this.selector = selector;
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		done = false;
	}

	@Override
	public void step(float dt) {
		if (done)
			return;
		done = true;
		CCNode sender = target;
		try {
			callTarget.getClass().getMethod(selector, Object.class).invoke(callTarget, sender);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			if (cause instanceof Error)
				throw (Error) cause;
			throw new RuntimeException(cause);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("CCCallFuncN: cannot call " + selector + "(Object) on " + callTarget.getClass().getName(), e);
		}
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
