// Stand-in for the licence server client (com.google.android.vending.licensing), which can't be
// had: the licence server always refuses.
package com.google.android.vending.licensing;

public class AESObfuscator {
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
