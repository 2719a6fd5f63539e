// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/** A line of text, kept as a string. */
public class CCLabel extends CCSprite {
	public enum TextAlignment { LEFT, CENTER, RIGHT }

	public String string;
	public ccColor3B color;

	public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontname, float fontsize) {
		CCLabel label = new CCLabel();
		label.string = string;
		label.contentSize_ = dimensions;
		return label;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}
}
