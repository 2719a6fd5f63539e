package taltemex.cont.englishclubtv_g;

import static org.robolectric.Shadows.shadowOf;

import LORLEVIO.GraphicUtil.VideoView_K;
import LORLEVIO.Layer.PageLayer;
import LORLEVIO.Manager.BmaManager;
import LORLEVIO.Util.BmaPageOption;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, as a phone gives it: a 1280x800 landscape screen (the tests' qualifiers), a
 * connected Wi-Fi network, free storage, media the player can open, this app as the running task;
 * a fresh process for each launch; taps delivered as the engine delivers them.
 */
public class Host {
	public static final String QUALIFIERS = "w1280dp-h800dp-land-mdpi";
	public static final String PACKAGE = "taltemex.cont.englishclubtv_g";

	/** A new process: the app's statics start from their first values, the host is set up. */
	public static void prepare() throws Exception {
		// The app leaves some cursors open, as on a phone; the reports of them are left out here.
		dalvik.system.CloseGuard.setEnabled(false);
		CCDirector.theApp = null;
		ContainerActivity.check_first_start = true;
		BmaPageOption.PageNumber = 0;
		BmaPageOption.BmaPageOptionNull();
		setStatic(PageLayer.class, "is_all_play", false);
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200000, 100000, 100000);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(PACKAGE, ContainerActivity.class.getName());
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	public static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	public static void addGoogleAccount() {
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("kid@gmail.com", "com.google"));
	}

	/** Launches the start activity as the launcher does, then the activity it opens; the splash goes. */
	public static ContainerActivity launch() throws Exception {
		Activity start = Robolectric.buildActivity(start.class).setup().get();
		Intent next = shadowOf(start).getNextStartedActivity();
		ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
		awaitMainView();
		idleFor(1000);
		return activity;
	}

	/** Lets the database thread and the main looper run until the main view shows. */
	public static void awaitMainView() throws Exception {
		for (int i = 0; i < 1000 && mainView() == null; i++) {
			idle();
			Thread.sleep(10);
		}
		idle();
	}

	public static LORLEVIO.Layer.MainView mainView() {
		PageLayer page = page();
		return page == null ? null : page.m_MainView_Layer;
	}

	public static PageLayer page() {
		return BmaManager.getInstance() == null ? null : BmaManager.getInstance().pagelayer;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the looper until the condition holds, as background threads finish their work. */
	public static boolean await(java.util.function.BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 1000; i++) {
			idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(10);
		}
		return false;
	}

	/** The items of the running scene that a tap can reach: in a visible menu that takes touches. */
	public static List<CCMenuItem> items(String selector) {
		List<CCMenuItem> found = new ArrayList<CCMenuItem>();
		collect(CCDirector.sharedDirector().getRunningScene(), selector, found, true);
		return found;
	}

	private static void collect(CCNode node, String selector, List<CCMenuItem> found, boolean touchable) {
		if (node == null || !node.getVisible()) {
			return;
		}
		if (node instanceof CCMenu) {
			touchable = touchable && ((CCMenu) node).isTouchEnabled();
		}
		if (node instanceof CCMenuItem && touchable && (selector == null || selector.equals(((CCMenuItem) node).selector))) {
			found.add((CCMenuItem) node);
		}
		for (CCNode child : node.getChildren()) {
			collect(child, selector, found, touchable);
		}
	}

	/** The reachable item with this callback whose image path holds the given text. */
	public static CCMenuItem item(String selector, String image) {
		for (CCMenuItem item : items(selector)) {
			if (image == null || image(item).contains(image)) {
				return item;
			}
		}
		return null;
	}

	public static String image(CCMenuItem item) {
		CCNode normal = item instanceof CCMenuItemSprite ? ((CCMenuItemSprite) item).getNormalImage() : null;
		return normal instanceof CCSprite && ((CCSprite) normal).getTexture() != null ? ((CCSprite) normal).getTexture().path : "";
	}

	/** A tap as the engine delivers it: the item is activated, then the looper runs. */
	public static void tap(CCMenuItem item) {
		if (item == null) {
			throw new AssertionError("nothing to tap");
		}
		item.activate();
		idle();
	}

	public static void tap(String selector, String image) {
		tap(item(selector, image));
	}

	/** A touch on a layer at a screen point (y from the top), as the engine delivers it. */
	public static void touch(CCLayer layer, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		if (action == MotionEvent.ACTION_DOWN) {
			layer.ccTouchesBegan(event);
		} else if (action == MotionEvent.ACTION_MOVE) {
			layer.ccTouchesMoved(event);
		} else {
			layer.ccTouchesEnded(event);
		}
		idle();
	}

	/** The host creates the video's surface once its view is on screen, as a phone does. */
	public static void createSurface(VideoView_K video) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		idle();
	}

	/**
	 * The content server on a free loopback port, serving a zip for each bundle number (its video
	 * inside, named after the bundle); the app reaches it through the proxy settings.
	 */
	public static HttpServer serve(File root, int... bundles) throws Exception {
		File folder = new File(root, "store/englishclubtv");
		folder.mkdirs();
		for (int bundle : bundles) {
			String name = "englishclubtv_" + bundle;
			ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, name + ".zip")));
			zip.putNextEntry(new ZipEntry(name + ".mp4"));
			zip.write(new byte[4096]);
			zip.close();
		}
		HttpServer server = ContentServer.start(root, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	public static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** What is on screen: the running scene's menus with each item's image and callback. */
	public static String screen() {
		StringBuilder out = new StringBuilder();
		describe(CCDirector.sharedDirector().getRunningScene(), "", out);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				out.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
			}
		}
		if (ShadowToast.shownToastCount() > 0) {
			out.append("toast: ").append(latestToast()).append('\n');
		}
		return out.toString();
	}

	private static void describe(CCNode node, String indent, StringBuilder out) {
		if (node == null || !node.getVisible()) {
			return;
		}
		if (node instanceof CCMenu) {
			out.append(indent).append("menu").append(((CCMenu) node).isTouchEnabled() ? "" : " (no touch)").append('\n');
		} else if (node instanceof CCMenuItem) {
			CCMenuItem item = (CCMenuItem) node;
			out.append(indent).append("item ").append(image(item)).append(" -> ").append(item.selector).append(" at ")
					.append(item.getPosition()).append('\n');
		}
		for (CCNode child : node.getChildren()) {
			describe(child, node instanceof CCMenu ? indent + "  " : indent, out);
		}
	}
}
