// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCSpawn extends CCAction {
	public CCAction[] actions;

	public static CCSpawn actions(CCAction... actions) {
		CCSpawn a = new CCSpawn();
		a.actions = actions;
		return a;
	}
}
