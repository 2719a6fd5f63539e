package LORLEVIO.Util;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the app's assets and marks the time that AES2 spends on its work.
 */
public class FileWriteRead {
	private static long pauseTime = 0;
	private static long pauseStart = 0;

	/**
	 * The asset at path, or null when it is missing.
	 */
	public static InputStream read(String path) {
		try {
			return BmaPageOption.getinstance().shareActivity.getAssets().open(path);
		} catch (Exception e) {
			return null;
		}
	}

	public static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	public static void pauseTime_start() {
		pauseStart = SystemClock.elapsedRealtime();
	}

	public static void pauseTime_stop() {
		pauseTime += SystemClock.elapsedRealtime() - pauseStart;
	}
}
