// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.view.View;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.transitions.CCMoveInLTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Runs one scene at a time. Entering a scene calls onEnter and then onEnterTransitionDidFinish
 * on it and its children at once; a transition hands over to the scene it carries.
 */
public class CCDirector {
	public static Activity theApp = null;
	private static CCDirector shared = null;
	public CCTexture2D texture_ = null;
	private CCScene runningScene = null;
	private CGSize winSize = CGSize.make(0, 0);
	private View openGLView = null;

	public static CCDirector sharedDirector() {
		if (shared == null) {
			shared = new CCDirector();
		}
		return shared;
	}

	public static GL10 GetGL10() {
		return null;
	}

	public Activity getActivity() {
		return theApp;
	}

	public void attachInView(View view) {
		openGLView = view;
	}

	public void setScreenSize(float width, float height) {
		winSize = CGSize.make(width, height);
	}

	public CGSize winSize() {
		return CGSize.make(winSize.width, winSize.height);
	}

	public void setLandscape(boolean landscape) {
	}

	public void setAnimationInterval(double interval) {
	}

	public boolean getIsPaused() {
		return false;
	}

	/** From a touch's y, measured from the top, to y measured from the bottom of winSize. */
	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, winSize.height - p.y);
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
	}

	public void replaceScene(CCScene scene) {
		runningScene = scene;
		scene.onEnter();
		scene.onEnterTransitionDidFinish();
		if (scene instanceof CCMoveInLTransition) {
			runningScene = ((CCMoveInLTransition) scene).inScene;
		}
	}

	public CCScene getRunningScene() {
		return runningScene;
	}
}
