// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.actions.interval;

public class CCDelayTime extends CCIntervalAction {
	public static CCDelayTime action(float t) {
		return make(new CCDelayTime(), t);
	}
}
