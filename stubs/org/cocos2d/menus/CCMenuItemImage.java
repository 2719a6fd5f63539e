// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItemImage extends CCMenuItemSprite {
	public static CCMenuItemImage item(CCNode normal, CCNode selected, Object target, String selector) {
		return init(new CCMenuItemImage(), normal, selected, target, selector);
	}
}
