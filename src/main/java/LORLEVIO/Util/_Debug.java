/*
 * Debug helpers that act only while BmaPageOption's isDebug flag is set: one writes a debug log
 * line under the tag "!", one shows an alert titled with the app name on the shared activity, and
 * one logs Java runtime and native heap sizes.
 */
package LORLEVIO.Util;

import android.app.AlertDialog;
import android.util.Log;

import taltemex.cont.englishclubtv_g.R;

public class _Debug {
	public static void Log(String str){
		if(BmaPageOption.getinstance().isDebug)Log.d("!", str);
	}
	
	/**
	 * Must run on the activity's UI thread, because it builds and shows a dialog.
	 */
	public static void Alert(String text){
		if(BmaPageOption.getinstance().isDebug)
		new AlertDialog.Builder(BmaPageOption.getinstance().shareActivity)
	       .setIcon(android.R.drawable.ic_dialog_alert)
	       .setTitle(R.string.app_name)
	       .setMessage(text)
	       .setPositiveButton(android.R.string.ok, null)
	       .create()
	       .show();
	}

	public static void SHOW_MEMORYSIZE(){
		if(BmaPageOption.getinstance().isDebug){
			Log.i("!", "----------------------< MemoryStatus >-------------------------");
			// All figures are in bytes.
			Log.i("!", "< Runtime.freeMemory() >" +Runtime.getRuntime().freeMemory());
			Log.i("!", "< Runtime.maxMemory() >" +Runtime.getRuntime().maxMemory());
			Log.i("!", "< Runtime.totalMemory() >"+Runtime.getRuntime().totalMemory());
			Log.i("!", "< Debug.getNativeHeapSize() >"+android.os.Debug.getNativeHeapSize());
			Log.i("!", "< Debug.getNativeHeapFreeSize() >"+android.os.Debug.getNativeHeapFreeSize());
			Log.i("!", "< Debug.getNativeHeapAllocatedSize() >"+android.os.Debug.getNativeHeapAllocatedSize());
			Log.i("!", "----------------------< MemoryStatus >-------------------------");
		}
	}
}
