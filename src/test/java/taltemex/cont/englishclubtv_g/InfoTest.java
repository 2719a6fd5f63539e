/*
 * Exercises three main-view buttons of a launched ContainerActivity: the info list with its
 * expanding answers, mail link and close; the more-apps web page with its waiting dialog and store
 * links; and the restore popup. Each test starts from Host.prepare and Host.launch, taps cocos2d
 * menu items by callback name and image text, then checks the Android views, the popup tag and
 * whether the main menu takes touches. While any of these screens is open the main menu is
 * touch-disabled, and closing it by button or back enables it again.
 */
package taltemex.cont.englishclubtv_g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import LORLEVIO.Layer.IconTextItem;
import LORLEVIO.Layer.PageLayer;
import LORLEVIO.Manager.BmaManager;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The info screen, more apps and restore. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.QUALIFIERS)
public class InfoTest {
	ContainerActivity activity;

	@Before
	public void setUp() throws Exception {
		Host.prepare();
		// launch builds the start activity, follows its intent into ContainerActivity, waits for
		// the main view and runs the looper 1000 ms more.
		activity = Host.launch();
	}

	private void click(ListView list, int position) {
		// No view is passed; position doubles as the id. The idle lets the adapter's posted
		// changes run.
		list.performItemClick(null, position, position);
		Host.idle();
	}

	@Test
	public void infoScreenShowsAndHidesAnswersOpensMailAndCloses() throws Exception {
		// Host.tap picks the reachable item with this callback whose image path holds "info_on",
		// and throws AssertionError if there is none.
		Host.tap("help_btn_Callback", "info_on");
		assertNotNull(activity.InfoFramlayout);
		assertEquals(View.VISIBLE, activity.InfoFramlayout.getVisibility());
		// Child 1 of the info frame is the list; child 2, used below, closes it.
		ListView list = (ListView) activity.InfoFramlayout.getChildAt(1);
		int rows = list.getAdapter().getCount();
		// Opening question 1 inserts its answer as row 2, so the count grows from rows to rows +
		// 1.
		click(list, 1);
		assertEquals(rows + 1, list.getAdapter().getCount());
		IconTextItem answer = (IconTextItem) list.getAdapter().getItem(2);
		assertTrue(answer.ismAnswerCheck());
		assertEquals(activity.getString(R.string.info_answer_item1), answer.getData(0));
		// Another question moves the answer under it; the same question again hides it.
		click(list, 3);
		assertEquals(rows + 1, list.getAdapter().getCount());
		assertEquals(activity.getString(R.string.info_answer_item2), ((IconTextItem) list.getAdapter().getItem(3)).getData(0));
		// Once the first answer is removed, the second question moves up to row 2, with its answer
		// at 3, so clicking 2 hits the same question again and the count falls back to rows.
		click(list, 2);
		assertEquals(rows, list.getAdapter().getCount());

		// With all answers hidden, row rows - 2 is the mail row; it starts a chooser that wraps a
		// mail intent.
		click(list, rows - 2);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.info_item_maileLink), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// After the close button is clicked, InfoFramlayout is null and the main menu takes
		// touches again.
		activity.InfoFramlayout.getChildAt(2).performClick();
		Host.idle();
		assertNull(activity.InfoFramlayout);
		assertTrue(Host.page().m_MainView_Layer.MainView_menu.isTouchEnabled());

		Host.tap("help_btn_Callback", "info_on");
		// Back closes the info screen just as the close button does.
		activity.onBackPressed();
		Host.idle();
		assertNull(activity.InfoFramlayout);
	}

	private FrameLayout webView() {
		// Returns the first CustomWebView child of BmaManager.frame, or null once it has been
		// removed.
		for (int i = 0; i < BmaManager.frame.getChildCount(); i++) {
			if (BmaManager.frame.getChildAt(i) instanceof LORLEVIO.Layer.CustomWebView) {
				return (FrameLayout) BmaManager.frame.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void moreAppsShowsItsPageClosesAndOpensStoreLinks() throws Exception {
		Host.tap("moreApps_btn_Callback", "more_on");
		FrameLayout frame = webView();
		assertNotNull(frame);
		WebView web = (WebView) frame.getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://"));
		// The waiting dialog shows until the page reports it has finished; the test calls
		// onPageFinished itself through the shadow's client.
		Dialog waiting = Host.latestDialog();
		assertTrue(waiting.isShowing());
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertFalse(waiting.isShowing());
		assertFalse(Host.page().m_MainView_Layer.MainView_menu.isTouchEnabled());

		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://play.google.com/store/apps/details?id=some.app"));
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=some.app", store.getData().toString());

		// Child 1 of the web frame closes it, and the main menu takes touches again.
		frame.getChildAt(1).performClick();
		Host.idle();
		assertNull(webView());
		assertTrue(Host.page().m_MainView_Layer.MainView_menu.isTouchEnabled());

		Host.tap("moreApps_btn_Callback", "more_on");
		activity.onBackPressed();
		Host.idle();
		assertNull(webView());
	}

	@Test
	public void restoreQueriesTheStoreAndXCloses() throws Exception {
		PageLayer page = Host.page();
		Host.tap("restore_btn_Callback", "option_on");
		// The restore popup is a child found by the COCOS2D_POPUP tag; while it exists the main
		// menu takes no touches.
		assertNotNull(page.getChildByTag(PageLayer.COCOS2D_POPUP));
		assertFalse(page.m_MainView_Layer.MainView_menu.isTouchEnabled());
		Host.tap("Popup_button_Callback", "_x_on_");
		assertNull(page.getChildByTag(PageLayer.COCOS2D_POPUP));
		assertTrue(page.m_MainView_Layer.MainView_menu.isTouchEnabled());

		Host.tap("restore_btn_Callback", "option_on");
		// The restore button shows the check_purchase toast and closes the popup, and package
		// state 2 stays false.
		Host.tap("Popup_button_Callback", "_RESTORE_on_");
		assertEquals(activity.getString(R.string.check_purchase), Host.latestToast());
		assertNull(page.getChildByTag(PageLayer.COCOS2D_POPUP));
		assertFalse(activity.db.GetPackage_state(2));
	}
}
