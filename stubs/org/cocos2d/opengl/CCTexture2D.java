// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.opengl;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;

/** A texture by its image path in the assets; only the image's bounds are read, for its size. */
public class CCTexture2D {
	public final String path;
	private final BitmapFactory.Options bounds = new BitmapFactory.Options();

	public CCTexture2D(String path) {
		this.path = path;
		bounds.inJustDecodeBounds = true;
		try {
			InputStream in = CCDirector.theApp.getAssets().open(path);
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("no image at " + path, e);
		}
	}

	public boolean isLoaded() {
		return true;
	}

	public float getWidth() {
		return bounds.outWidth;
	}

	public float getHeight() {
		return bounds.outHeight;
	}

	public void releaseTexture(GL10 gl) {
	}
}
