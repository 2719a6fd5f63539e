// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {
	public static CCMoveTo action(float t, CGPoint p) {
		return make(new CCMoveTo(), t, p.x, p.y);
	}
}
