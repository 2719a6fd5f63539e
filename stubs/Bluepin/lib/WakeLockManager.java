// Stand-in for the maker's library (Bluepin.lib), which can't be had: a small working replacement.
package Bluepin.lib;

import LORLEVIO.Util.PowerControl;

import android.app.Activity;

/** Keeps the screen of the activity it was created for on, or lets it sleep. */
public class WakeLockManager {
	public static final int KEEP_SCREEN_ON = 1;
	public static final int KEEP_SCREEN_OFF = 0;
	private static WakeLockManager singleton = null;
	private final Activity activity;

	private WakeLockManager(Activity activity) {
		this.activity = activity;
	}

	public static WakeLockManager createinsnace(Activity activity) {
		singleton = new WakeLockManager(activity);
		return singleton;
	}

	public static WakeLockManager getinsnace() {
		return singleton;
	}

	public void sendMessage(int what) {
		PowerControl.keepScreenOn(activity, what == KEEP_SCREEN_ON);
	}
}
