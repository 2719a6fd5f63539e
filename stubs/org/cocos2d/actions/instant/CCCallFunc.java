// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;

public class CCCallFunc extends CCAction {
	public Object target;
	public String selector;

	public static CCCallFunc action(Object target, String selector) {
		CCCallFunc a = new CCCallFunc();
		a.target = target;
		a.selector = selector;
		return a;
	}
}
