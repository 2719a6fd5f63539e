/*
 * Opens series pages from the launched main view and checks what PageLayer builds: tab, content
 * and pack buttons, the dimmed look of content not bought, and the back button, which is blocked
 * while is_Downloading is set. Further tests cover tab switching, the continuous-play toggle kept
 * across pages, the Kids World link in its store and installed forms, the background sprites of
 * Action_Layer, and content marked downloaded whose folder is missing. Items are found through
 * Host.items and Host.item, which see only visible items in touch-enabled menus, so a count here
 * is the number a user could tap.
 */
package taltemex.cont.englishclubtv_g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import LORLEVIO.Layer.Action_Layer;
import LORLEVIO.Layer.PageLayer;

import android.content.Intent;
import android.content.pm.PackageInfo;

import java.io.File;
import java.lang.reflect.Field;

import org.cocos2d.layers.CCLayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Series pages, tabs, continuous play, Kids World, a missing folder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.QUALIFIERS)
public class PageTest {
	ContainerActivity activity;

	@Before
	public void setUp() throws Exception {
		Host.prepare();
	}

	@Test
	public void seriesButtonOpensItsPageAndBackReturnsToTheMainView() throws Exception {
		// Each test launches on its own, after setUp has reset the statics.
		activity = Host.launch();
		// The "_bt_2_" button sets PageLayer.Current_Index to 6 and removes the main view, so
		// Host.mainView() is null.
		Host.tap("View_Execute", "_bt_2_");
		PageLayer page = Host.page();
		assertEquals(6, PageLayer.Current_Index);
		assertNull(Host.mainView());
		assertEquals(4, Host.items("tab_btn_Callback").size());
		assertEquals(5, Host.items("button_Callback").size());
		assertNotNull(Host.item("PackPopup", "_part1pack_"));
		assertNotNull(Host.item("FullPackPopup", "_full_"));
		assertNotNull(Host.item("continuousPlay_btn_Callback", "all_play_off"));
		assertNotNull(Host.item("allDownload_btn_Callback", null));
		assertNotNull(Host.item("delete_btn_Callback", null));
		// Content not bought shows dimmed.
		assertEquals(50, Host.items("button_Callback").get(0).getOpacity());

		// While is_Downloading is set, back only shows the downloading toast and the page stays.
		page.is_Downloading = true;
		Host.tap("MainView", "back_on");
		assertEquals(activity.getString(R.string.downloading), Host.latestToast());
		assertNull(Host.mainView());
		page.is_Downloading = false;
		Host.tap("MainView", "back_on");
		assertNotNull(Host.mainView());
		assertEquals(0, PageLayer.Current_Index);
	}

	@Test
	public void thePageBackgroundShowsOnlyTheSpritesOfItsPage() throws Exception {
		activity = Host.launch();
		Action_Layer action = new Action_Layer(1);
		// Action_Layer(1) is built and given action 6; its private "layer" field is read by
		// reflection to count what was added.
		action.setAction(6);
		Field layer = Action_Layer.class.getDeclaredField("layer");
		layer.setAccessible(true);
		// Two backgrounds and the new page's two sprites.
		assertEquals(4, ((CCLayer) layer.get(action)).getChildren().size());
	}

	@Test
	public void tabsSwitchThePageToTheirPart() throws Exception {
		activity = Host.launch();
		Host.tap("View_Execute", "_bt_1_");
		// Page 1 has two content buttons; the second is at full opacity 255, where unbought
		// content elsewhere shows at 50.
		assertEquals(2, Host.items("button_Callback").size());
		// Page 1: the free video is bought, the event video is not but stays bright.
		assertEquals(255, Host.items("button_Callback").get(1).getOpacity());
		assertNotNull(Host.item(null, "icon_download"));
		// The "_part2_" tab sets Current_Index to 3, and its first button's image path holds
		// part3/1.png.
		Host.tap("tab_btn_Callback", "_part2_");
		assertEquals(3, PageLayer.Current_Index);
		assertEquals(5, Host.items("button_Callback").size());
		// The ternary keeps a null item from reaching Host.image.
		assertTrue(Host.items("button_Callback").get(0) == null ? false : Host.image(Host.items("button_Callback").get(0)).contains("part3/1.png"));
		assertNotNull(Host.item("PackPopup", "_part2pack_"));
	}

	@Test
	public void continuousPlayButtonTurnsItOnAndOff() throws Exception {
		activity = Host.launch();
		Host.tap("View_Execute", "_bt_1_");
		// The same callback stays and only the image changes, from all_play_off to all_play_on.
		Host.tap("continuousPlay_btn_Callback", "all_play_off");
		assertNotNull(Host.item("continuousPlay_btn_Callback", "all_play_on"));
		// The choice lasts across pages.
		Host.tap("MainView", "back_on");
		Host.tap("View_Execute", "_bt_2_");
		// On the second page the button already shows all_play_on; PageLayer's is_all_play is
		// static, and prepare resets it to false.
		Host.tap("continuousPlay_btn_Callback", "all_play_on");
		assertNotNull(Host.item("continuousPlay_btn_Callback", "all_play_off"));
	}

	@Test
	public void kidsWorldOpensTheStorePageOrTheInstalledApp() throws Exception {
		activity = Host.launch();
		Host.tap("goMarket", "kidslink");
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertTrue(market.getData().toString().startsWith("market://details?id="));

		PackageInfo kids = new PackageInfo();
		// Installing the package named by the URI's id, and giving it a launcher activity, lets
		// the package manager resolve a launch intent.
		kids.packageName = market.getData().getQueryParameter("id");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(kids);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(kids.packageName);
		android.content.pm.ResolveInfo main = new android.content.pm.ResolveInfo();
		main.activityInfo = new android.content.pm.ActivityInfo();
		main.activityInfo.packageName = kids.packageName;
		main.activityInfo.name = kids.packageName + ".Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, main);
		// After MainView(null) the kidslink item carries the goKidsWorld callback; tapping it
		// starts that package and finishes this activity.
		Host.page().MainView(null);
		Host.tap("goKidsWorld", "kidslink");
		assertEquals(kids.packageName, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void downloadedItemWhoseFolderIsGoneGoesBackToBought() throws Exception {
		activity = Host.launch();
		// The first bundle of page 1 is set to state 3 without its englishclubtv_1 folder being
		// made.
		int free = activity.db.GetBundle_id(1, 0);
		activity.db.update_State_Note(free, 3);
		Host.tap("View_Execute", "_bt_1_");
		assertFalse(new File(activity.getExternalCacheDir(), "englishclubtv_1").exists());
		// Tapping it shows deleted_content and sets its state to 2.
		Host.tap(Host.items("button_Callback").get(0));
		assertEquals(activity.getString(R.string.deleted_content), Host.latestToast());
		assertEquals(2, activity.db.GetBundle_State(1, 0));
	}
}
