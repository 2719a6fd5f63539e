// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;

/** A layer of items; taps reach an item's activate() while the menu takes touches. */
public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		menu.isTouchEnabled_ = true;
		for (CCMenuItem item : items) {
			menu.addChild(item);
		}
		return menu;
	}
}
