// Stand-in for the movie library (org.bma5.lib) and its native part: the real one decodes
// protected videos in place; this one leaves the file as it is.
package org.bma5.lib;

public class encrypt {
	public static void movie(String folder, String name, String outName) {
	}
}
