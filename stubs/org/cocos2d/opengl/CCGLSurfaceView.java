// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** The engine's view; no renderer is set, so nothing is drawn. */
public class CCGLSurfaceView extends GLSurfaceView {
	public CCGLSurfaceView(Context context) {
		super(context);
	}
}
