// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.opengl;

import javax.microedition.khronos.opengles.GL10;

/** A texture by its image path; no image is read, so its size stays 0 by 0. */
public class CCTexture2D {
	public final String path;

	public CCTexture2D(String path) {
		this.path = path;
	}

	public boolean isLoaded() {
		return true;
	}

	public float getWidth() {
		return 0;
	}

	public float getHeight() {
		return 0;
	}

	public void releaseTexture(GL10 gl) {
	}
}
