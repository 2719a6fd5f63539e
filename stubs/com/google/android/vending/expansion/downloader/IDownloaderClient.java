// Stand-in for the expansion-file helpers (com.google.android.vending.expansion.downloader), which
// can't be had: their file-name and path rules, interfaces and progress info.
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderClient {
	public void onServiceConnected(Messenger m);

	public void onDownloadStateChanged(int newState);

	public void onDownloadProgress(DownloadProgressInfo progress);
}
