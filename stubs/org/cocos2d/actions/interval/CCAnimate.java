// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCAnimation;

public class CCAnimate extends CCIntervalAction {
	public CCAnimation animation;

	public static CCAnimate action(CCAnimation animation) {
		CCAnimate a = new CCAnimate();
		a.animation = animation;
		return a;
	}
}
