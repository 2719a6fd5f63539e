/*
 * Downloads bundle archives from a local HTTP server that serves, from a temporary folder, only
 * the bundles whose numbers are passed to Host.serve. A bundle left out therefore fails to
 * download. Each test taps through a page and waits with done() until neither a single download
 * nor an all download runs. It then reads the bundle states from the database, where 2 is bought
 * and 3 is downloaded, and checks the files in the external cache and the icons on the page.
 */
package taltemex.cont.englishclubtv_g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import LORLEVIO.Layer.PageLayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.cocos2d.menus.CCMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/** Download, all download and delete, from the content server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.QUALIFIERS)
public class DownloadTest {
	@Rule
	public TemporaryFolder root = new TemporaryFolder();
	HttpServer server;
	ContainerActivity activity;

	@Before
	public void setUp() throws Exception {
		Host.prepare();
		// Bundle 6 is not served, and the queue tests rely on that to make a download fail.
		server = Host.serve(root.getRoot(), 1, 3, 4, 5, 7);
		activity = Host.launch();
	}

	@After
	public void tearDown() {
		// The server is stopped after every test, including a server that a test created to
		// replace this one.
		server.stop(0);
	}

	private File folder(int bundle) {
		// Each bundle unzips into its own englishclubtv_<bundle> folder in the external cache.
		return new File(activity.getExternalCacheDir(), "englishclubtv_" + bundle);
	}

	private boolean done() throws Exception {
		// Both flags are read from the current page on each check, so the condition still holds
		// after the page is rebuilt.
		return Host.await(() -> !Host.page().is_Downloading && !Host.page().is_all_downloading);
	}

	@Test
	public void boughtItemDownloadsWithItsBarIsUnzippedAndShowsDownloaded() throws Exception {
		// Another client of the server has begun an answer that it leaves unread.
		try (RandomAccessFile big = new RandomAccessFile(root.newFile("unread"), "rw")) {
			// 64 << 20 is 67,108,864 bytes, too much for the server to finish sending while nobody
			// reads the socket.
			big.setLength(64 << 20);
		}
		try (Socket unread = new Socket("127.0.0.1", server.getAddress().getPort())) {
			unread.getOutputStream().write("GET /unread HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n".getBytes());
			// Reading one byte makes sure the server has begun this answer before the app's
			// download starts.
			unread.getInputStream().read();
			Host.tap("View_Execute", "_bt_1_");
			Host.items("button_Callback").get(0).activate();
			assertTrue(Host.page().is_Downloading);
			assertNotNull(Host.item("button_Callback", "downcancle_button"));
			assertNotNull(Host.item(null, "downcoverimg"));
			assertTrue(done());
		}
		assertTrue(new File(folder(1), "englishclubtv_1.mp4").isFile());
		assertFalse(new File(activity.getExternalCacheDir(), "englishclubtv_1.zip").exists());
		// State 3 marks the item downloaded, and the archive is gone once it is unzipped into the
		// bundle's folder.
		assertEquals(3, activity.db.GetBundle_State(1, 0));
		assertNull(Host.item(null, "downcoverimg"));
		assertNull(Host.item(null, "icon_download"));
	}

	@Test
	public void aDownloadStartedAgainStopsTheOldOneAndShowsItsProgress() throws Exception {
		// The server sends half of bundle 1, a byte more when the test says so, then holds each
		// answer until let go.
		byte[] zip = Files.readAllBytes(new File(root.getRoot(), "store/englishclubtv/englishclubtv_1.zip").toPath());
		// The first half goes out at once, so the archive on disk stops at exactly half until the
		// test lets more through.
		int half = zip.length / 2;
		List<CountDownLatch> holds = new CopyOnWriteArrayList<CountDownLatch>();
		Semaphore more = new Semaphore(0);
		server.stop(0);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", exchange -> {
			CountDownLatch hold = new CountDownLatch(1);
			holds.add(hold);
			// The full length is announced, so while the handler waits the client sees a body that
			// is still coming, not one that has ended.
			exchange.sendResponseHeaders(200, zip.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(zip, 0, half);
				out.flush();
				more.acquire();
				out.write(zip, half, 1);
				out.flush();
				hold.await();
				out.write(zip, half + 1, zip.length - half - 1);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		});
		server.start();
		// Bound to port 0, the new server gets a free port, and the proxy port property is pointed
		// at it so the app's requests reach it.
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));

		Host.tap("View_Execute", "_bt_1_");
		Host.items("button_Callback").get(0).activate();
		File archive = new File(activity.getExternalCacheDir(), "englishclubtv_1.zip");
		assertTrue(Host.await(() -> archive.length() == half));
		// Progress is reported at most every 50 ms: the byte comes later.
		Host.idleFor(100);
		// This one permit lets the first request send its extra byte and then wait on its latch.
		more.release();
		CCMenuItem gauge = Host.item(null, "downbarimg");
		// Half the archive is in, so once the later report is drawn the gauge has to be wider than
		// a third of its full size.
		assertTrue(Host.await(() -> gauge.getBoundingBox().size.width > gauge.getContentSize().width / 3));
		// Cancelled, the partial archive is removed; started again while the first answer is held.
		Host.items("button_Callback").get(0).activate();
		((AlertDialog) Host.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertFalse(archive.exists());
		// Starting again opens a second request, whose handler also stops at half.
		Host.items("button_Callback").get(0).activate();
		assertTrue(Host.await(() -> archive.length() == half));
		more.release();
		// The cancelled first answer is let run to its end while the second is still held. The
		// loop then gives it about half a second (50 rounds of 10 ms) to reach the page.
		holds.get(0).countDown();
		for (int i = 0; i < 50; i++) {
			Host.idle();
			Thread.sleep(10);
		}
		// The old answer's end neither marks the item done nor stops the new download.
		assertTrue(Host.page().is_Downloading);
		assertEquals(2, activity.db.GetBundle_State(1, 0));
		holds.get(1).countDown();
		assertTrue(done());
		assertEquals(3, activity.db.GetBundle_State(1, 0));
		assertTrue(new File(folder(1), "englishclubtv_1.mp4").isFile());
	}

	@Test
	public void allDownloadChosenWithoutANetworkLetsTheDialogOpenAgain() throws Exception {
		Host.tap("View_Execute", "_bt_1_");
		// With a download marked as running, the all-download button asks first whether to cancel
		// it.
		Host.page().is_Downloading = true;
		Host.tap("allDownload_btn_Callback", null);
		AlertDialog ask = (AlertDialog) Host.latestDialog();
		assertEquals(activity.getString(R.string.download_cancle_and_alldownload), shadowOf(ask).getMessage().toString());
		// With no active network the confirmation cannot start the all download. The next tap must
		// then build a new dialog instead of finding the old one.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		Host.tap("allDownload_btn_Callback", null);
		assertNotSame(ask, Host.latestDialog());
	}

	private List<CCMenuItem> boughtPageTwo() {
		Host.tap("View_Execute", "_bt_1_");
		Host.tap("tab_btn_Callback", "_part1_");
		// Marks page 2 bought and refreshes its buttons without a store, so its items can be
		// downloaded.
		Host.page().Purchased_the_page(2);
		Host.page().ButtonUpdata(2);
		return Host.items("button_Callback");
	}

	@Test
	public void tapsWhileDownloadingQueueAndTheDownloadingItemsCancelAsksFirst() throws Exception {
		List<CCMenuItem> items = boughtPageTwo();
		items.get(0).activate();
		// Taps made while item 0 downloads join a queue, and the full_download image shows that
		// something is waiting.
		items.get(2).activate();
		items.get(4).activate();
		assertNotNull(Host.item(null, "full_download"));
		// A waiting item tapped again leaves the queue.
		items.get(2).activate();
		items.get(0).activate();
		AlertDialog ask = (AlertDialog) Host.latestDialog();
		assertEquals(activity.getString(R.string.download_cancle), shadowOf(ask).getMessage().toString());
		// Choosing No keeps the running download. Item 0 and then item 4 finish, while item 2,
		// taken out of the queue, stays at 2.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(done());
		assertEquals(3, activity.db.GetBundle_State(2, 0));
		assertEquals(2, activity.db.GetBundle_State(2, 2));
		assertEquals(3, activity.db.GetBundle_State(2, 4));
	}

	@Test
	public void aFailedDownloadEndsTheQueue() throws Exception {
		List<CCMenuItem> items = boughtPageTwo();
		// Item 3 fails on this server. Item 4, queued behind it, is never fetched, so both stay at
		// 2 and no waiting image remains.
		items.get(3).activate();
		items.get(4).activate();
		assertTrue(done());
		assertEquals(2, activity.db.GetBundle_State(2, 3));
		assertEquals(2, activity.db.GetBundle_State(2, 4));
		assertNull(Host.item(null, "full_download"));
		assertEquals(5, downloadIcons());
		// The failed queue is gone: the next download stays downloaded, and bundle 6, now on the
		// server, is not asked for again.
		server.stop(0);
		server = Host.serve(root.getRoot(), 6);
		// Only item 2 is fetched now, and the number of download icons drops from 5 to 4.
		Host.items("button_Callback").get(2).activate();
		assertTrue(done());
		assertEquals(3, activity.db.GetBundle_State(2, 2));
		assertEquals(2, activity.db.GetBundle_State(2, 3));
		assertEquals(4, downloadIcons());
	}

	private long downloadIcons() {
		return Host.items(null).stream().filter(item -> Host.image(item).contains("icon_download")).count();
	}

	@Test
	public void tooLittleStorageIsRefused() throws Exception {
		// The external storage reports 10 available blocks, too few for a bundle, so the tap is
		// refused before any download starts.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200000, 10, 10);
		Host.tap("View_Execute", "_bt_1_");
		Host.tap(Host.items("button_Callback").get(0));
		assertEquals(activity.getString(R.string.no_storage_space), Host.latestToast());
		assertFalse(Host.page().is_Downloading);
		assertEquals(2, activity.db.GetBundle_State(1, 0));
	}

	@Test
	public void allDownloadFetchesEveryBoughtItemAndAFailureEndsTheQueue() throws Exception {
		Host.tap("View_Execute", "_bt_1_");
		Host.tap("tab_btn_Callback", "_part1_");
		PageLayer page = Host.page();
		page.Purchased_the_page(2);
		page.ButtonUpdata(2);
		Host.item("allDownload_btn_Callback", null).activate();
		// The all download fetches the bought items one after another.
		assertTrue(page.is_all_downloading);
		// Pressed again it asks to cancel all; No keeps going.
		Host.item("allDownload_btn_Callback", null).activate();
		AlertDialog ask = (AlertDialog) Host.latestDialog();
		assertEquals(activity.getString(R.string.alldownload_cancle), shadowOf(ask).getMessage().toString());
		// Choosing No keeps the all download going.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle();
		// Bundle 6 is not on the server: its failure ends the queue there.
		assertTrue(done());
		assertEquals(3, activity.db.GetBundle_State(2, 0));
		assertEquals(3, activity.db.GetBundle_State(2, 2));
		assertEquals(2, activity.db.GetBundle_State(2, 3));
		assertEquals(2, activity.db.GetBundle_State(2, 4));

		server.stop(0);
		server = Host.serve(root.getRoot(), 6);
		// With bundle 6 now served, a second all download fetches what is left and reports
		// completion. A third finds nothing left to fetch.
		Host.tap("allDownload_btn_Callback", null);
		assertTrue(done());
		assertEquals(activity.getString(R.string.all_download_complete), Host.latestToast());
		assertEquals(3, activity.db.GetBundle_State(2, 4));
		Host.tap("allDownload_btn_Callback", null);
		assertEquals(activity.getString(R.string.allfile_exist), Host.latestToast());
	}

	@Test
	public void deleteModeSelectsConfirmsAndRemovesThroughTheKidsLock() throws Exception {
		Host.tap("View_Execute", "_bt_1_");
		Host.tap("delete_btn_Callback", null);
		// With nothing downloaded, delete mode is refused with a toast and does not start.
		assertEquals(activity.getString(R.string.deletefilesnothing), Host.latestToast());
		// Bundle 1's first item is downloaded so that there is something to delete.
		Host.tap(Host.items("button_Callback").get(0));
		assertTrue(done());

		PageLayer page = Host.page();
		Host.tap("delete_btn_Callback", null);
		assertTrue(page.is_Delete);
		// Nothing selected: pressed again it leaves the mode.
		Host.tap("delete_btn_Callback", null);
		assertFalse(page.is_Delete);

		Host.tap("delete_btn_Callback", null);
		// In delete mode a tap toggles the item's delete_on mark instead of downloading, here on,
		// then off, then on.
		Host.tap(Host.items("button_Callback").get(0));
		assertNotNull(Host.item(null, "Popup/Button/delete_on"));
		Host.tap(Host.items("button_Callback").get(0));
		assertNull(Host.item(null, "Popup/Button/delete_on"));
		Host.tap(Host.items("button_Callback").get(0));
		// With an item selected, the delete button asks for confirmation. The positive button
		// opens the kids lock, whose blue button must be held before any file is removed.
		Host.tap("delete_btn_Callback", null);
		AlertDialog ask = (AlertDialog) Host.latestDialog();
		assertEquals(activity.getString(R.string.deletefiles), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		BuyTest.holdBlue((LORLEVIO.Layer.CCKidsLock) page.getChildByTag(21000));
		assertFalse(folder(1).exists());
		// Deleting removes the folder, puts the item back to 2, leaves delete mode and shows the
		// download icon again.
		assertEquals(2, activity.db.GetBundle_State(1, 0));
		assertFalse(page.is_Delete);
		assertNotNull(Host.item(null, "icon_download"));
	}
}
