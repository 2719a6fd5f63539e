// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCIntervalAction {
	public static CCMoveBy action(float t, CGPoint p) {
		return make(new CCMoveBy(), t, p.x, p.y);
	}
}
