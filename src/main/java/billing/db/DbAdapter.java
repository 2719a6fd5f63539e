/*
 * Keeps a single SQLite table of store rows, with a purchase state for each bundle and each
 * package, and answers the billing screens' questions about it. Callers construct the adapter,
 * call open to get a writable database, then may call setDB to seed the table, and call the query
 * and update methods. Every method goes through mDb, so open must come before any other call and
 * again after close. Rows are grouped by the page column: each page 1 to 33 holds some movie
 * bundle rows plus one package row. Purchases move the state column between 1 (buy), 2 (download)
 * and 3 (play), either one row at a time or in bulk by market key, season key or full-season key.
 * Most getters read SELECT * results by column position, so they depend on the column order in
 * DATABASE_CREATE.
 */
package billing.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Simple notes database access helper class.그래서 아마도 구매 번들, 버튼 상태 정보를 가지고 있어야
 * 한다.
 * 
 */
public class DbAdapter {

	// 버튼 상태 값
	public static final int BUTTON_STATE_BUY = 1;
	/**
	 * The update and count methods below write and test the plain numbers 1, 2 and 3 in their SQL
	 * rather than these names, so changing any of these values also means changing those queries
	 * and the state values already stored.
	 */
	public static final int BUTTON_STATE_DOWNLOAD = 2; // download complet
	public static final int BUTTON_STATE_PLAY = 3;

	/**
	 * These strings are the bundle_type values. Several raw queries below spell 'package', 'movie'
	 * and 'interaction' directly in their SQL, so those literals must stay equal to these
	 * constants.
	 */
	public static final String PACKAGE = "package";
	public static final String MOVIE_BOOK = "movie";
	public static final String INTERACTION_BOOK = "interaction";

	/**
	 * SELECT * queries return the columns in table order, and the getters read them by index: 0
	 * _id, 1 bundle_type, 2 state, 3 page, 4 download_url, 5 marketkey, 6 season_marketkey, 7
	 * season_pack_marketkey. Reordering DATABASE_CREATE would silently shift every getCInt or
	 * getString index below.
	 */
	public static final String KEY_ROWID = "_id";
	public static final String KEY_BUNDLE_TYPE = "bundle_type";
	public static final String KEY_STATE = "state"; // 버튼 상태 구매인지 다운로드인지
	public static final String KEY_PAGE = "page"; // 번들 나누는 값. 그값이 동일하면
													// 하나의 행에 보여줌.
	public static final String KEY_DOWNLOAD_URL = "download_url";
	/**
	 * On bundle rows seeded by setDB this holds "free", "event" or "pack". On package rows it
	 * holds the per-page key. The bulk updates skip rows whose key is 'free', 'event' or 'play',
	 * so those rows keep their state.
	 */
	public static final String KEY_MARKETKEY = "marketkey";
	/**
	 * Compared with "= ?" by Get_Season_Cursor, update_season_pack and Get_Buy_pack_count(String).
	 * A row inserted through the five-argument createNote has NULL here and so never matches those
	 * queries.
	 */
	public static final String KEY_SEASON_MARKETKEY = "season_marketkey";
    /**
     * Matched by update_multi_package and by the two season-pack count methods. In the seed data,
     * a bundle row and the package row on the same page carry the same value here.
     */
    public static final String KEY_SEASON_PACK_MARKETKEY = "season_pack_marketkey";

	private static final String TAG = "NotesDbAdapter";
	/**
	 * Set by open and cleared by close. A new helper is built on each open.
	 */
	private DatabaseHelper mDbHelper;
	/**
	 * The writable database that every query and update uses. It is null before open and after
	 * close, so any call made in those windows has no database to run against.
	 */
	private SQLiteDatabase mDb;

	/**
	 * Database creation sql statement
	 */
	private static final String DATABASE_CREATE = "create table status (_id integer primary key autoincrement, "
			+ "bundle_type text not null,"
			+ "state integer not null, "
			+ "page integer not null," 
			+ "download_url text," 
			+ "marketkey text," 
			+ "season_marketkey text," 
			+ "season_pack_marketkey text)";

	/**
	 * File name passed to the helper. All rows for the app live in this one file, in one table.
	 */
	private static final String DATABASE_NAME = "data";
	/**
	 * Used by insert, update, delete and query. The raw SQL strings below spell the table name
	 * directly, so renaming it means editing those strings too.
	 */
	private static final String DATABASE_TABLE = "status"; // 아마도 번들 정보와 구매
															// 상태 정보가 있어야 하는듯.
	private static final int DATABASE_VERSION = 2;

	/**
	 * Kept only so that open can build the helper. The constructor does no database work with it.
	 */
	private final Context mCtx;

	/**
	 * Opens or creates the database file. On a version change it rebuilds the table from scratch.
	 */
	private class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * Passes the file name, a null cursor factory (the default) and version 2. Raising
		 * DATABASE_VERSION is what triggers onUpgrade on devices that already have the file.
		 */
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not exist yet. It creates the empty table, and
			// setDB then fills it.
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops every row, including purchase states, and recreates an
			// empty table. The next setDB call then sees an empty table through is_Null and
			// reseeds the default rows with every purchase state reset.
			db.execSQL("DROP TABLE IF EXISTS status");
			onCreate(db);
		}
	}

	/**
	 * Constructor - takes the context to allow the database to be
	 * opened/created
	 * 
	 * @param ctx
	 *            the Context within which to work
	 */
	public DbAdapter(Context ctx) {
		// Only stores the context. The database is not touched until open is called.
		this.mCtx = ctx;
	}

	/**
	 * 앱 최초 실행시 데이터 베이스에 기본 번들, 패키지번들 정보를 넣기 위해서.
	 */
	public void setDB() {
		// Seeds only when the table holds zero or one rows. On a seeded table with 195 rows this
		// returns false, so calling setDB on every start does not duplicate rows.
		if (this.is_Null()) {

			// Running number appended to the URL base to form each zip file name. It rises by one
			// per bundle row through the prefix ++num.
			int num = 0;

			// The page that groups bundle rows. Each block below bumps it once with ++page_num on
			// its first row, and the other four rows reuse the same value.
			int page_num = 1;

			// frist
			String firstPath = "http://cdn.contentstore.example/store/englishclubtv/englishclubtv_";

			// 이벤트와 프리 2개 더 +2.
			createNote(MOVIE_BOOK, BUTTON_STATE_DOWNLOAD, page_num,
					firstPath + ++num + ".zip", "free", "free", "free");
			// The free row above is the only seeded row that starts in the download state. This
			// event row and every later row start in the buy state. Both sit on page 1 because
			// page_num has not been incremented yet, and they take URL numbers 1 and 2.
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "event", "event", "event");

			// 2STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			// A block opens with ++page_num and then reuses page_num for four more rows, so each
			// block is five rows on one page. Page 2 therefore holds URL numbers 3 to 7, all with
			// marketkey "pack" and the same season key and full-season key.
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");

			// 3STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");

			// 4STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");

			// 5STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_1_season_kor",
					"english_club_1_full");

			// 6STPACK

			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			// From page 6 the bundle rows take the second season key and second full key. Pages
			// are grouped four at a time under a key: 2 to 5, 6 to 9, 10 to 13 and 14 to 17. Pages
			// 18 to 20 then form a group of three.
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");

			// 7STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");

			// 8STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");

			// 9STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_2_season_kor",
					"english_club_2_full");

			// 10STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			// Pages 10 to 13 take the third keys. URL numbers continue from where page 9 stopped,
			// because num is only reset before the second URL base.
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");

			// 11STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");

			// 12STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");

			// 13STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_3_season_kor",
					"english_club_3_full");

			// 14STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			// Pages 14 to 17 take the fourth keys, and pages 18 to 20 below take the fifth keys,
			// which completes the first URL series.
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");

			// 15STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");

			// 16STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");

			// 17STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_4_season_kor",
					"english_club_4_full");

			// 18STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_5_season_kor",
					"english_club_5_full");
			// Pages 18 to 20 take the fifth keys. They are the last pages built on the first URL
			// base.
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_5_season_kor",
					"english_club_5_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_5_season_kor",
					"english_club_5_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_5_season_kor",
					"english_club_5_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_5_season_kor",
					"english_club_5_full");

			// 19STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_5_season_kor",
					"english_club_5_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_5_season_kor",
					"english_club_5_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_5_season_kor",
					"english_club_5_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_5_season_kor",
					"english_club_5_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_5_season_kor",
					"english_club_5_full");

			// 20STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_5_season_kor",
					"english_club_5_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_5_season_kor",
					"english_club_5_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_5_season_kor",
					"english_club_5_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_5_season_kor",
					"english_club_5_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, firstPath
					+ ++num + ".zip", "pack", "english_club_5_season_kor",
					"english_club_5_full");
			// At this point num is 97 and page_num is 20. That is 2 rows on page 1 plus 19
			// five-row blocks on pages 2 to 20, so the log prints the last URL of the first
			// series.
			Log.d("test", "frist  :: DATA  :: " + firstPath + num + ".zip");

			// 2nd

			num = 0;
			// num restarts at 0, so the second series is numbered from 1 again, while page_num
			// keeps counting and the next block lands on page 21.
			String secondPath = "http://cdn.contentstore.example/store/englishclubtv/ectv_artland_";
			// 21STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			// Pages 21 to 25 take the sixth keys, pages 26 to 29 the seventh and pages 30 to 33
			// the eighth. That is 13 blocks and 65 rows numbered 1 to 65 on this base, so setDB
			// seeds 162 movie rows in all.
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");

			// 22STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");

			// 23STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");

			// 24STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");

			// 25STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_6_season_kor",
					"english_club_6_full");

			// 26STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			// Pages 26 to 29 take the seventh keys. URL numbers here run from 26 to 45 on the
			// second base.
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");

			// 27STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");

			// 28STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");

			// 29STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_7_season_kor",
					"english_club_7_full");

			// 30STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			// Pages 30 to 33 take the eighth keys. They end the bundle rows at URL number 65, just
			// before the package rows start.
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");

			// 31STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");

			// 32STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");

			// 33STPACK
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, ++page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");
			createNote(MOVIE_BOOK, BUTTON_STATE_BUY, page_num, secondPath
					+ ++num + ".zip", "pack", "english_club_8_season_kor",
					"english_club_8_full");

			// 저장

			createNote(PACKAGE, BUTTON_STATE_BUY, 1, null, "free", "free",
					"free"); // 1page

			// Package rows have a null download_url and an explicit page number from 1 to 33, one
			// row per bundle page, so the page column ties each package to the bundle rows above.
			// The page 1 package uses "free" for all three keys. Column 5 holds the per-page key.
			// Column 7 repeats the full key of the bundle rows on that page. Column 6 groups pages
			// 2 to 13, 14 to 20 and 21 to 33 under the first, second and third season keys. That
			// makes 33 package rows and 195 rows in total.
			createNote(PACKAGE, BUTTON_STATE_BUY, 2, null, "english_club_part_1_1",
					"english_club_1_season_kor", "english_club_1_full"); // 2page 번들들 첫인수
			// 가격해당 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 3, null, "english_club_part_1_2",
					"english_club_1_season_kor", "english_club_1_full"); // 3page 번들들
			// 첫인수
			// 가격해당 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 4, null, "english_club_part_1_3",
					"english_club_1_season_kor", "english_club_1_full"); // 4page 번들들
			// 첫인수
			// 가격해당 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 5, null, "english_club_part_1_4",
					"english_club_1_season_kor", "english_club_1_full"); // 5page 번들들
			// 첫인수
			// 가격해당 매장키
			// 넘어옴!!

			createNote(PACKAGE, BUTTON_STATE_BUY, 6, null, "english_club_part_2_1",
					"english_club_1_season_kor", "english_club_2_full"); // 6page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 7, null, "english_club_part_2_2",
					"english_club_1_season_kor", "english_club_2_full"); // 7page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 8, null, "english_club_part_2_3",
					"english_club_1_season_kor", "english_club_2_full"); // 8page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 9, null, "english_club_part_2_4",
					"english_club_1_season_kor", "english_club_2_full"); // 9page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!

			createNote(PACKAGE, BUTTON_STATE_BUY, 10, null, "english_club_part_3_1",
					"english_club_1_season_kor", "english_club_3_full"); // 10page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 11, null, "english_club_part_3_2",
					"english_club_1_season_kor", "english_club_3_full"); // 11page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 12, null, "english_club_part_3_3",
					"english_club_1_season_kor", "english_club_3_full"); // 12page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 13, null, "english_club_part_3_4",
					"english_club_1_season_kor", "english_club_3_full"); // 13page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!

			createNote(PACKAGE, BUTTON_STATE_BUY, 14, null, "english_club_part_4_1",
					"english_club_2_season_kor", "english_club_4_full"); // 14page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 15, null, "english_club_part_4_2",
					"english_club_2_season_kor", "english_club_4_full"); // 15page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 16, null, "english_club_part_4_3",
					"english_club_2_season_kor", "english_club_4_full"); // 16page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 17, null, "english_club_part_4_4",
					"english_club_2_season_kor", "english_club_4_full"); // 17page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!

			createNote(PACKAGE, BUTTON_STATE_BUY, 18, null, "english_club_part_5_1",
					"english_club_2_season_kor", "english_club_5_full"); // 18page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 19, null, "english_club_part_5_2",
					"english_club_2_season_kor", "english_club_5_full"); // 19page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 20, null, "english_club_part_5_3",
					"english_club_2_season_kor", "english_club_5_full"); // 20page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!

			createNote(PACKAGE, BUTTON_STATE_BUY, 21, null, "english_club_part_6_1",
					"english_club_3_season_kor", "english_club_6_full"); // 21page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 22, null, "english_club_part_6_2",
					"english_club_3_season_kor", "english_club_6_full"); // 22page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 23, null, "english_club_part_6_3",
					"english_club_3_season_kor", "english_club_6_full"); // 23page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 24, null, "english_club_part_6_4",
					"english_club_3_season_kor", "english_club_6_full"); // 24page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 25, null, "english_club_part_6_5",
					"english_club_3_season_kor", "english_club_6_full"); // 25page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!

			createNote(PACKAGE, BUTTON_STATE_BUY, 26, null, "english_club_part_7_1",
					"english_club_3_season_kor", "english_club_7_full"); // 26page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 27, null, "english_club_part_7_2",
					"english_club_3_season_kor", "english_club_7_full"); // 27page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 28, null, "english_club_part_7_3",
					"english_club_3_season_kor", "english_club_7_full"); // 28page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 29, null, "english_club_part_7_4",
					"english_club_3_season_kor", "english_club_7_full"); // 29page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!

			createNote(PACKAGE, BUTTON_STATE_BUY, 30, null, "english_club_part_8_1",
					"english_club_3_season_kor", "english_club_8_full"); // 30page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 31, null, "english_club_part_8_2",
					"english_club_3_season_kor", "english_club_8_full"); // 31page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 32, null, "english_club_part_8_3",
					"english_club_3_season_kor", "english_club_8_full"); // 32page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!
			createNote(PACKAGE, BUTTON_STATE_BUY, 33, null, "english_club_part_8_4",
					"english_club_3_season_kor", "english_club_8_full"); // 33page
			// 번들들
			// 첫인수
			// 가격해당
			// 매장키
			// 넘어옴!!

		}
	}

	/**
	 * Open the notes database. If it cannot be opened, try to create a new
	 * instance of the database. If it cannot be created, throw an exception to
	 * signal the failure
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	public DbAdapter open() throws SQLException {
		// A fresh helper is built each time, so calling open after close works again.
		// getWritableDatabase runs onCreate or onUpgrade first when needed and throws if the file
		// cannot be opened.
		mDbHelper = new DatabaseHelper(mCtx);
		// Every later method depends on this field, which is why open must precede them.
		mDb = mDbHelper.getWritableDatabase();
		// Returning this allows new DbAdapter(ctx).open() in a single expression.
		return this;
	}

	/**
	 * Closes the database and then the helper, each only if present, so calling close twice or
	 * before open does nothing harmful to the fields.
	 */
	public void close() {
		if (mDb != null) {
			mDb.close();
		}

		if (mDbHelper != null) {
			mDbHelper.close();
		}

		// Clearing both fields means the adapter can only be used again after another open.
		mDb = null;
		mDbHelper = null;
	}

	/**
	 * Create a new note using the values provided. If the note is
	 * successfully created return the new rowId for that note, otherwise return
	 * a -1 to indicate failure.
	 * 
	 * @return rowId or -1 if failed
	 */

	public long createNote(String bundle_type, int bundle_state, int page,
			String download_url, String marketkey) {
		// Five-argument form: season_marketkey and season_pack_marketkey stay NULL, so the new row
		// is invisible to every season and season-pack query and update.
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_BUNDLE_TYPE, bundle_type);
		initialValues.put(KEY_STATE, bundle_state);
		initialValues.put(KEY_PAGE, page);
		initialValues.put(KEY_DOWNLOAD_URL, download_url);
		initialValues.put(KEY_MARKETKEY, marketkey);
		// Android's insert returns the new _id, or -1 when the insert fails, for example when a
		// null bundle_type breaks the NOT NULL constraint.
		return mDb.insert(DATABASE_TABLE, null, initialValues);

	}

	/**
	 * Six-argument form: leaves only season_pack_marketkey NULL, so the row is reached by
	 * season-key updates but not by update_multi_package.
	 */
	public long createNote(String bundle_type, int bundle_state, int page,
			String download_url, String marketkey, String season_marketkey) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_BUNDLE_TYPE, bundle_type);
		initialValues.put(KEY_STATE, bundle_state);
		initialValues.put(KEY_PAGE, page);
		initialValues.put(KEY_DOWNLOAD_URL, download_url);
		initialValues.put(KEY_MARKETKEY, marketkey);
		initialValues.put(KEY_SEASON_MARKETKEY, season_marketkey);
		return mDb.insert(DATABASE_TABLE, null, initialValues);

	}
	
	/**
	 * Seven-argument form used by every setDB call. It fills all columns except _id, which SQLite
	 * assigns in ascending insert order through autoincrement.
	 */
	public long createNote(String bundle_type, int bundle_state, int page,
			String download_url, String marketkey, String season_marketkey,String season_pack_key) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_BUNDLE_TYPE, bundle_type);
		initialValues.put(KEY_STATE, bundle_state);
		initialValues.put(KEY_PAGE, page);
		initialValues.put(KEY_DOWNLOAD_URL, download_url);
		initialValues.put(KEY_MARKETKEY, marketkey);
		initialValues.put(KEY_SEASON_MARKETKEY, season_marketkey);
		initialValues.put(KEY_SEASON_PACK_MARKETKEY, season_pack_key);
		return mDb.insert(DATABASE_TABLE, null, initialValues);

	}

	/**
	 * Delete the note with the given rowId
	 * 
	 * @param rowId
	 *            id of note to delete
	 * @return true if deleted, false otherwise
	 */
	public boolean deleteNote(long rowId) {

		// _id is the primary key, so at most one row matches. The result is true only when that
		// row existed and was removed.
		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	/**
	 * Deletes row by row using the _id values from a full scan. When it finishes, the table is
	 * empty, so a following setDB call sees is_Null as true and reseeds all 195 default rows.
	 */
	public void deleteAll() {

		// Only column 0 (_id) is read from this cursor. The other projected columns are not used
		// here.
		Cursor c = mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID,
				KEY_BUNDLE_TYPE, KEY_STATE, KEY_PAGE, KEY_DOWNLOAD_URL,
				KEY_MARKETKEY }, null, null, null, null, null);
		c.moveToFirst();

		// Each position is visited once. The deletes go to the database, not to the cursor's rows,
		// so the count and positions read here stay as they were when the query ran.
		for (int i = 0; i < c.getCount(); i++) {
			c.moveToPosition(i);
			mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + c.getLong(0), null);
		}

		c.close();

	}

	/**
	 * Return a Cursor over the list of all notes in the database
	 * 
	 * @return Cursor over all notes
	 */
	public Cursor fetchAllNotes() {

		// The projection stops at marketkey, so columns 6 and 7 are not available from this
		// cursor. The caller owns the cursor and must close it.
		Cursor cursor = mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID,
				KEY_BUNDLE_TYPE, KEY_STATE, KEY_PAGE, KEY_DOWNLOAD_URL,
				KEY_MARKETKEY }, null, null, null, null, null);

		return cursor;
	}

	/**
	 * 처음 데이터베이스 셋팅 하는거 때문에 필요.
	 */
	public boolean is_Null() {

		// The table has a row count only, nothing else is read. Zero or one row gives true: for
		// example, a new table gives 0 rows and true, and a seeded table gives 195 rows and false.
		Cursor cursor = mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID,
				KEY_BUNDLE_TYPE, KEY_STATE, KEY_PAGE, KEY_DOWNLOAD_URL,
				KEY_MARKETKEY }, null, null, null, null, null);

		cursor.moveToFirst();
		if (cursor.getCount() <= 1) {
			cursor.close();
			return true;
		}

		cursor.close();
		return false;
	}

	// 상태 테이블 삭제
	public void DB_Delete() {
		// Removes the table itself, not just its rows. After this, every query here fails until
		// the table exists again, and in this class only onCreate or onUpgrade recreates it.
		mDb.execSQL("DROP TABLE status");
	}

	/**
	 * Return a Cursor positioned at the note that matches the given rowId
	 * 
	 * @param rowId
	 *            id of note to retrieve
	 * @return Cursor positioned to matching note, if found
	 * @throws SQLException
	 *             if note could not be found/retrieved
	 */
	public Cursor fetchNote(long rowId) throws SQLException {

		// A distinct query on the primary key returns zero or one row. The projection is the same
		// six columns as fetchAllNotes.
		Cursor mCursor =

		mDb.query(true, DATABASE_TABLE, new String[] { KEY_ROWID,
				KEY_BUNDLE_TYPE, KEY_STATE, KEY_PAGE, KEY_DOWNLOAD_URL,
				KEY_MARKETKEY }, KEY_ROWID + "=" + rowId, null, null, null,
				null, null);
		// The cursor is left on the matching row. If no row matches, it is empty and moveToFirst
		// leaves it with no current row.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Runs caller-supplied SQL as given, with no bound arguments. The caller must close the
	 * returned cursor.
	 */
	public Cursor _Query(String q) {
		return mDb.rawQuery(q, null);
	}

	public Cursor CountNOte() throws SQLException {
		// Counts rows in the buy state across every bundle_type, package rows included. After a
		// fresh seed the result is 194: all 195 rows except the free bundle, which starts in the
		// download state. The single count sits in column 0, and the caller must move to it and
		// close the cursor.
		String qr = "SELECT count(*) FROM status WHERE state = 1";
		Cursor cur = mDb.rawQuery(qr, null);

		return cur;
	}

	// 페이지 값을 가지고 해당 번들 정보를 가지고 있는 커서를 리턴한다.
	public Cursor GetPage(int page) throws SQLException {
		// Returns only bundle rows of the given page and leaves out the package row. For example,
		// page 1 yields the free and event rows, and page 2 yields five rows. The query is the
		// same as Get_Bundle_Cursor(int).
		String qr = "SELECT * FROM status WHERE bundle_type in ('interaction','movie') AND page = "
				+ page;
		Cursor cur = mDb.rawQuery(qr, null);
		return cur;
	}

	public int GetBundle_State(int page, int bundleNo) throws SQLException {
		// The query has no bundle_type filter and no ORDER BY. bundleNo is a zero-based position
		// among all rows of the page as SQLite returns them, including the page's package row, so
		// page 1 has three positions and pages 2 to 33 have six or four.
		String qr = "SELECT * FROM status WHERE page = " + page;
		int returned;

		Cursor cur = mDb.rawQuery(qr, null);
		// The state is read from column 2 of the row at that position. The position must exist, or
		// the read fails.
		cur.moveToPosition(bundleNo);
		returned = cur.getInt(2);

		cur.close();
		return returned;
	}

	public String GetBundle_markey(int page, int bundleNo) throws SQLException {
		// Same row selection as GetBundle_State, but reads column 5 (marketkey). On seeded bundle
		// rows this gives "free", "event" or "pack", and on a package row the per-page key.
		String qr = "SELECT * FROM status WHERE page = " + page;
		String returned;

		Cursor cur = mDb.rawQuery(qr, null);
		cur.moveToPosition(bundleNo);
		returned = cur.getString(5);

		cur.close();
		return returned;
	}

	public String GetBundle_type(int page) throws SQLException {
		// Takes the bundle_type of whichever row of the page the query returns first. The page
		// must have at least one row.
		String qr = "SELECT * FROM status WHERE page = " + page;
		String returned;

		Cursor cur = mDb.rawQuery(qr, null);
		cur.moveToPosition(0);
		returned = cur.getString(1);

		cur.close();
		return returned;
	}

	public int GetBundle_id(int page, int bundleNo) throws SQLException {
		// Same row selection as GetBundle_State, but returns column 0. That id can then be passed
		// to Get_State_Bundle or update_State_Note(int, int).
		String qr = "SELECT * FROM status WHERE page = " + page;
		int id;

		Cursor cur = mDb.rawQuery(qr, null);
		cur.moveToPosition(bundleNo);
		id = cur.getInt(0);

		cur.close();
		return id;
	}

	public int Get_State_Bundle(int id) {
		// Looks a row up by primary key and returns its state from column 2. The id must exist.
		String qr = "SELECT * FROM status WHERE _id = " + id;
		Cursor cur = mDb.rawQuery(qr, null);
		cur.moveToFirst();
		int val = cur.getInt(2);
		cur.close();
		return val;
	}

	public String Get_Type_marketkey(String market_Key) throws SQLException {
		// The key is bound as a parameter. Only the first returned row is read, so a key shared by
		// several rows, such as "pack" or "free", gives the type of whichever of them comes first.
		String qr = "SELECT * FROM status WHERE marketkey = ?";

		Cursor cur = mDb.rawQuery(qr, new String[] { String.valueOf(market_Key) });
		cur.moveToFirst();
		String value = cur.getString(1);
		cur.close();
		return value;
	}

	/**
	 * Marks only package rows carrying this key as bought (state 2). Bundle rows with the same key
	 * are left alone. The result is true when at least one row changed.
	 */
	public boolean update_Package(String key) {

		ContentValues args = new ContentValues();
		args.put(KEY_STATE, 2);

		return mDb.update(DATABASE_TABLE, args, KEY_MARKETKEY + "= ?"
				+ " AND " + KEY_BUNDLE_TYPE + " = 'package'",
				new String[] { String.valueOf(key) }) > 0;

	}

	/**
	 * Same behaviour as _Query: the SQL runs unchanged and the caller closes the cursor.
	 */
	public Cursor Query(String qr) throws SQLException {
		return mDb.rawQuery(qr, null);
	}

	/**
	 * Reads column 3 of the first row with this key. For a per-page package key that is the
	 * package's page, since each of those keys is seeded on exactly one row.
	 */
	public int Get_Page_marketkey(String market_Key) throws SQLException {
		String qr = "SELECT * FROM status WHERE marketkey = ?";
		Cursor cur = mDb.rawQuery(qr, new String[] { String.valueOf(market_Key) });
		cur.moveToFirst();
		int value = cur.getInt(3);
		cur.close();
		return value;
	}

	public Cursor Get_Bundle_Cursor(int page) throws SQLException {
		// Same query as GetPage: bundle rows only, limited to one page.
		String qr = "SELECT * FROM status WHERE bundle_type in('interaction','movie') and page = " + page;
		Cursor cur = mDb.rawQuery(qr, null);
		return cur;
	}

	public Cursor Get_Bundle_Cursor() throws SQLException {
		// All bundle rows on every page, with no page filter. After a fresh seed this is 162 rows.
		String qr = "SELECT * FROM status WHERE bundle_type = '"
				+ INTERACTION_BOOK + "' OR bundle_type = '" + MOVIE_BOOK + "'";
		Cursor cur = mDb.rawQuery(qr, null);
		return cur;
	}

	public Cursor Get_Buy_Bundle_Cursor() throws SQLException {
		// Bundle rows in the download or play state. Right after seeding this holds just the free
		// row, because it starts in state 2 and every other row starts in state 1.
		String qr = "SELECT * FROM status WHERE bundle_type != '"+ PACKAGE +"' AND state in ("+ BUTTON_STATE_DOWNLOAD +","+  BUTTON_STATE_PLAY +")";		
		Cursor cur = mDb.rawQuery(qr, null);
		return cur;
	}

	public Cursor Get_Package_Cursor() throws SQLException {
		// Package rows whose page is not 0. The seed uses pages 1 to 33, so on seeded data this
		// returns all 33 package rows.
		String qr = "SELECT * FROM status WHERE bundle_type = '" + PACKAGE
				+ "' AND page != 0";
		Cursor cur = mDb.rawQuery(qr, null);
		return cur;
	}

	public Cursor Get_All_Package_Cursor() throws SQLException {
		// Every package row, with no page condition, unlike Get_Package_Cursor.
		String qr = "SELECT * FROM status WHERE bundle_type = '" + PACKAGE
				+ "'";
		Cursor cur = mDb.rawQuery(qr, null);
		return cur;
	}

	public Cursor Get_Season_Cursor(String makrtkey) throws SQLException {
		// Matches bundle and package rows alike. With the seed, the first season key covers 20
		// bundle rows on pages 2 to 5 and 12 package rows on pages 2 to 13, so the cursor holds 32
		// rows.
		String qr = "SELECT * FROM status WHERE page != 0 AND season_marketkey = ?";
		Cursor cur = mDb.rawQuery(qr, new String[] { String.valueOf(makrtkey) });
		return cur;
	}

	public Cursor Get_Buy_Package_Cursor() throws SQLException {
		// Package rows already bought (state 2) on a non-zero page. This is empty right after
		// seeding.
		String qr = "SELECT * FROM status WHERE bundle_type = '" + PACKAGE
				+ "' and state = 2 and page != 0";
		Cursor cur = mDb.rawQuery(qr, null);
		return cur;
	}

	public int Get_Id_marketkey(String market_Key) throws SQLException {
		// Returns the _id of the first row carrying this key, so it is dependable only for keys
		// that occur once.
		String qr = "SELECT * FROM status WHERE marketkey = ?";
		Cursor cur = mDb.rawQuery(qr, new String[] { String.valueOf(market_Key) });
		cur.moveToFirst();
		int value = cur.getInt(0);
		cur.close();
		return value;
	}

	public int Get_marketkey_state(String market_Key) throws SQLException {
		// Returns the state of the first row carrying this key. A missing key leaves the cursor
		// empty, and the read fails.
		String qr = "SELECT * FROM status WHERE marketkey = ?";
		Cursor cur = mDb.rawQuery(qr, new String[] { String.valueOf(market_Key) });
		cur.moveToFirst();
		int value = cur.getInt(2);
		cur.close();
		return value;
	}

	// 인수번호에 해당되는 인터랙션 북 URL 을 리턴해준다.
	public String Get_URL(int No) throws SQLException {
		// Bundle rows in _id order, which is their insert order, and No is zero-based over them.
		// For example, No 0 is the free row (first series number 1), No 96 is the last row of the
		// first series, and No 97 is the second series number 1.
		String qr = "SELECT * FROM status WHERE bundle_type in('interaction','movie') ORDER BY _id ASC";
		Cursor cur = mDb.rawQuery(qr, null);
		cur.moveToPosition(No);
		String value = cur.getString(4);
		cur.close();
		return value;
	}

	public String Get_Market_key_No(int No) throws SQLException {
		// Same ordering and indexing as Get_URL, but reads marketkey (column 5) instead of the
		// URL.
		String qr = "SELECT * FROM status WHERE bundle_type in('interaction','movie') ORDER BY _id ASC";
		Cursor cur = mDb.rawQuery(qr, null);
		cur.moveToPosition(No);
		String value = cur.getString(5);
		cur.close();
		return value;
	}

	// package- 인수하나를 주고 그것이 플레이상태인지... 다운로드 상태인지 알게 된다.
	public boolean GetPackage_state(int packageNum) throws SQLException {
		// Selects the package row(s) of one page. The seed has exactly one per page.
		String qr = "SELECT * FROM status WHERE bundle_type = '" + PACKAGE
				+ "' AND page = " + packageNum;
		Cursor cur = mDb.rawQuery(qr, null);

		// The last matching row decides. State 1 (buy) gives false, and any other state gives
		// true. A page with no package row leaves no row to read.
		cur.moveToLast();
		if (cur.getInt(2) == 1) {
			return false;
		} else
			return true;
	}

	public int Get_pack_count() throws SQLException {
		// Counts every package row. After a fresh seed this is 33.
		String qr = "SELECT count(*) FROM status WHERE bundle_type = 'package'";
		Cursor cur = mDb.rawQuery(qr, null);
		cur.moveToLast();
		int val = cur.getInt(0);
		cur.close();
		return val;
	}
	public int Get_Page_bundle_count(int page) throws SQLException {
		// Counts bundle rows on one page, leaving out the package row. With the seed, page 1 gives
		// 2 and pages 2 to 33 give 5.
		String qr = "SELECT count(*) FROM status WHERE bundle_type not in('package') AND page = "+page;
		Cursor cur = mDb.rawQuery(qr, null);
		cur.moveToLast();
		int val = cur.getInt(0);
		cur.close();
		return val;
	}
	
	public int Get_Buy_pack_count() throws SQLException {
		// Counts bought package rows (state 2) across all pages. This is 0 right after seeding and
		// 33 after update_AllPackage.
		String qr = "SELECT count(*) FROM status WHERE bundle_type = 'package' AND state = 2";
		Cursor cur = mDb.rawQuery(qr, null);
		cur.moveToLast();
		int val = cur.getInt(0);
		cur.close();
		return val;
	}

	public int Get_Buy_chapter_pack_count(String f_martkey)
			throws SQLException {
		// Counts bought packages sharing one full-season key. For example, with the first full key
		// it counts among the package rows on pages 2 to 5, so the result lies between 0 and 4.
		// The query is identical to Get_Buy_multi_pack_count.
		String qr = "SELECT count(*) FROM status WHERE bundle_type = 'package' AND state = 2 AND season_pack_marketkey = ?";
		Cursor cur = mDb.rawQuery(qr, new String[] { String.valueOf(f_martkey) });
		cur.moveToLast();
		int val = cur.getInt(0);
		cur.close();
		return val;

	}

	// 페이지별 버튼 초기 셋팅을 위한 상태 개수
	public int GetState_Count(int Page, int state) throws SQLException {
		// Counts rows of one page in a given state, package row included, and skips rows keyed
		// 'play'. On a fresh seed, page 2 in state 1 gives 6 (five bundles plus the package), and
		// page 1 in state 1 gives 2 (event row and package).
		String qr = "SELECT count(*) FROM status WHERE state = " + state + " AND page = "+Page+" AND bundle_type in('movie','package','interaction') AND marketkey not in('play')";
		Cursor cur = mDb.rawQuery(qr, null);
		cur.moveToLast();
		int val = cur.getInt(0);
		cur.close();
		return val;
	}
	public int GetState_DownloadCount(int Page, int state) throws SQLException {
		// Same as GetState_Count but without package rows. On a fresh seed, page 2 in state 1
		// gives 5, and page 1 in state 2 gives 1 (the free row).
		String qr = "SELECT count(*) FROM status WHERE state = " + state + " AND page = "+Page+" AND bundle_type in('movie','interaction') AND marketkey not in('play')";
		Cursor cur = mDb.rawQuery(qr, null);
		cur.moveToLast();
		int val = cur.getInt(0);
		cur.close();
		return val;
	}	

	/**
	 * Sets the state of one row by _id. The result is true only if that id exists.
	 */
	public boolean update_State_Note(int id, int body) {

		ContentValues args = new ContentValues();
		args.put(KEY_STATE, body);

		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + id, null) > 0;

	}

	/**
	 * Changes the state of every row on the page, package row included. On a seeded page 2 that is
	 * six rows.
	 */
	public boolean update_State_Note(int page, int index, int body) {

		ContentValues args = new ContentValues();
		args.put(KEY_STATE, body);

		return mDb
				.update(DATABASE_TABLE, args, KEY_PAGE + "=" + page, null) > 0;

	}

	/**
	 * Sets the state on every row with this marketkey, of any type. A shared key such as "pack"
	 * changes all 160 pack rows at once.
	 */
	public boolean update_State_Note(String key, int body) {
		ContentValues args = new ContentValues();
		args.put(KEY_STATE, body);
		return mDb.update(DATABASE_TABLE, args, KEY_MARKETKEY + "=?",
				new String[] { String.valueOf(key) }) > 0;

	}

	/**
	 * Runs the same update as update_State_Note(String, int): match on marketkey, write the given
	 * state.
	 */
	public boolean update_package_state(String id, int body) {
		ContentValues args = new ContentValues();
		args.put(KEY_STATE, body);

		return mDb.update(DATABASE_TABLE, args, KEY_MARKETKEY + " =?",
				new String[] { String.valueOf(id) }) > 0;

	}

	// 패키지 모두 구입한 값으로 바꿈.
	public boolean update_AllPackage() {
		// The value 2 written by both updates below marks rows as bought.
		ContentValues args = new ContentValues();
		args.put(KEY_STATE, 2);

		// First moves unbought bundle rows to state 2, skipping free, event and play rows. Its row
		// count is not part of the return value.
		mDb.update(DATABASE_TABLE, args, KEY_STATE + " = 1" + " AND "
				+ KEY_BUNDLE_TYPE + " in" + "('" + MOVIE_BOOK + "',"
				+ "'" + INTERACTION_BOOK+"') AND "
				+ KEY_MARKETKEY + " not in " + "('free','event','play')", null);

		// Then marks every package row as bought. The method returns true when at least one
		// package row was updated.
		return mDb.update(DATABASE_TABLE, args, KEY_BUNDLE_TYPE + " = 'package'",
				null) > 0;

	}
	
	/**
	 * Resets only the package row of one page to state 1. The page's bundle rows keep whatever
	 * state they had.
	 */
	public boolean update_Package_Cancel(int page) {
		ContentValues args = new ContentValues();
		args.put(KEY_STATE,1);
		return mDb.update(DATABASE_TABLE, args, KEY_BUNDLE_TYPE + " = '" + PACKAGE +"'" +" AND " + KEY_PAGE + " = " + page,null) > 0;
	}

	/**
	 *  패키지 및 하위 번들 전부 취소하는 코드임
	 */
	public boolean update_AllPackage_Cancel() {
		ContentValues args = new ContentValues();
		args.put(KEY_STATE,1);

		// Resets every row in the download or play state to buy, package or bundle, except rows
		// keyed free, event or play. The free row therefore stays downloadable.
		mDb.update(DATABASE_TABLE, args, KEY_STATE + " in(2,3) AND "
				+ KEY_MARKETKEY + " not in " + "('free','event','play')", null);

		// Then resets all package rows. Only this second update decides the boolean returned.
		return mDb.update(DATABASE_TABLE, args, KEY_BUNDLE_TYPE + " = 'package'",
				null) > 0;
	}
	
	// 패키지를 구매하였을때 연관된 시즌에 해당하는 번들은 모두 바꿔줘야함.
	public boolean update_multi_package(String key) {
		// Marks as bought every unbought row sharing the full-season key, bundle and package rows
		// alike. With the first full key on a fresh seed, that is 20 bundle rows on pages 2 to 5
		// plus 4 package rows, 24 in all.
		ContentValues args = new ContentValues();
		args.put(KEY_STATE, 2);

		// The state = 1 condition keeps rows already in download or play (2 or 3) from being
		// pushed back to 2.
		return mDb.update(DATABASE_TABLE, args, KEY_STATE + " = 1" + " AND "
				+ KEY_MARKETKEY + " not in ('free','event','play') AND "
						+ KEY_SEASON_PACK_MARKETKEY +"=?",
				new String[] { String.valueOf(key) })> 0;

	}
	/**
	 * Marks as bought every unbought row with this season key, excluding free, event and play
	 * rows. With the first season key on a fresh seed, that is 20 bundle rows and 12 package rows.
	 */
	public boolean update_season_pack(String martkey) 
	{
		ContentValues args = new ContentValues();
		args.put(KEY_STATE, 2);

		// Like update_multi_package, rows already in state 2 or 3 are left as they are.
		return mDb.update(DATABASE_TABLE, args, KEY_SEASON_MARKETKEY + "= ?"+
				" AND " + KEY_MARKETKEY + " not in ('free','event','play') AND " + KEY_STATE+ " = 1",
				new String[] { String.valueOf(martkey) }) > 0;


	}
	/**
	 * Despite taking a season key name, this matches on marketkey, not season_marketkey, and sets
	 * those rows back to buy.
	 */
	public boolean update_season_pack_Cancel(String martkey)
	{
		ContentValues args = new ContentValues();
		args.put(KEY_STATE, 1);
		return mDb.update(DATABASE_TABLE, args, KEY_MARKETKEY+ "= ?"
				, new String[] { String.valueOf(martkey) }) > 0;
	}

	/**
	 * Marks the package row of one page as bought. The page's bundle rows are left as they are.
	 */
	public boolean update_Package(int packagenum) {

		ContentValues args = new ContentValues();
		args.put(KEY_STATE, 2);

		return mDb.update(DATABASE_TABLE, args, KEY_PAGE + "= " + packagenum
				+ " AND " + KEY_BUNDLE_TYPE + " = 'package'", null) > 0;

	}

	/**
	 * Counts bought packages by season key. With the seed, the first season key groups package
	 * pages 2 to 13, so the result lies between 0 and 12.
	 */
	public int Get_Buy_pack_count(String SeansonMartkey) throws SQLException {
		String qr = "SELECT count(*) FROM status WHERE bundle_type = 'package' AND state = 2 AND season_marketkey = ?";
		Cursor cur = mDb.rawQuery(qr, new String[] { String.valueOf(SeansonMartkey) });
		cur.moveToLast();
		int val = cur.getInt(0);
		cur.close();
		return val;
	}

	/**
	 * Counts bought packages by full-season key, using the same query as
	 * Get_Buy_chapter_pack_count.
	 */
	public int Get_Buy_multi_pack_count(String multi_SeansonMartkey) throws SQLException 
	{
		String qr = "SELECT count(*) FROM status WHERE bundle_type = 'package' AND state = 2 AND season_pack_marketkey = ?";
		Cursor cur = mDb.rawQuery(qr, new String[] { String.valueOf(multi_SeansonMartkey) });
		cur.moveToLast();
		int val = cur.getInt(0);
		cur.close();
		return val;
	}

	/**
	 * Returns the package row's marketkey for a page: "free" for page 1 and the per-page key for
	 * pages 2 to 33. The page must have a package row.
	 */
	public String Get_marketKey_page(int page) throws SQLException {
		String qr = "SELECT * FROM status WHERE bundle_type = '" + PACKAGE
				+ "' AND page= " + page;
		Cursor cur = mDb.rawQuery(qr, null);
		cur.moveToFirst();
		String value = cur.getString(5);
		cur.close();
		return value;
	}

	/**
	 * Reads column 6 of the page's package row. With the seed this is the first season key for
	 * pages 2 to 13, the second for 14 to 20 and the third for 21 to 33.
	 */
	public String Get_season_marketKey_page(int page) throws SQLException {
		String qr = "SELECT * FROM status WHERE bundle_type = '" + PACKAGE
				+ "' AND page= " + page;
		Cursor cur = mDb.rawQuery(qr, null);
		cur.moveToFirst();
		String value = cur.getString(6);
		cur.close();
		return value;

	}

	/**
	 * Reads column 7 of the page's package row, the full-season key that also appears on that
	 * page's bundle rows. It is passed to update_multi_package or the season-pack counts.
	 */
	public String Get_multi_season_marketKey_page(int page)
			throws SQLException {
		String qr = "SELECT * FROM status WHERE bundle_type = '" + PACKAGE
				+ "' AND page= " + page;
		Cursor cur = mDb.rawQuery(qr, null);
		cur.moveToFirst();
		String value = cur.getString(7);
		cur.close();
		return value;
	}

}
