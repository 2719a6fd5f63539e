package LORLEVIO.GraphicUtil;

import LORLEVIO.Layer.CoCoimgUtill;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * Loads sprites and menu items by image path, each placed by its top-left corner at (x, y). When x
 * and y are both 999 the point comes from the file name's "!x@y#" instead.
 */
public class BMAImgClass {

	public static CCSprite spriteLoad(String path) {
		return CCSprite.sprite(path);
	}

	public static CCSprite ImgLoad(String path, float x, float y) {
		CCSprite sprite = spriteLoad(path);
		sprite.setAnchorPoint(0f, 1f);
		sprite.setPosition(getPoint(path, x, y));
		return sprite;
	}

	public static CCSprite ImgLoad_Anchor_Start(String path, float x, float y) {
		return ImgLoad(path, x, y);
	}

	public static CCMenuItemImage itemLoad(String normal, String selected, float x, float y, Object target, String selector) {
		CCMenuItemImage item = CCMenuItemImage.item(spriteLoad(normal), spriteLoad(selected), target, selector);
		item.setAnchorPoint(0f, 1f);
		item.setPosition(getPoint(normal, x, y));
		return item;
	}

	public static CCMenuItemImage itemLoad(String normal, String selected, float x, float y) {
		return itemLoad(normal, selected, x, y, null, null);
	}

	public static CCMenuItemImage itemLoad(String path, float x, float y) {
		return itemLoad(path, path, x, y);
	}

	// "_full_!37@288#.png" at 999, 999 lands at 37, 800-288.
	private static CGPoint getPoint(String path, float x, float y) {
		if (x == 999 && y == 999) {
			return CoCoimgUtill.parsePoint(path);
		}
		return CGPoint.ccp(x, y);
	}
}
