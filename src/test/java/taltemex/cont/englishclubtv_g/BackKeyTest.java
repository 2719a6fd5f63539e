/*
 * Presses the back key on the activity and checks what each press closes or refuses. The kids lock
 * goes first, then the billing popup, then the exit prompt, and exit needs a second press within
 * two seconds. A running download refuses exit. On the video player, back ends the video and
 * returns to page 10.
 */
package taltemex.cont.englishclubtv_g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import LORLEVIO.Layer.PageLayer;
import LORLEVIO.Util.BmaPageOption;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The back key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.QUALIFIERS)
public class BackKeyTest {
	ContainerActivity activity;

	@Before
	public void setUp() throws Exception {
		Host.prepare();
		activity = Host.launch();
	}

	private void back() {
		// The idle call lets the work posted by the press run before the asserts read the page.
		activity.onBackPressed();
		Host.idle();
	}

	@Test
	public void twoPressesWithinTwoSecondsExit() throws Exception {
		back();
		assertEquals(activity.getString(R.string.EXIT_BAKBUTTON), Host.latestToast());
		assertFalse(activity.isFinishing());
		// After two seconds the first press no longer counts, so the next press only shows the
		// prompt again and the press after that exits.
		Host.idleFor(2000);
		back();
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backClosesTheKidsLockThenThePopupAndIsRefusedWhileDownloading() throws Exception {
		Host.tap("View_Execute", "_bt_2_");
		PageLayer page = Host.page();
		Host.tap("PackPopup", "pack_");
		Host.tap("Popup_button_Callback", "_BUY_on_");
		back();
		assertNull(page.getChildByTag(21000));
		assertNotNull(page.getChildByTag(PageLayer.COCOS2D_POPUP));
		back();
		assertNull(page.getChildByTag(PageLayer.COCOS2D_POPUP));
		assertEquals(5, Host.items("button_Callback").size());
		// The flag is set directly instead of starting a real download. The downloading toast
		// replaces the exit prompt, so even two presses do not finish the activity.
		page.is_Downloading = true;
		back();
		assertEquals(activity.getString(R.string.downloading), Host.latestToast());
		back();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void onThePlayerBackEndsTheVideoThenPageTenClosesTheLockFirst() throws Exception {
		File folder = new File(activity.getExternalCacheDir(), "englishclubtv_43");
		folder.mkdirs();
		new FileOutputStream(new File(folder, "englishclubtv_43.mp4")).close();
		// An empty video file under englishclubtv_43 and state 3 make page ten's first bundle
		// count as downloaded, so tapping it plays it instead of downloading.
		activity.db.update_State_Note(activity.db.GetBundle_id(10, 0), 3);
		Host.tap("View_Execute", "_bt_3_");
		Host.tap(Host.items("button_Callback").get(0));
		Host.createSurface(activity.video);
		back();
		assertEquals(10, BmaPageOption.PageNumber);
		assertFalse(activity.isFinishing());
		// The page comes back behind a splash, which goes after 1 s.
		Host.idleFor(1000);
		PageLayer page = Host.page();
		Host.tap("PackPopup", "pack_");
		Host.tap("Popup_button_Callback", "_BUY_on_");
		back();
		assertNull(page.getChildByTag(21000));
		assertFalse(activity.isFinishing());
		back();
		assertNull(page.getChildByTag(PageLayer.COCOS2D_POPUP));
		back();
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}
}
