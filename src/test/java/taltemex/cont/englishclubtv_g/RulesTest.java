/*
 * Checks under Robolectric the rules kept by DbAdapter and by the page layer that uses it: the
 * seeded package table, purchase and cancel updates, page-to-season mapping, failed decryption and
 * cache copies, and points read from image file names. setUp opens and seeds a fresh adapter for
 * every test. The purchase, season and decryption tests start the app through Host and point its
 * PageLayer at that same adapter, so all reads and writes meet in one database. Each assertion
 * runs on the state the earlier calls left.
 */
package taltemex.cont.englishclubtv_g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import LORLEVIO.Layer.CoCoimgUtill;
import LORLEVIO.Layer.PageLayer;
import LORLEVIO.Util.AES2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import billing.db.DbAdapter;

import java.io.ByteArrayInputStream;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the screens rest on: the database's seed, queries and updates, purchases, seasons, points. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	DbAdapter db;

	@Before
	public void setUp() {
		// open() alone leaves the table empty, as is_Null shows; setDB then seeds it, so every
		// test starts from the same 33 pages.
		db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		assertTrue(db.is_Null());
		db.setDB();
	}

	private int state(int page, int index) {
		return db.GetBundle_State(page, index);
	}

	@Test
	public void seedFillsPagesOnceWithTheirKeys() {
		assertFalse(db.is_Null());
		// Seeding a second time must not add rows: the count stays 33 instead of doubling.
		db.setDB();
		assertEquals(33, db.Get_pack_count());
		assertEquals(2, db.Get_Page_bundle_count(1));
		assertEquals(5, db.Get_Page_bundle_count(33));
		assertEquals(2, state(1, 0));
		assertEquals("event", db.GetBundle_markey(1, 1));
		assertEquals("english_club_part_1_1", db.Get_marketKey_page(2));
		assertEquals("english_club_2_full", db.Get_multi_season_marketKey_page(6));
		assertEquals(2, db.Get_Page_marketkey("english_club_part_1_1"));
		assertEquals("movie", db.GetBundle_type(2));
		assertEquals(6, db.GetState_Count(2, 1));
		assertEquals(5, db.GetState_DownloadCount(2, 1));
		assertFalse(db.GetPackage_state(2));
	}

	@Test
	public void anOlderDatabaseIsBuiltAgainAndDeleteDropsTheTable() {
		Context context = RuntimeEnvironment.getApplication();
		db.close();
		SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath("data").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Marking the file as version 1 makes the next open treat it as older, so the adapter
		// rebuilds it empty and is_Null reads true again.
		old.setVersion(1);
		old.close();
		db = new DbAdapter(context).open();
		assertTrue(db.is_Null());
		db.DB_Delete();
		// After DB_Delete the table is gone, so even the emptiness query fails with
		// SQLiteException.
		assertThrows(SQLiteException.class, db::is_Null);
	}

	/** The page layer of a running app, working on this test's database. */
	private PageLayer page() throws Exception {
		Host.prepare();
		Host.launch();
		PageLayer page = Host.page();
		// Swapping in the test's adapter makes the layer's purchase calls write where the
		// assertions read.
		page.DBA = db;
		return page;
	}

	@Test
	public void purchasesMarkTheirPagesAndCancelsLeaveFreeRows() throws Exception {
		PageLayer page = page();
		page.purchase_updata("english_club_part_1_1");
		assertTrue(db.GetPackage_state(2));
		// Buying the part key changes only page 2 here: its row 4 becomes 2, while page 3 row 0
		// keeps 1.
		assertEquals(2, state(2, 4));
		assertEquals(1, state(3, 0));

		// A full pack wins over season and part; rows already downloaded stay at 3.
		db.update_State_Note(db.GetBundle_id(3, 0), 3);
		page.purchase_updata("english_club_1_full");
		assertEquals(3, state(3, 0));
		assertEquals(2, state(5, 4));
		assertEquals(1, state(6, 0));
		assertEquals(4, db.Get_Buy_chapter_pack_count("english_club_1_full"));

		page.purchase_updata("english_club_2_season_kor");
		assertEquals(2, state(6, 0));
		// An empty or null key must pass without throwing.
		page.purchase_updata("");
		page.purchase_updata(null);

		page.Purchased_the_page_Cancel(2);
		assertFalse(db.GetPackage_state(2));
		db.update_AllPackage_Cancel();
		// Cancelling all packages sets page 3 row 0 back to 1 even though it was 3, yet page 1 row
		// 0 keeps its seeded 2.
		assertEquals(1, state(3, 0));
		assertEquals(2, state(1, 0));
		db.update_AllPackage();
		assertEquals(1, state(1, 1));
		assertEquals(2, state(33, 0));
		assertEquals(33, db.Get_Buy_pack_count());
	}

	@Test
	public void aFailedDecryptionGivesNullAndPlainCopiesStayPrivate() throws Exception {
		page();
		assertNull(AES2.inputsreamcrypt(new ByteArrayInputStream(new byte[16])));
		String copy = AES2.FileSave("englishclubtv_1.mp4");
		assertTrue(copy.startsWith(RuntimeEnvironment.getApplication().getCacheDir().getPath() + "/"));
	}

	@Test
	public void pagesMapToTheirSeasons() throws Exception {
		PageLayer page = page();
		assertEquals(PageLayer.FREE_AND_EVENT, page.getSeason(1));
		assertEquals(PageLayer.FREE_AND_EVENT, page.getSeason(2));
		assertEquals(PageLayer.SEASON_INDE_1, page.getSeason(3));
		assertEquals(PageLayer.SEASON_INDE_3, page.getSeason(9));
		assertEquals(PageLayer.SEASON_INDE_10, page.getSeason(41));
		// Pages outside 1 to 41, here 0 and 42, map to no season and give 0.
		assertEquals(0, page.getSeason(0));
		assertEquals(0, page.getSeason(42));
	}

	@Test
	public void pointsComeFromFileNamesMeasuredFromTheTop() {
		CCDirector.sharedDirector().setScreenSize(1280, 800);
		CGPoint p = CoCoimgUtill.parsePoint("image_src/Popup/Button/_full_!37@288#.png");
		assertEquals(37f, p.x, 0);
		// y is measured from the top: on an 800-high screen, @288 gives 800 - 288 = 512, while x
		// 37 is used as is.
		assertEquals(512f, p.y, 0);
		p = CoCoimgUtill.parsePoint("bg_-2_-2_.png");
		assertEquals(-2f, p.x, 0);
		// The underscore form works too, and negatives are kept: y -2 gives 800 - (-2) = 802.
		assertEquals(802f, p.y, 0);
		p = CoCoimgUtill.parsePoint("_a_!x@#.png");
		assertEquals(0f, p.x, 0);
		// Fields that are not numbers read as 0, giving x 0 and y 800.
		assertEquals(800f, p.y, 0);
	}
}
