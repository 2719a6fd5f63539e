// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.actions.base;

public class CCRepeatForever extends CCAction {
	public CCAction other;

	public static CCRepeatForever action(CCAction action) {
		CCRepeatForever a = new CCRepeatForever();
		a.other = action;
		return a;
	}
}
