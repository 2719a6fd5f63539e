// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

/** An action over a duration, kept with its values. */
public class CCIntervalAction extends CCAction {
	public float duration;
	public float[] values;

	static <T extends CCIntervalAction> T make(T a, float duration, float... values) {
		a.duration = duration;
		a.values = values;
		return a;
	}
}
