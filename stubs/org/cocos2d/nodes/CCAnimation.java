// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;

public class CCAnimation {
	public String name;
	public float delay;
	public ArrayList<CCSpriteFrame> frames;

	public static CCAnimation animation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
		CCAnimation animation = new CCAnimation();
		animation.name = name;
		animation.delay = delay;
		animation.frames = frames;
		return animation;
	}
}
