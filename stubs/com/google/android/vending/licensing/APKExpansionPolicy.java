// Stand-in for the licence server client (com.google.android.vending.licensing), which can't be
// had: the licence server always refuses.
package com.google.android.vending.licensing;

import android.content.Context;

/** The expansion files a licence response names: none, since no response allows. */
public class APKExpansionPolicy {
	public APKExpansionPolicy(Context context, AESObfuscator obfuscator) {
	}

	public void resetPolicy() {
	}

	public int getExpansionURLCount() {
		return 0;
	}

	public String getExpansionFileName(int index) {
		return null;
	}

	public long getExpansionFileSize(int index) {
		return -1;
	}

	public String getExpansionURL(int index) {
		return null;
	}
}
