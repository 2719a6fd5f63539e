/*
 * Drives DownloaderActivity through Robolectric under the host that Host.prepare sets up, and
 * checks which way it goes: unpacked content already present, an expansion zip to unpack, no
 * network or no account, a download state change, and the book screen bma. Each test first writes
 * files into the external cache or the expansion save path, then builds the activity. It then
 * checks the next started activity, the latest dialog or whether the activity is finishing.
 * Background work is waited for with Host.await, which idles the main looper in 10 ms steps up to
 * 1000 times.
 */
package taltemex.cont.englishclubtv_g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import LORLEVIO.Util.Wifi_Control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import aldetro.Downloadprocess;

import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The expansion screen's branches and the book screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.QUALIFIERS)
public class ExpansionTest {
	/**
	 * The Robolectric application; its external cache dir and the expansion save path are where
	 * each test writes its files.
	 */
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Resets the app's statics and registers a connected Wi-Fi network, storage stats, media
		// info and the running task again, so a change made by one test does not carry into the
		// next.
		Host.prepare();
	}

	private String message(AlertDialog dialog) {
		// The shadow keeps the message the dialog was built with; it is a CharSequence, hence
		// toString.
		return shadowOf(dialog).getMessage().toString();
	}

	private static boolean opensTheApp(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// True only if an activity was started, it is ContainerActivity, and the tested activity
		// is finishing; the null check comes first so that getComponent is not called on nothing.
		return next != null && next.getComponent().getClassName().equals(ContainerActivity.class.getName()) && activity.isFinishing();
	}

	@Test
	public void contentPresentGoesOnToTheApp() throws Exception {
		File folder = new File(context.getExternalCacheDir(), "ywldong_song_1_1");
		folder.mkdirs();
		// An empty mp4 is enough, since only the folder and file names are looked at here.
		new FileOutputStream(new File(folder, "ywldong_song_1_1.mp4")).close();
		assertTrue(opensTheApp(Robolectric.buildActivity(DownloaderActivity.class).setup().get()));
	}

	@Test
	public void expansionFileIsUnzippedBehindAProgressDialogThenTheAppOpens() throws Exception {
		// With true, Helpers gives the main expansion file name for the activity's versionCode,
		// and generateSaveFileName puts it in the folder the activity reads.
		String name = Helpers.getExpansionAPKFileName(context, true, DownloaderActivity.versionCode);
		File obb = new File(Helpers.generateSaveFileName(context, name));
		obb.getParentFile().mkdirs();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb));
		// The entry path includes its folder, so unzipping into the external cache gives the same
		// folder and file layout as the previous test.
		zip.putNextEntry(new ZipEntry("ywldong_song_1_1/ywldong_song_1_1.mp4"));
		zip.write(new byte[1024]);
		zip.close();
		Activity activity = Robolectric.buildActivity(DownloaderActivity.class).setup().get();
		// Checked right after setup, while unpacking is still under way.
		assertTrue(Host.latestDialog() instanceof LORLEVIO.Util.ProgerssDialog);
		// Unpacking runs off the main thread; await gives false after about ten seconds (1000 × 10
		// ms) if the activity never finishes.
		assertTrue(Host.await(activity::isFinishing));
		assertTrue(new File(context.getExternalCacheDir(), "ywldong_song_1_1/ywldong_song_1_1.mp4").isFile());
		// No other dialog is shown after it, so latestDialog is still the progress dialog, which
		// must now be dismissed.
		assertFalse(Host.latestDialog().isShowing());
		assertTrue(opensTheApp(activity));
	}

	@Test
	public void withoutNetworkOrAccountADialogElseTheLicenceCheckRefuses() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection; prepare had set connected Wi-Fi.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(DownloaderActivity.class).setup();
		assertEquals(context.getString(R.string.network_check_2), message((AlertDialog) Host.latestDialog()));

		// prepare brings the network back, but no account has been added yet, so the account
		// dialog shows instead.
		Host.prepare();
		Robolectric.buildActivity(DownloaderActivity.class).setup();
		assertEquals(context.getString(R.string.google_account), message((AlertDialog) Host.latestDialog()));

		// With both network and a Google account present, the licence check runs; idle lets its
		// answer post the refusing dialog.
		Host.addGoogleAccount();
		Activity activity = Robolectric.buildActivity(DownloaderActivity.class).setup().get();
		Host.idle();
		AlertDialog refused = (AlertDialog) Host.latestDialog();
		assertEquals("INSTALL ERROR", message(refused));
		assertTrue(refused.isShowing());
		assertFalse(opensTheApp(activity));
	}

	@Test
	public void aFinishedExpansionDownloadGoesOnAndAFileAlreadyThereIsKept() throws Exception {
		DownloaderActivity activity = Robolectric.buildActivity(DownloaderActivity.class).setup().get();
		// The test passes state 5 and expects the activity to finish and open ContainerActivity.
		activity.onDownloadStateChanged(5);
		assertTrue(Host.await(activity::isFinishing));
		assertTrue(opensTheApp(activity));

		String name = Helpers.getExpansionAPKFileName(context, true, DownloaderActivity.versionCode);
		File obb = new File(Helpers.generateSaveFileName(context, name));
		obb.getParentFile().mkdirs();
		new FileOutputStream(obb).write(new byte[10]);
		// A 10-byte file already at the save path and a size of 10 make handleFileUpdated return
		// false, and the file stays.
		assertFalse(new Downloadprocess(activity, false).handleFileUpdated(name, 10));
		assertTrue(obb.isFile());
	}

	@Test
	public void bookScreenBackHidesTheBookThenLeavesSavingTheWifiValue() throws Exception {
		Intent intent = new Intent(context, bma.class).putExtra("bundlename", "/books/a.bundle");
		bma book = Robolectric.buildActivity(bma.class, intent).setup().get();
		assertTrue(Wifi_Control.WIFI_IMG_ON(book));
		// The first back only hides InterfaceFrame; finishing comes from work posted to the
		// looper, which runs at the idle below.
		book.onBackPressed();
		assertEquals(View.GONE, Bluepin.lib.InterfaceFrame.getinstance().getVisibility());
		assertFalse(book.isFinishing());
		Host.idle();
		assertTrue(book.isFinishing());
		// After leaving, WIFI_IMG_ON reads false where it read true before.
		assertFalse(Wifi_Control.WIFI_IMG_ON(book));
	}
}
