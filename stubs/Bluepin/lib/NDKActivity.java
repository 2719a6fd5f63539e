// Stand-in for the maker's library (Bluepin.lib), which can't be had: a small working replacement.
package Bluepin.lib;

import LORLEVIO.Util.PowerControl;

/** Keeps the screen on while a video plays. */
public class NDKActivity {
	public static void locksleep() {
		PowerControl.disableSleep(true);
	}

	public static void unlocksleep() {
		PowerControl.enableSleep();
	}
}
