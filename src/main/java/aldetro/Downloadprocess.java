/*
 * Runs the license check for the app's expansion files, downloads any that are missing, and
 * reports progress in a dialog until the main screen can open. Each constructor shows the progress
 * dialog and creates a DownloadClass whose listener turns ProcessingDATA events into dialog text,
 * error dialogs, or, on INSTALL_COMPLETE, renaming the ".tmp" file and starting ContainerActivity.
 * updateLVL posts an LVLRunnable to the main looper. When access is allowed, every expansion file
 * that is absent or the wrong size is downloaded under its name plus TEMP_EXT through the shared
 * Download instance.
 */
package aldetro;

import LORLEVIO.Util.DownloadClass;
import LORLEVIO.Util.DownloadListener;
import LORLEVIO.Util.ProgerssDialog;

import Bluepin.lib.WakeLockManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import taltemex.cont.englishclubtv_g.ContainerActivity;
import taltemex.cont.englishclubtv_g.R;

import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.APKExpansionPolicy;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

import java.io.File;

public  class Downloadprocess {
	private Activity mContext;
	public DownloadClass Download;
	/**
	 * Set once ContainerActivity has been started, so that a repeated INSTALL_COMPLETE event
	 * cannot rename the file, start the activity or finish this one a second time.
	 */
	public boolean is_call_contanerAcitivity = false;
	public ProgerssDialog progress;
	/**
	 * Suffix that marks an unfinished download: it is appended when the download starts, deleted
	 * by handleFileUpdated and removed from the name on completion.
	 */
	public static final String TEMP_EXT = ".tmp";
	AlertDialog alert = null;

	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Creates the dialog and listener, then always starts the license check, and with it any
	 * downloads.
	 */
	public Downloadprocess(Activity context) {
		mContext = context;
		progress = ProgerssDialog.dialogShow(context,
				context.getString(R.string.Please_wait), null);
		Download = new DownloadClass();
		Download.setListner(new DownloadListener() {

			@Override
			public void ERROR(ProcessingDATA data) {
				String ERRORcode = "";
				switch (data.getResult()) {
				case ProcessingDATA.ERROR: {
					ERRORcode = "DOWNLOAD EROOR";
					DialogNetWorkError();
					break;
				}
				case ProcessingDATA.INSTALL_ERROR: {
					ERRORcode = "INTALL EROOR";
					break;
				}
				case ProcessingDATA.DOWNLOAD_STOP: {
					ERRORcode = "DOWNLOAD STOP";
					break;
				}
				case ProcessingDATA.INSTALL_STOP: {
					ERRORcode = "INSTALL_STOP";
					break;
				}
				}
				progress.setText(ERRORcode);
				progress.dismiss();
			}

			@Override
			public void Downloading(ProcessingDATA data) {
				switch (data.getResult()) {
				case ProcessingDATA.DOWNLOADING: {
					// The percentage is the ratio of the megabyte values times 100, truncated by
					// the cast. For example, 5.0 MB of 20.0 MB gives 0.25 * 100, shown as "(25%)".
					progress.setText(mContext
							.getString(R.string.downloading_message)
							+ "("
							+ (int) ((data.getProcess() / data.getSize()) * 100)
							+ "%)");
					break;
				}
				case ProcessingDATA.INSTALL: {
					int value = (int) ((data.getProcess() / data.getSize()) * 100);
					// Only the install percentage is clamped. For example, 21 of 20 would give 105
					// and is shown as 100.
					if (value > 100)
						value = 100;
					progress.setText(mContext
							.getString(R.string.Install_message)
							+ "("
							+ value
							+ "%)");
					break;
				}
				}
			}

			@Override
			public void Complete(ProcessingDATA data) {
				switch (data.getResult()) {
				case ProcessingDATA.INSTALL_COMPLETE: {
					if (!is_call_contanerAcitivity) {
						// Removes the suffix to get the final name. For example,
						// ".../main.obb.tmp" becomes ".../main.obb". String.replace removes every
						// occurrence of ".tmp", not only the last one.
						String rename = data.getFilePath().replace(TEMP_EXT, "");
						File tmp_file = new File(data.getFilePath());
						File new_file = new File(rename);
						tmp_file.renameTo(new_file);
						
						
						// The dialog is dismissed before this activity finishes, and the flag is
						// set only after the switch has started.
						progress.dismiss();
						Intent i = new Intent(mContext.getApplicationContext(),
								ContainerActivity.class);
						mContext.startActivity(i);
						mContext.finish();
						is_call_contanerAcitivity = true;
					}
					break;
				}
				}

			}
		});
		updateLVL(mContext);
	}

	/**
	 * Same listener as the one-argument constructor. When Check_licence is false, nothing here
	 * starts a download, so the caller has to call updateLVL or Download itself.
	 */
	public Downloadprocess(Activity context, boolean Check_licence) {
		mContext = context;
		progress = ProgerssDialog.dialogShow(context,
				context.getString(R.string.Please_wait), null);
		Download = new DownloadClass();
		Download.setListner(new DownloadListener() {

			@Override
			public void ERROR(ProcessingDATA data) {
				String ERRORcode = "";
				switch (data.getResult()) {
				case ProcessingDATA.ERROR: {
					ERRORcode = "DOWNLOAD EROOR";
					DialogNetWorkError();
					break;
				}
				case ProcessingDATA.INSTALL_ERROR: {
					ERRORcode = "INTALL EROOR";
					break;
				}
				case ProcessingDATA.DOWNLOAD_STOP: {
					ERRORcode = "DOWNLOAD STOP";
					break;
				}
				case ProcessingDATA.INSTALL_STOP: {
					ERRORcode = "INSTALL_STOP";
					break;
				}
				}
				progress.setText(ERRORcode);
				progress.dismiss();
			}

			@Override
			public void Downloading(ProcessingDATA data) {
				switch (data.getResult()) {
				case ProcessingDATA.DOWNLOADING: {
					progress.setText(mContext
							.getString(R.string.downloading_message)
							+ "("
							+ (int) ((data.getProcess() / data.getSize()) * 100)
							+ "%)");
					break;
				}
				case ProcessingDATA.INSTALL: {
					int value = (int) ((data.getProcess() / data.getSize()) * 100);
					if (value > 100)
						value = 100;
					progress.setText(mContext
							.getString(R.string.Install_message)
							+ "("
							+ value
							+ "%)");
					break;
				}
				}
			}

			@Override
			public void Complete(ProcessingDATA data) {
				switch (data.getResult()) {
				case ProcessingDATA.INSTALL_COMPLETE: {
					if (!is_call_contanerAcitivity) {
						String rename = data.getFilePath().replace(TEMP_EXT, "");
						File tmp_file = new File(data.getFilePath());
						File new_file = new File(rename);
						tmp_file.renameTo(new_file);

						progress.dismiss();
						Intent i = new Intent(mContext.getApplicationContext(),
								ContainerActivity.class);
						mContext.startActivity(i);
						mContext.finish();
						is_call_contanerAcitivity = true;
					}
					break;
				}
				}

			}
		});
		if (Check_licence)
			updateLVL(mContext);
	}

	/**
	 * Shows a non-cancelable dialog whose OK button finishes the activity, and keeps it in alert.
	 * Any exception thrown while building or showing it is swallowed, so the dialog is then simply
	 * skipped.
	 */
	private void DialogNetWorkError() {
		try {
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
			alt_bld.setMessage(R.string.network_check_2)
					.setCancelable(false)
					.setPositiveButton(mContext.getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									mContext.finish();
								}
							});
			alert = alt_bld.create();
			alert.setTitle(mContext.getString(R.string.Network_connection_Error));
			alert.setIcon(R.drawable.icon);
			alert.show();
		} catch (Exception e) {

		}
	}

	public void updateLVL(Activity context) {
		/**
		 * Posts the license check to the main looper. The license response
		 * also carries the expansion file names, sizes and URLs, which are
		 * used to start the download of missing expansion files.
		 */
		Context c = context.getApplicationContext();
		Handler h = new Handler(c.getMainLooper());
		h.post(new LVLRunnable(context));

	}

	public boolean handleFileUpdated(String filename, long fileSize) {
		// Only a partial download, still under its temporary name, is removed.
		String deleteFile = Helpers.generateSaveFileName(mContext, filename + TEMP_EXT);
		File f = new File(deleteFile);
		if (f.exists()) {
			f.delete();
		}
		// Returns true, meaning "download needed", when the final file is missing or does not have
		// the expected size.
		return !Helpers.doesFileExist(mContext, filename, fileSize, true);
	}

	/**
	 * Builds the expansion policy and license checker, then runs the check. It keeps its own
	 * Activity reference, which hides the outer mContext.
	 */
	private class LVLRunnable implements Runnable {
		final Activity mContext;

		LVLRunnable(Activity context) {
			mContext = context;
		}

		@Override
		public void run() {
			String deviceId = Settings.Secure.getString(
					mContext.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
			final APKExpansionPolicy aep = new APKExpansionPolicy(mContext,
					new AESObfuscator(SALT, mContext.getPackageName(), deviceId));

			// Clears any stored license state, so the expansion names, sizes and URLs read in
			// allow come from this check's response.
			aep.resetPolicy();

			LicenseChecker checker = new LicenseChecker(
					mContext,
					aep,
					"YOUR_BASE64_PUBLIC_KEY");

			try {
				checker.checkAccess(new LicenseCheckerCallback() {

					@Override
					public void allow(int reason) {
						// A count of 0 means the response listed no expansion files, so nothing is
						// downloaded. Entries with a null name are skipped.
						int count = aep.getExpansionURLCount();
						if (count != 0) {
							for (int i = 0; i < count; i++) {
								String currentFileName = aep
										.getExpansionFileName(i);
								if (currentFileName != null) {
									long fileSize = aep.getExpansionFileSize(i);
									String uri = aep.getExpansionURL(i);
									if (handleFileUpdated(currentFileName,
											fileSize)) {
										// Keeps the screen on before each download starts. The
										// file is saved in the expansion save directory under the
										// expansion name plus TEMP_EXT, which is the same name
										// handleFileUpdated deletes.
										WakeLockManager
												.getinsnace()
												.sendMessage(
														WakeLockManager.KEEP_SCREEN_ON);
										Download.Download(Helpers.getSaveFilePath(mContext),
												""
														+ currentFileName
														+ ""
														+ TEMP_EXT, uri);
									}
								}
							}
						}
					}

					@Override
					public void dontAllow(int reason) {
						try {
							progress.dismiss();
							// The switch has only a default branch, so every denial reason gets
							// the same dialog. It is posted with runOnUiThread so the dialog is
							// built on the UI thread.
							switch (reason) {
							default: {
								mContext.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										AlertDialog.Builder aler = new AlertDialog.Builder(
												mContext);
										aler.setMessage("INSTALL ERROR");
										aler.setCancelable(false);
										aler.setNegativeButton("OK",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														// Kills the app's own process. The finish call after
														// it runs only if the process is still alive at that
														// point.
														android.os.Process
																.killProcess(android.os.Process
																		.myPid());
														mContext.finish();
													}
												});

										Dialog al_dlg = aler.create();
										al_dlg.show();

									}
								});

							}
							}
						} catch (Exception e) {
						}

					}

					@Override
					public void applicationError(int errorCode) {
						progress.dismiss();
						mContext.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								AlertDialog.Builder aler = new AlertDialog.Builder(
										mContext);
								aler.setMessage("INSTALL ERROR");
								aler.setCancelable(false);
								aler.setNegativeButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												android.os.Process
														.killProcess(android.os.Process
																.myPid());
												mContext.finish();
											}
										});

								Dialog al_dlg = aler.create();
								al_dlg.show();

							}
						});
					}
				});
			} catch (Exception e) {
			}
		}

	}
}
