/*
 * Checks buying, with a Store set as the activity's mHelper so that purchases go to it. The
 * billing popup's buy button opens the kids lock (tag 21000), and only holding its blue button
 * through the delay launches the product. The store's paid flag decides whether the bought page is
 * then marked owned in the database. Restore and the event join are checked too.
 */
package taltemex.cont.englishclubtv_g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import LORLEVIO.Layer.CCKidsLock;
import LORLEVIO.Layer.PageLayer;

import android.content.Intent;
import android.view.MotionEvent;

import org.cocos2d.layers.CCColorLayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Buying through the billing popup and the kids lock, and the event. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.QUALIFIERS)
public class BuyTest {
	ContainerActivity activity;
	Store store;

	@Before
	public void setUp() throws Exception {
		Host.prepare();
		activity = Host.launch();
		// The store is set before any tap, so every purchase started from the page reaches it, and
		// the store records the product in launched.
		store = new Store(activity);
		activity.mHelper = store;
	}

	private CCKidsLock lock() {
		return (CCKidsLock) Host.page().getChildByTag(21000);
	}

	/** Holds the middle of the blue button (135 by 100 from 676, 400) past its delay, as a finger would. */
	static void holdBlue(CCKidsLock lock) {
		// The point is the blue button's middle: 676 + 135 / 2 is about 743, and 400 + 100 / 2 is
		// 450.
		Host.touch(lock, MotionEvent.ACTION_DOWN, 743, 450);
		// Two seconds outlasts the lock's delay. The case below, released after one second, shows
		// that the delay is longer than one second.
		Host.idleFor(2000);
	}

	@Test
	public void buyingThroughTheKidsLockUnpaidChangesNothingPaidBuysThePage() throws Exception {
		Host.tap("View_Execute", "_bt_2_");
		PageLayer page = Host.page();
		Host.tap("PackPopup", "pack_");
		assertNotNull(page.getChildByTag(PageLayer.COCOS2D_POPUP));
		Host.tap("Popup_button_Callback", "_BUY_on_");
		assertNotNull(lock());
		// The dimming lies beneath the lock's popup and buttons.
		assertTrue(lock().getChildren().get(0) instanceof CCColorLayer);
		// Red closes the lock; so does a touch outside both buttons.
		Host.touch(lock(), MotionEvent.ACTION_DOWN, 536, 450);
		Host.touch(lock(), MotionEvent.ACTION_UP, 536, 450);
		assertNull(lock());
		Host.tap("Popup_button_Callback", "_BUY_on_");
		Host.touch(lock(), MotionEvent.ACTION_UP, 100, 100);
		assertNull(lock());
		// Letting go before the delay buys nothing.
		Host.tap("Popup_button_Callback", "_BUY_on_");
		Host.touch(lock(), MotionEvent.ACTION_DOWN, 743, 450);
		Host.idleFor(1000);
		Host.touch(lock(), MotionEvent.ACTION_UP, 743, 450);
		// Waiting past the delay after the up shows that the up dropped the pending buy.
		Host.idleFor(2000);
		assertNull(store.launched);

		holdBlue(lock());
		assertNull(lock());
		assertEquals("english_club_part_2_1", store.launched);
		// Unpaid, the product is launched, yet the package stays unowned and the item stays at
		// state 1.
		assertFalse(activity.db.GetPackage_state(6));
		assertEquals(1, activity.db.GetBundle_State(6, 0));

		store.paid = true;
		Host.tap("Popup_button_Callback", "_BUY_on_");
		holdBlue(lock());
		assertTrue(activity.db.GetPackage_state(6));
		assertEquals(2, activity.db.GetBundle_State(6, 0));
		assertNull(page.getChildByTag(PageLayer.COCOS2D_POPUP));
		// After a paid buy the popup is gone. The first content button is drawn fully opaque and
		// shows a download icon and an over image.
		assertEquals(255, Host.items("button_Callback").get(0).getOpacity());
		assertNotNull(Host.item(null, "icon_download"));
		assertNotNull(Host.item("null_function", "_over_img_"));
	}

	@Test
	public void contentAndFullPackButtonsBuyTheirProducts() throws Exception {
		store.paid = true;
		Host.tap("View_Execute", "_bt_2_");
		Host.tap(Host.items("button_Callback").get(2));
		Host.tap("Popup_button_Callback", "_BUY_on_");
		holdBlue(lock());
		// A single content button launches the same part product as the pack button, and item 2 of
		// bundle 6 becomes 2.
		assertEquals("english_club_part_2_1", store.launched);
		assertEquals(2, activity.db.GetBundle_State(6, 2));

		Host.tap("FullPackPopup", "_full_");
		Host.tap("Popup_button_Callback", "_BUY_on_");
		holdBlue(lock());
		assertEquals("english_club_2_full", store.launched);
		assertEquals(2, activity.db.GetBundle_State(9, 0));
	}

	@Test
	public void restoreAppliesWhatTheStoreOwns() throws Exception {
		store.owned.add("english_club_part_2_1");
		// Only what the store owns is applied: part 2_1 sets package 6, and package 7 stays
		// unowned.
		Host.tap("restore_btn_Callback", "option_on");
		Host.tap("Popup_button_Callback", "_RESTORE_on_");
		assertTrue(activity.db.GetPackage_state(6));
		assertFalse(activity.db.GetPackage_state(7));
	}

	@Test
	public void eventJoinWithAGoogleMailAccountOpensTheStoreAndMarksTheEvent() throws Exception {
		Host.tap("View_Execute", "_bt_1_");
		PageLayer page = Host.page();
		Host.tap(Host.items("button_Callback").get(1));
		assertNotNull(page.getChildByTag(PageLayer.COCOS2D_POPUP));
		Host.tap("Popup_button_Callback", "_JOIN_on_");
		// Without a Google account the join is refused with a toast, and the event item stays at
		// 1.
		assertEquals(activity.getString(R.string.google_account), Host.latestToast());
		assertEquals(1, activity.db.GetBundle_State(1, 1));

		Host.addGoogleAccount();
		Host.tap("Popup_button_Callback", "_JOIN_on_");
		// With an account, the join opens the app's store page and moves the item to 2.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=" + Host.PACKAGE, store.getData().toString());
		assertEquals(2, activity.db.GetBundle_State(1, 1));
		// Coming back refreshes the page.
		activity.onResume();
		Host.idle();
		assertNull(page.getChildByTag(PageLayer.COCOS2D_POPUP));
		assertEquals(2, Host.items(null).stream().filter(item -> Host.image(item).contains("icon_download")).count());
	}
}
