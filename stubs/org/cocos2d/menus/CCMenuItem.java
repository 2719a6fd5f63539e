// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.menus;

import java.lang.reflect.Method;

import org.cocos2d.nodes.CCNode;

/** A tappable item: activate() calls the public method named by the selector on the target. */
public class CCMenuItem extends CCNode {
	public Object target;
	public String selector;
	protected boolean isEnabled_ = true;

	public void setIsEnabled(boolean enabled) {
		isEnabled_ = enabled;
	}

	public void activate() {
		if (isEnabled_ && target != null) {
			try {
				Method m = target.getClass().getMethod(selector, Object.class);
				m.invoke(target, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
