// Stand-in for the licence server client (com.google.android.vending.licensing), which can't be
// had: the licence server always refuses.
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {
	public static final int NOT_LICENSED = 0x0231;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public LicenseChecker(Context context, APKExpansionPolicy policy, String encodedPublicKey) {
	}

	/** The server's answer comes back on the main thread: not licensed. */
	public void checkAccess(final LicenseCheckerCallback callback) {
		mHandler.post(new Runnable() {
			public void run() {
				callback.dontAllow(NOT_LICENSED);
			}
		});
	}

	public void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);
	}
}
