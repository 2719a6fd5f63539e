// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.types.CGPoint;

public class CCJumpBy extends CCIntervalAction {
	public static CCJumpBy action(float t, CGPoint p, float height, int jumps) {
		return make(new CCJumpBy(), t, p.x, p.y, height, jumps);
	}
}
