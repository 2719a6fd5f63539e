// Stand-in for the licence server client (com.google.android.vending.licensing), which can't be
// had: the licence server always refuses.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
	public void allow(int reason);

	public void dontAllow(int reason);

	public void applicationError(int errorCode);
}
