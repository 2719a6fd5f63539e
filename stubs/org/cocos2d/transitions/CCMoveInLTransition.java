// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

/** A transition scene: entering it enters the scene it carries, which then runs in its place. */
public class CCMoveInLTransition extends CCScene {
	public final CCScene inScene;

	public CCMoveInLTransition(float t, CCScene s) {
		inScene = s;
	}

	public void onEnter() {
		super.onEnter();
		inScene.onEnter();
	}

	public void onEnterTransitionDidFinish() {
		super.onEnterTransitionDidFinish();
		inScene.onEnterTransitionDidFinish();
	}
}
