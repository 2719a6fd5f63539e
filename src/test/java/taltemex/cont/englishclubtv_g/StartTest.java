/*
 * Drives the launcher and ContainerActivity through Host under Robolectric to check first and
 * later starts, the Wi-Fi banner and purchase check, background music, button sounds, and pause
 * and resume. setUp calls Host.prepare before every test. The later-start and Wi-Fi tests call it
 * again before a second launch in the same test, and that launch finds the database and
 * preferences the first run left. Timed checks wait on Host.idleFor.
 */
package taltemex.cont.englishclubtv_g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import LORLEVIO.Layer.PageLayer;
import LORLEVIO.Manager.BmaManager;
import LORLEVIO.Util.BmaPageOption;
import LORLEVIO.Util.SoundManager;
import LORLEVIO.Util.Wifi_Control;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/** The start, sound, the Wi-Fi check, pause and resume, exit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.QUALIFIERS)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		Host.prepare();
	}

	@Test
	public void firstStartFillsTheDatabaseThenShowsTheMainView() throws Exception {
		// Launching start before ContainerActivity takes the first-run path: the first dialog
		// shown is a StartDialog, and it is hidden once the main view is up.
		Robolectric.buildActivity(start.class).setup();
		ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();
		assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof LORLEVIO.Util.StartDialog);
		Host.awaitMainView();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(8, Host.items("View_Execute").size());
		assertNotNull(Host.item("help_btn_Callback", null));
		assertNotNull(Host.item("moreApps_btn_Callback", null));
		assertNotNull(Host.item("restore_btn_Callback", null));
		assertNotNull(Host.item("BG_SoundCall", "soundon"));
		assertNotNull(Host.item("goMarket", "kidslink"));
		assertEquals(33, activity.db.Get_pack_count());
		assertNotNull(BmaPageOption.getinstance().shareSplash);
		Host.idleFor(1000);
		// The shared splash is dropped only after a further second of idling, not when the main
		// view appears.
		assertNull(BmaPageOption.getinstance().shareSplash);
	}

	@Test
	public void laterStartSkipsTheFillingAndExitClearsThePageAndWifiValue() throws Exception {
		ContainerActivity first = Host.launch();
		assertTrue(first.getSharedPreferences("pref", Context.MODE_PRIVATE).contains("Current_Page"));
		// finish removes Current_Page from the preferences and leaves WIFI_IMG_ON true.
		first.finish();
		SharedPreferences pref = first.getSharedPreferences("pref", Context.MODE_PRIVATE);
		assertFalse(pref.contains("Current_Page"));
		assertTrue(Wifi_Control.WIFI_IMG_ON(first));

		Host.prepare();
		ShadowDialog.reset();
		Robolectric.buildActivity(ContainerActivity.class).setup();
		// With the database already filled, the second start shows no dialog at all, yet reaches
		// the same 8 main items.
		assertNull(ShadowDialog.getLatestDialog());
		Host.awaitMainView();
		assertEquals(8, Host.items("View_Execute").size());
	}

	@Test
	public void onWifiTheFirstMainViewShowsTheBannerAndChecksPurchases() throws Exception {
		ContainerActivity activity = Host.launch();
		PageLayer page = Host.page();
		assertNotNull(page.getChildByTag(PageLayer.COCOS2D_TAG_WIFI));
		// While the Wi-Fi banner is up WIFI_IMG_ON reads false; MainView then removes the banner
		// and keeps the page bought through Purchased_the_page.
		assertFalse(Wifi_Control.WIFI_IMG_ON(activity));
		page.Purchased_the_page(2);
		page.MainView(null);
		assertNull(page.getChildByTag(PageLayer.COCOS2D_TAG_WIFI));
		assertTrue(activity.db.GetPackage_state(2));

		// The next run on Wi-Fi checks with the store, which owns nothing: page 2 is not bought.
		Wifi_Control.Save(0, activity);
		Host.prepare();
		ContainerActivity next = Robolectric.buildActivity(ContainerActivity.class).setup().get();
		Host.awaitMainView();
		assertFalse(next.db.GetPackage_state(2));
		assertEquals(1, next.db.GetBundle_State(2, 0));
	}

	@Test
	public void soundButtonTurnsMusicOffAndOnRemembered() throws Exception {
		Host.launch();
		Host.idleFor(1000);
		// The one-second idle lets the music start before it is checked.
		assertTrue(SoundManager.getinstance().isPlay());
		Host.tap("BG_SoundCall", "soundon");
		assertFalse(SoundManager.getinstance().isPlay());
		// Turning sound off both stops playback and stores the setting, and the button's item
		// becomes soundoff, which the second tap uses.
		assertFalse(SoundManager.getinstance().check_bgm_on());
		assertNotNull(Host.item("BG_SoundCall", "soundoff"));
		Host.tap("BG_SoundCall", "soundoff");
		assertTrue(SoundManager.getinstance().isPlay());
		assertTrue(SoundManager.getinstance().check_bgm_on());
	}

	@Test
	public void aButtonSoundThatHasFinishedIsReleasedByTheNext() throws Exception {
		Host.launch();
		SoundManager sound = SoundManager.getinstance();
		// button_mp is private, so reflection reads the player that the first button_play made.
		Field button = SoundManager.class.getDeclaredField("button_mp");
		button.setAccessible(true);
		sound.button_play("button.mp3");
		MediaPlayer first = (MediaPlayer) button.get(sound);
		Host.idleFor(3000);
		assertFalse(first.isPlaying());
		sound.button_play("button.mp3");
		// Three seconds of idling let the first sound finish; the next button_play then releases
		// it, leaving it in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
	}

	@Test
	public void pauseStopsTheMusicAndResumeBringsItBack() throws Exception {
		Robolectric.buildActivity(start.class).setup();
		org.robolectric.android.controller.ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class).setup();
		Host.awaitMainView();
		Host.idleFor(1000);
		assertTrue(SoundManager.getinstance().isPlay());
		controller.pause();
		// Only the activity lifecycle calls are used here, so SoundManager follows pause and
		// resume without any button.
		assertFalse(SoundManager.getinstance().isPlay());
		controller.resume();
		assertTrue(SoundManager.getinstance().isPlay());
	}
}
