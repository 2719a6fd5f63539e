// Stand-in for the maker's library (Bluepin.lib), which can't be had: a small working replacement.
package Bluepin.lib;

import android.content.Context;
import android.util.Log;

/** The library's file settings and log; reading assets is LORLEVIO.Util.FileWriteRead's. */
public class FileWriteRead extends LORLEVIO.Util.FileWriteRead {
	public static boolean aesstatus = false;
	public static String SPLASHPATH = "";
	public static String BMA_PATH = "";

	/** The folder the books live in: the app's external cache. */
	public static void setBMA_PATH(Context context) {
		BMA_PATH = context.getExternalCacheDir().getAbsolutePath() + "/";
	}

	public static void Log(String level, String tag, String message) {
		if ("e".equals(level)) {
			Log.e(tag, message);
		} else if ("w".equals(level)) {
			Log.w(tag, message);
		} else {
			Log.d(tag, message);
		}
	}
}
