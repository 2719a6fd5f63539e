// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.actions.interval;

public class CCFadeOut extends CCIntervalAction {
	public static CCFadeOut action(float t) {
		return make(new CCFadeOut(), t);
	}
}
