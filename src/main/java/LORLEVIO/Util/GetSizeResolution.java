package LORLEVIO.Util;

import android.view.Display;

/**
 * Turns lengths on the 1280x800 design screen into pixels of the display that setDisplay names.
 */
public class GetSizeResolution {
	public static float screenWidth = 1280f;
	public static float screenHeight = 800f;
	private static GetSizeResolution singleton = null;

	public static GetSizeResolution getInstance() {
		if (singleton == null) {
			singleton = new GetSizeResolution();
		}
		return singleton;
	}

	public void setDisplay(Display display) {
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}

	public float GetOperaterWidth(float width) {
		return width * screenWidth / 1280f;
	}

	public float GetOperaterHeight(float height) {
		return height * screenHeight / 800f;
	}
}
