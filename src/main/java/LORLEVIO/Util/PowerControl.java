/*
 * Sets or clears the keep-screen-on flag on the window of the activity that BmaPageOption holds.
 * disableSleep(false) does the same as enableSleep.
 */
package LORLEVIO.Util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps the screen on while downloads or a video run.
 */
public class PowerControl {

	public static void disableSleep(boolean keepScreenOn) {
		keepScreenOn(BmaPageOption.getinstance().shareActivity, keepScreenOn);
	}

	public static void enableSleep() {
		keepScreenOn(BmaPageOption.getinstance().shareActivity, false);
	}

	public static void keepScreenOn(final Activity activity, final boolean on) {
		if (activity == null) {
			return;
		}
		// The flag is changed on the UI thread, so these methods can be called from any thread. A
		// null activity is ignored.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (on) {
					activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}
		});
	}
}
