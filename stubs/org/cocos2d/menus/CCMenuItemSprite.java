// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

/** An item shown by a normal and a selected image; its size is the normal image's. */
public class CCMenuItemSprite extends CCMenuItem {
	protected CCNode normalImage_, selectedImage_;

	public static CCMenuItemSprite item(CCNode normal, CCNode selected, Object target, String selector) {
		return init(new CCMenuItemSprite(), normal, selected, target, selector);
	}

	protected static <T extends CCMenuItemSprite> T init(T item, CCNode normal, CCNode selected, Object target, String selector) {
		item.setNormalImage(normal);
		item.setSelectedImage(selected);
		item.target = target;
		item.selector = selector;
		return item;
	}

	public void setNormalImage(CCNode image) {
		normalImage_ = image;
		contentSize_ = image == null ? CGSize.make(0, 0) : image.getContentSize();
	}

	public CCNode getNormalImage() {
		return normalImage_;
	}

	public void setSelectedImage(CCNode image) {
		selectedImage_ = image;
	}
}
