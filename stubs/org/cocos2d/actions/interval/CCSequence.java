// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCSequence extends CCAction {
	public CCAction[] actions;

	public static CCSequence actions(CCAction... actions) {
		CCSequence a = new CCSequence();
		a.actions = actions;
		return a;
	}
}
