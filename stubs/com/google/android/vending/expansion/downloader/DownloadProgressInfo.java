// Stand-in for the expansion-file helpers (com.google.android.vending.expansion.downloader), which
// can't be had: their file-name and path rules, interfaces and progress info.
package com.google.android.vending.expansion.downloader;

public class DownloadProgressInfo {
	public long mOverallTotal;
	public long mOverallProgress;
}
