// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

/** A node showing a texture; its content size is the texture's. */
public class CCSprite extends CCNode {
	protected CCTexture2D texture_;

	public static CCSprite sprite(String path) {
		CCSprite sprite = new CCSprite();
		sprite.setTexture(CCTextureCache.sharedTextureCache().addImage(path));
		return sprite;
	}

	public void setTexture(CCTexture2D texture) {
		texture_ = texture;
		contentSize_ = CGSize.make(texture.getWidth(), texture.getHeight());
	}

	public CCTexture2D getTexture() {
		return texture_;
	}
}
