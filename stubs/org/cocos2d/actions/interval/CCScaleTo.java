// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.actions.interval;

public class CCScaleTo extends CCIntervalAction {
	public static CCScaleTo action(float t, float s) {
		return action(t, s, s);
	}

	public static CCScaleTo action(float t, float sx, float sy) {
		return make(new CCScaleTo(), t, sx, sy);
	}
}
