// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.actions.interval;

public class CCRotateBy extends CCIntervalAction {
	public static CCRotateBy action(float t, float angle) {
		return make(new CCRotateBy(), t, angle);
	}
}
