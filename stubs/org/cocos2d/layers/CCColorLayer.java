// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	public ccColor4B color;

	public static CCColorLayer node(ccColor4B color) {
		CCColorLayer layer = new CCColorLayer();
		layer.color = color;
		layer.opacity_ = color.a;
		return layer;
	}
}
