/*
 * Runs one content-selection screen of a cocos2d scene. Static index 0 is the main view; any other
 * index is a content page with tab buttons, content buttons, single and bulk downloads, deletion,
 * playback hand-off and in-app purchase popups. The constructor runs Init and Input_Data, then
 * posts to pageinitlayerHandler, which either builds the page (Create_Page then Update_Page) or
 * shows the main view; Viewclear tears down what those add. Purchases pass through Market_Key, a
 * CCKidsLock, Google Play billing and a receipt send, and interfaceReceipt_Complete writes the
 * result to the DbAdapter before ButtonUpdata redraws. Download and delete state is shared through
 * the is_Downloading, is_all_downloading and is_Delete flags and the Down_ID_List queue, and most
 * tap handlers refuse to act while any flag is set.
 */
package LORLEVIO.Layer;

import LORLEVIO.Cocos2d_Modify.CCLayer_;
import LORLEVIO.GraphicUtil.BMAImgClass;
import LORLEVIO.Manager.BmaManager;
import LORLEVIO.Util.BmaPageOption;
import LORLEVIO.Util.KakaoLink;
import LORLEVIO.Util.PowerControl;
import LORLEVIO.Util.ReadPageInfo;
import LORLEVIO.Util.SoundManager;
import LORLEVIO.Util.Wifi_Control;

import Network_bma.SendReceipt;
import Network_bma.inapp_sale_info;
import Network_bma.interfacePriceData;
import Network_bma.interfaceReceipt;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import billing.db.DbAdapter;

import taltemex.cont.englishclubtv_g.ContainerActivity;
import taltemex.cont.englishclubtv_g.R;
import taltemex.cont.englishclubtv_g.bma;

import com.google.billing.IabHelper;
import com.google.billing.IabResult;
import com.google.billing.Inventory;
import com.google.billing.Purchase;

import java.io.File;
import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Serves as its own page-finalize, receipt and price-data listener, so the billing helpers get
 * this layer as their callback target. Its fields are reused across page switches: Init recreates
 * the lists, and Viewclear and Release drop them.
 */
public class PageLayer extends CCLayer_ implements CCLayer_.onPageFinalizeListener, interfaceReceipt , interfacePriceData
{
	/** ##### UI CLASS ##### **/
	public static final int FREE_AND_EVENT							=	9999;
	public static final int EVENT_UPDATA_ID							=	2;
	
	public static final int BUY_MAX_COUNT_DEAFULT					=	4;
	public static final int BUY_MAX_COUNT_SEASON_1_4				=	4;
	public static final int BUY_MIN_COUNT_DEAFULT					=	2;
	public static final int BUY_MIN_COUNT_SEASON_1					=	1;
	
	public static final int PART_INDEX_1							=	1;
	public static final int PART_INDEX_2							=	2;
	public static final int PART_INDEX_3							=	3;
	public static final int PART_INDEX_4							=	4;
	public static final int PART_INDEX_5							=	5;
	
	public static final int MULTI_SEASON_INDEX_1					=	1;
	public static final int MULTI_SEASON_INDEX_2					=	2;
	public static final int MULTI_SEASON_INDEX_3					=	3;
	
	public static final int SEASON_INDE_1							=	1;
	public static final int SEASON_INDE_2							=	2;
	public static final int SEASON_INDE_3							=	3;
	public static final int SEASON_INDE_4							=	4;
	public static final int SEASON_INDE_5							=	5;
	public static final int SEASON_INDE_6							=	6;
	public static final int SEASON_INDE_7							=	7;
	public static final int SEASON_INDE_8							=	8;
	public static final int SEASON_INDE_9							=	9;
	public static final int SEASON_INDE_10							=	10;
	
	/**
	 * Page 1; getSeason puts it together with page 2 under FREE_AND_EVENT.
	 */
	private static final int EVENT_INDEX			                =	1;
	
	/**
	 * These are the same strings purchase_updata looks for with contains to sort a market key, and
	 * it tests the full one before season and part.
	 */
	private static final String SEASONCLASS							=	"season";
	private static final String MULTI_SEASONCLASS					=	"full";
	private static final String PARTCLASS							=	"part";
	
	/**
	 * Each COCOS2D_TAG value is passed to addChild as both z-order and tag, so a higher value also
	 * draws above lower ones, and removeChildByTag finds the node by the same number.
	 */
	public static final int COCOS2D_TAG_BACKGROUND					= 	1000;
	public static final int COCOS2D_TAG_BACKGROUND_TAP_BUTTON		= 	1020;
	public static final int COCOS2D_TAG_BACKGROUND_POPUP 			= 	1100;
	/**
	 * The main view layer uses 1502, one above Main_menu's 1501, so it draws over the page menu.
	 */
	public static final int COCOS2D_MAINTVIEW_TAG_BUTTON 			=	1501 + 1;
	public static final int COCOS2D_TAG_BUTTON     					= 	1501; //버튼 사라졌을때 clean용 tag
	public static final int COCOS2D_TAG_MOVEBUTTON 					= 	1600 + 1;
	public static final int COCOS2D_TAG_WIFI 						= 	1600; //와이파이 표시용
	
	/**
	 * The popup image layer (2001) sits under its button menu (3001); both are above the page
	 * menus and below the kids lock at 21000.
	 */
	public static final int COCOS2D_POPUP 							= 	2000 + 1;//팝업 이미지 태그 
	public static final int COCOS2D_POPUP_BUTTON 					= 	3000 + 1;
	public static final int COCOS2D_POPUP_DELETE 					= 	4000 + 1;
	/** ########## 페이지  설정 ###### **/
	public static int Current_Index = 0;
	/** ########## 결제팝업 타이틀 (버튼들) ############**/
	CCMenuItemImage GO_App,TV_Event;
	/**
	 * Non-null only while the main view is shown; RemoveMainView, Viewclear and the touch helpers
	 * all check it before use.
	 */
	public MainView m_MainView_Layer;
	/**
	 * Set from BmaPageOption's shared activity in the constructor, and DB_Setting reads its db, so
	 * it has to be set before Init runs. The no-argument constructor leaves it null.
	 */
	public ContainerActivity containerActivity = null;

	/**
	 * Created once per instance in the constructor. purchaseItem asks it whether price data is
	 * loaded, and the purchase listener hands it to SendReceipt.
	 */
	public inapp_sale_info m_buy_Price = null;
	/** ######### 팝업 버튼 A  ############**/
	public CCMenuItemImage Popup_billing;
	public CCMenuItemImage Popup_SEASON_billing = null;
	/**
	 * Shown by setPackbutton while fewer than two multi-season packs are recorded as bought;
	 * RemovePackButton detaches it and sets it back to null.
	 */
	public CCMenuItemImage Popup_Full_billing = null;
	CCMenuItemImage Popup_Restore; 
	CCMenuItemImage Popup_Review;
	CCMenuItemImage Popup_Kakao;
	CCMenuItemImage Popup_close;
	CCMenuItemImage KakaoStory;
	CCMenuItemSprite hotapps;
	CCMenuItemSprite mitem;
	/** ########### 인앱 아이템 텍스트 데이터 ############**/
	InAppItemData iAItem;
	public String TOTAL_SEASON_1_FULL_PACK_NAME = "";
	/** ########### 팝업 버튼  메뉴  ############**/
	CCMenu Popup_menu;
	/** ########## 페이지 구별 상점 팝업 버튼 #############**/
	public CCMenuItemImage PackButton; 	
	/** ########## FULL 상점 팝업 버튼  ############**/
	public CCMenuItemImage m_FullPackButton; 
	/** ########## 메인뷰 버튼  ############**/
	public CCMenuItemImage m_backButton = null;
	/** ########## 사운드 온오프 버튼  ############**/
	public CCMenuItemImage m_sound_off = null;
	/** ########## 키즈락  ############**/
	public CCKidsLock lock = null;
	/** ########## 삭제 버튼  ############**/
	public CCMenuItemImage btn_Delete;
	/** ########## Continuous Playback ( On / Off ) 버튼  ############**/
	public CCMenuItemImage btn_All_play;
	/** ########## all Down ( 파일수신 / download ) 버튼  ############**/
	public CCMenuItemImage btn_All_download;
	/** ########## 타이틀 이미지 ############**/
	public CCSprite m_Title = null;

	// 연속 재생 / 다운로드 상태
	static boolean is_all_play;
	/**
	 * Single-download mode: set when a queued download starts, cleared when Down_ID_List empties,
	 * on cancel, or by tab_btn_Callback and Init.
	 */
	public boolean is_Downloading = false;
	/** ########## 다운로드 딜리트 설정 ############**/
	public boolean is_all_downloading = false;
	/**
	 * Stops Android dialogs from stacking: each dialog path sets it before showing, and the
	 * dialog's buttons or cancel listener clear it.
	 */
	public boolean is_Popup;
	/**
	 * Delete-selection mode: content taps toggle a selection instead of opening content, and tab,
	 * popup and main-view actions show a toast instead.
	 */
	public boolean is_Delete;
	/** ########## 하단 분류 버튼 개수  ############**/
	public int PARTCOUNT;
	/** ########## 하단 분류 버튼 리스트  ############**/
	ArrayList<CCmenuimgItem> Tab_btn_list;
	/** ########## 하단 분류 버튼 리스트 텍스트  ############**/
	ArrayList<CCMenuItemImage> Tap_Btn_text_list;
	/** ########## 컨텐츠 버튼 리스트  ############**/
	ArrayList<CCMenuItemImage> Item_Btn_List;
	
	
	/** ########## 페이지 핸들러 ############**/
	public Handler pageinitlayerHandler = new Handler() 
	{
		// The no-argument Handler binds to the looper of the thread that built this layer. Message
		// 0 shows the main view, and message 1 builds and fills the page at Current_Index.
		@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
			  case 0:
				  MainView(null);
				 break;
			  case 1:
				  // Create_Page has to run first, because it builds Tab_Menu and puts the fixed
				  // buttons in Main_menu, and Update_Page and setPackbutton add to those.
				  Create_Page(Current_Index);
				  Update_Page(Current_Index);
				 break;
			}
		}
	};
	
	/** ######### 버튼 State 인식 ###  **/
	public static final int BUTTON_STATE_BUY = 1;
	/**
	 * These codes are compared with the per-content state stored in the DB; Delete_Contents writes
	 * 2 back, and delete_btn_Callback counts entries in state 3.
	 */
	public static final int BUTTON_STATE_DOWNLOAD = 2;
	public static final int BUTTON_STATE_PLAY = 3;
	
	/** ######### 메인 버튼  ###  **/
	CCMenu Main_menu = CCMenu.menu();
	
	/** ######### 하단 버튼  ###  **/
	CCMenu Tab_Menu;
	
	/** ############# 해당 페이지 만을 위한 구매 이벤트 입니다 . TV EVENT 를 제외한  No Recipt Event ########### **/
	public boolean EVENTCALL = false; //리뷰이벤트 리뷰 켜졌었는지에 대한 구분 변수 입니다.
	/** ######### PageLayer 등록  ###  **/
	PageLayer pagelayer = null;
	/** ######### Cocos2d Action Animation Layer ###  **/
	Action_Layer action_Layer; 
	
	
	/**
	 * The switch has only a default branch, so every page maps to SEASON_INDE_1.
	 */
	public int getSeasonFull_Index(int page){
		switch(page){
		default:
			return SEASON_INDE_1;
		}
	}
	/** ##### 페이지에 해당 하는  시즌인덱스 ###  **/
	public int getSeason(int Current_page)
	{
		// Pages outside 1 to 41 keep 0. For example, page 5 falls in the 4 to 6 group and returns
		// SEASON_INDE_2 (2), and page 2 returns FREE_AND_EVENT (9999).
		int Season = 0;
		switch(Current_page)
		{
			case EVENT_INDEX:
			case 2:					Season =  FREE_AND_EVENT; 						break;
			case 3:                 Season =  SEASON_INDE_1;                        break;
			case 4:
			case 5:
			case 6: 		   		Season =  SEASON_INDE_2;                        break;
			case 7: 
			case 8:
			case 9:
			case 10:                Season =  SEASON_INDE_3;                        break;
			case 11: 
			case 12:
			case 13:                
			case 14:
			case 15:
			case 16:
			case 17:                Season =  SEASON_INDE_4;                  		break;
			case 18: 
			case 19:
			case 20:
			case 21:                Season =  SEASON_INDE_5;                  		break;
			case 22: 
			case 23:
			case 24:
			case 25:                Season =  SEASON_INDE_6;                  		break;
			case 26:                  
			case 27:
			case 28:
			case 29:                Season =  SEASON_INDE_7;                        break;
			case 30:
			case 31:
			case 32:
			case 33:                Season =  SEASON_INDE_8;                        break;
			case 34: 
			case 35:
			case 36:
			case 37:                Season =  SEASON_INDE_9;                        break;
			case 38:                
			case 39:
			case 40:
			case 41:                Season =  SEASON_INDE_10;                       break;
		}
		return Season;
	}
	
	/**
	 * Sets up nothing beyond field initializers, but Cache_folder's initializer still needs
	 * BmaPageOption's shared activity to be present.
	 */
	public PageLayer()
	{
	}
	
	/** ######### PageLayer 생성자  ###  **/
	public PageLayer(int pageNum)
	{
		// Current_Index is static, so building a page also changes the index that every other
		// PageLayer instance sees.
		Current_Index = pageNum;
		containerActivity = BmaPageOption.getinstance().shareActivity;
		if (BmaManager.getInstance() != null)
		{
			// Registers this layer in both BmaManager fields; this step is skipped when the
			// manager has not been created.
			BmaManager.getInstance().pagelayer_ = this;
			BmaManager.getInstance().pagelayer = this;
		}
		
		// The track is set on every construction, but playback starts only when the saved setting
		// says background music is on.
		SoundManager.getinstance().bgm("bgm.mp3");
		if (SoundManager.getinstance().check_bgm_on())
		{
			SoundManager.getinstance().playBGM();
		}
		
		if (m_buy_Price == null)
		{
			m_buy_Price = new inapp_sale_info(this,containerActivity);
		}
		
		// For a content page, Init and Input_Data run right away on the calling thread. Building
		// the nodes waits for message 1, which is posted from the UI thread after
		// Check_Network_info; that check only shows a toast when offline, and the page is built
		// either way.
		if(pageNum != 0)
		{
			Init(pageNum);
			Input_Data(pageNum);
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
			{	
				@Override
				public void run() 
				{
					Check_Network_info();
					pageinitlayerHandler.sendEmptyMessage(1);
					// Cleared after the first screen is shown, which turns on the no-network toast
					// in Check_Network_info.
					ContainerActivity.check_first_start = false;
				}
			});
			
		}
		else
		{
				// Index 0 is the main view. When online and Wifi_Control.WIFI_IMG_ON returns true,
				// purchases are checked first, and mPurchaseCheck posts message 0 when it
				// finishes.
				Init(pageNum);
				Input_Data(pageNum);
				if (Check_Network_info())
				{
					CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
					{	
			
						@Override
						public void run() 
						{
							try
							{
								if (Wifi_Control.WIFI_IMG_ON(BmaPageOption.getinstance().shareActivity))
								{
								
									// mPurchaseCheck sends message 0 on both success and failure,
									// so the main view appears only after the inventory answer
									// comes back.
									containerActivity.mHelper.queryInventoryAsync(mPurchaseCheck);
									ContainerActivity.check_first_start = false;
							
								}
								else
								{
									pageinitlayerHandler.sendEmptyMessage(0);
									ContainerActivity.check_first_start = false;
								}
								
							}
							catch(Exception e)
							{
								// If starting the query throws, the main view is shown without the
								// purchase check.
								pageinitlayerHandler.sendEmptyMessage(0);
								ContainerActivity.check_first_start = false;
							}
						}
					});
				}
				else
				{
					// Offline start skips the inventory check entirely and goes straight to the
					// main view.
					pageinitlayerHandler.sendEmptyMessage(0);
					ContainerActivity.check_first_start = false;
				}
		}
	}
	
	/** ########### wifi 언어설정 ##########**/
	public String _Languge = "_kor";
	/**
	 * Init sets both suffixes from ContainerActivity.language, and MainView builds the Wi-Fi
	 * banner name as "wifi" + suffix + ".png", for example wifi_eng.png.
	 */
	public String wifi_img_Languge = "_kor";
	
	/**
	 * Compared with Part_list.Part_type and Button_type: interaction content opens the bma
	 * activity, and movie content goes to the video page.
	 */
	public static final String INTERACTION_BOOK = "interaction";
	public static final String MOVIE_BOOK = "movie";
	public static final String PACKAGE = "package";
	@Override
	public void onPageFinalize() 
	{
		// Called through CCLayer_'s onPageFinalizeListener; all of the teardown is in Release.
		Release();
	}
	

	
	/**
	 * Action layer, lists and part info are released, every sprite frame is dropped from the
	 * shared cache, and page info reading stops. Not named finalize, so the garbage collector
	 * never runs it for a page that was replaced.
	 */
	public void Release()
	{
		if (pageinitlayerHandler != null)
		{
			pageinitlayerHandler.removeCallbacks(null);
		}
		
		if (action_Layer != null)
		{
			action_Layer.CleanUp();
			action_Layer = null;
		}
		
		if (Item_Btn_List != null)
		{
			Item_Btn_List.clear();
			Item_Btn_List = null;
		}
		
		if (Part_list != null)
		{
			Part_list.Release();
			Part_list = null;
		}
		
		if (Tab_btn_list != null)
		{
			Tab_btn_list.clear();
			Tab_btn_list = null;
		}
		
		// The sprite frame cache belongs to the whole director, so this also drops frames that
		// other layers loaded.
		if (CCSpriteFrameCache.sharedSpriteFrameCache() != null)
			CCSpriteFrameCache.sharedSpriteFrameCache().removeAllSpriteFrames();
		
		ReadPageInfo.getInstanse().pageStop();
	}


	/*  콘텐츠 분류하는 클래스 정보  */
	part_info_class Part_list;
	
	/** ######### Cache File Path ###  **/
	String Cache_folder = BmaPageOption.getinstance().shareActivity.getExternalCacheDir().getAbsolutePath()+"/";
	
	/** ######## 다운로드 리스트  ###  **/
	ArrayList<Integer> Down_ID_List;
	
	
	/* MainView 보여주는 객체  */
	
	public void MainView(Object o) 
	{
		// Refused while a single download, a bulk download or delete mode is active; delete mode
		// gets its own message.
		if(is_Downloading == true || is_all_downloading == true ||  is_Delete == true )
		{
			if(is_Delete == true)
			{
				_Toast(R.string.open_delete_button);
			}
			else
			{
				_Toast(R.string.downloading);
			}
		}
		else
		{
			// Viewclear removes every child and drops the page lists before the main view layer is
			// attached, so no page menu stays behind it.
			Viewclear();
			m_MainView_Layer = new MainView(Current_Index,PageLayer.this);
					
			// The sound toggle built in Input_Data is reused inside the main view's own menu.
			m_MainView_Layer.MainView_menu.addChild(m_sound_off);
			addChild(m_MainView_Layer,COCOS2D_MAINTVIEW_TAG_BUTTON,COCOS2D_MAINTVIEW_TAG_BUTTON);
			
			if (Wifi_Control.WIFI_IMG_ON(BmaPageOption.getinstance().shareActivity))
			{
				Wifi_Control.Save(1, BmaPageOption.getinstance().shareActivity);
				CCSprite wifi = BMAImgClass.ImgLoad_Anchor_Start("wifi"+wifi_img_Languge+".png",640,800);
				wifi.setAnchorPoint(0.5f,1f);
				wifi.setOpacity(0);
				// The banner starts 60 units higher and invisible, drops 60 units over 0.7 s,
				// stays 7 s, then rises 60 units over 0.7 s; it stays a child until a later
				// Viewclear.
				wifi.runAction(CCSequence.actions(CCMoveBy.action(0,CGPoint.ccp(0,60)),CCFadeIn.action(0),CCMoveBy.action(0.7f,CGPoint.ccp(0,-60)),CCDelayTime.action(7f),CCMoveBy.action(0.7f, CGPoint.ccp(0,60))));
				addChild(wifi, COCOS2D_TAG_WIFI,COCOS2D_TAG_WIFI);
			}
			
			// Index 0 marks the main view for every later check; setPackbutton, for example,
			// returns early for it after clearing the pack buttons.
			Current_Index = 0;
			setPackbutton(0);	
			// Asks the container to remove its splash; Update_Page sends the same message once a
			// content page is ready.
			containerActivity.mainHandler.sendEmptyMessage(ContainerActivity.SELET_REMOVE_SPLASH);
		}
	}
	
	/**
	 *  MainView 에서 CCLayer 보여주는 메소드 
	 * */
	public void View_Execute(int data)
	{
		// Runs the whole page build in one call, unlike the constructor, which splits it across
		// the handler, and then removes the main view. Init comes first so Input_Data fills fresh
		// lists.
		Current_Index = data;
		Init(Current_Index);
		Input_Data(Current_Index);
		Create_Page(Current_Index);
		Update_Page(Current_Index);
		RemoveMainView();
	}
	
	
	
	/**
	 * 메인뷰 제거 메소드 
	 * */
	public void RemoveMainView()
	{
		if (m_MainView_Layer != null)
		{
			// Removing with cleanup true also stops the layer's actions before its own Cleanup
			// runs.
			removeChild(m_MainView_Layer,true);
			m_MainView_Layer.Cleanup();
			m_MainView_Layer = null;
		}
		
	}
	
	/**
	 *  PageLayer 초기화 메소드
	 * */
	public void Init(int currenPage)
	{
		// Unused textures are purged before this page loads its own images.
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		// DBA has to be set before Input_Data, setPackbutton or any purchase helper queries it.
		DB_Setting();
		pagelayer = this;
		is_Delete = false;
		is_all_downloading = false;
		is_Downloading = false;
		// New lists are made each time, so Input_Data's adds start from empty; calling Input_Data
		// again without Init would append a second set of tabs.
		Item_Btn_List = new ArrayList<CCMenuItemImage>();
		Tap_Btn_text_list = new ArrayList<CCMenuItemImage>();
		Down_ID_List = new ArrayList<Integer>();
		Tab_btn_list = new ArrayList<CCmenuimgItem>();
		if (ContainerActivity.language)
		{
			wifi_img_Languge="_kor";
			_Languge = "_kor";
			
		}
		else
		{
			wifi_img_Languge = "_eng";
			_Languge = "_eng";
		}
	}
	
	/**
	 *  페이지 버튼 생성 ( 사운드, 연속재생, 전체 다운로드, 삭제, 하단 분류 버튼 )
	 * */
	public void Input_Data(int page)
	{
		// The sound button's first image reflects the saved setting, and BG_SoundCall swaps both
		// images on each tap.
		if (SoundManager.getinstance().check_bgm_on())
		{
			m_sound_off = BMAImgClass.itemLoad("mainview/M_and_k_soundon_on_!896@10#.png","mainview/M_and_k_soundon_push_!896@10#.png",896.f,790.f,this,"BG_SoundCall");
		}
		else
		{
			m_sound_off = BMAImgClass.itemLoad("mainview/M_and_k_soundoff_on_!896@10#.png","mainview/M_and_k_soundoff_push_!896@10#.png",896.f,790.f,this,"BG_SoundCall");
		}
		
		// is_all_play is static, so the continuous-play choice carries over when pages are
		// rebuilt.
		if(is_all_play)
		{
			btn_All_play = BMAImgClass.itemLoad("image_src/Button/tab_button/all_play_on.png","image_src/Button/tab_button/all_play_on.png",986.f,442.f,this,"continuousPlay_btn_Callback");
		}
		else
		{
			btn_All_play = BMAImgClass.itemLoad("image_src/Button/tab_button/all_play_off.png","image_src/Button/tab_button/all_play_off.png",986.f,442.f,this,"continuousPlay_btn_Callback");
		}
		btn_All_download = BMAImgClass.itemLoad("image_src/Button/tab_button/all_down_off.png","image_src/Button/tab_button/all_down_off.png",1076.f,442.f,this,"allDownload_btn_Callback");
		btn_Delete = BMAImgClass.itemLoad("image_src/Button/tab_button/delete_off.png","image_src/Button/tab_button/delete_off.png",1165.f,442.f,this,"delete_btn_Callback");
		
		// Pages 1 to 5 share one tab set, 6 to 9, 10 to 13, 14 to 17, 18 to 20, 21 to 25, 26 to 29
		// and 30 to 33 each share another, and any other page, including 0 and 34 to 41, gets no
		// tabs. Page 7, for example, gets four tabs.
		Current_Index = page;
		switch(page)
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				Tab_btn_list.add(new CCmenuimgItem(1,1,"mylittleworld",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_1/_EVENT_push_!32@367#.png","image_src/Button/tab_button/load_Part_Button_1/_EVENT_!32@367#.png",30.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(2,1,"mylittleworld",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_1/_part1_!32@367#.png","image_src/Button/tab_button/load_Part_Button_1/_part1_push_!32@367#.png",217.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(3,2,"mylittleworld",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_1/_part2_!219@367#.png","image_src/Button/tab_button/load_Part_Button_1/_part2_push_!219@367#.png",405.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(4,3,"mylittleworld",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_1/_part3_!407@367#.png","image_src/Button/tab_button/load_Part_Button_1/_part3_push_!407@367#.png",594.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(5,4,"mylittleworld",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_1/_part4_!591@367#.png","image_src/Button/tab_button/load_Part_Button_1/_part4_push_!591@367#.png",781.f,433.f,this,"tab_btn_Callback")));
			break;
			
			case 6:
			case 7:
			case 8:
			case 9:
				Tab_btn_list.add(new CCmenuimgItem(6,1,"wordpart1",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-1_!32@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-1-push_!32@367#.png",32.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(7,2,"wordpart1",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-2_!265@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-2-push_!265@367#.png",265.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(8,3,"wordpart1",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-3_!500@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-3-push_!500@367#.png",500.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(9,4,"wordpart1",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-4_!729@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-4-push_!729@367#.png",729.f,433.f,this,"tab_btn_Callback")));
			break;
			
			case 10:
			case 11:
			case 12:
			case 13:
				Tab_btn_list.add(new CCmenuimgItem(10,1,"wordpart2",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-1_!32@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-1-push_!32@367#.png",32.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(11,2,"wordpart2",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-2_!265@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-2-push_!265@367#.png",265.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(12,3,"wordpart2",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-3_!500@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-3-push_!500@367#.png",500.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(13,4,"wordpart2",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-4_!729@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-4-push_!729@367#.png",729.f,433.f,this,"tab_btn_Callback")));
			break;
			
			case 14:
			case 15:
			case 16:
			case 17:
				Tab_btn_list.add(new CCmenuimgItem(14,1,"craftyhands",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-1_!32@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-1-push_!32@367#.png",32.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(15,2,"craftyhands",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-2_!265@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-2-push_!265@367#.png",265.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(16,3,"craftyhands",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-3_!500@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-3-push_!500@367#.png",500.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(17,4,"craftyhands",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-4_!729@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-4-push_!729@367#.png",729.f,433.f,this,"tab_btn_Callback")));
			break;
			
			case 18:
			case 19:
			case 20:
				Tab_btn_list.add(new CCmenuimgItem(18,1,"kidsinaction",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_3/_PART-1_!32@367#.png","image_src/Button/tab_button/load_Part_Button_3/_PART-1_push_!32@367#.png",32.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(19,2,"kidsinaction",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_3/_PART-2_!342@367#.png","image_src/Button/tab_button/load_Part_Button_3/_PART-2_push_!342@367#.png",342.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(20,3,"kidsinaction",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_3/_PART-3_!655@367#.png","image_src/Button/tab_button/load_Part_Button_3/_PART-3_push_!655@367#.png",655.f,433.f,this,"tab_btn_Callback")));
			break;
			
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
				Tab_btn_list.add(new CCmenuimgItem(21,1,"artland1",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_1/_part1_!32@367#.png","image_src/Button/tab_button/load_Part_Button_1/_part1_push_!32@367#.png",30.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(22,2,"artland1",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_1/_part2_!219@367#.png","image_src/Button/tab_button/load_Part_Button_1/_part2_push_!219@367#.png",217.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(23,3,"artland1",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_1/_part3_!407@367#.png","image_src/Button/tab_button/load_Part_Button_1/_part3_push_!407@367#.png",405.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(24,4,"artland1",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_1/_part4_!591@367#.png","image_src/Button/tab_button/load_Part_Button_1/_part4_push_!591@367#.png",594.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(25,5,"artland1",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_1/_part5_!779@367#.png","image_src/Button/tab_button/load_Part_Button_1/_part5_push_!779@367#.png",781.f,433.f,this,"tab_btn_Callback")));
			break;
			
			case 26:
			case 27:
			case 28:
			case 29:
				Tab_btn_list.add(new CCmenuimgItem(26,1,"artland2",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-1_!32@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-1-push_!32@367#.png",32.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(27,2,"artland2",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-2_!265@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-2-push_!265@367#.png",265.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(28,3,"artland2",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-3_!500@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-3-push_!500@367#.png",500.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(29,4,"artland2",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-4_!729@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-4-push_!729@367#.png",729.f,433.f,this,"tab_btn_Callback")));
			break;
			
			case 30:
			case 31:
			case 32:
			case 33:
				Tab_btn_list.add(new CCmenuimgItem(30,1,"artland3",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-1_!32@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-1-push_!32@367#.png",32.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(31,2,"artland3",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-2_!265@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-2-push_!265@367#.png",265.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(32,3,"artland3",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-3_!500@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-3-push_!500@367#.png",500.f,433.f,this,"tab_btn_Callback")));
				Tab_btn_list.add(new CCmenuimgItem(33,4,"artland3",BMAImgClass.itemLoad("image_src/Button/tab_button/load_Part_Button_2/_PART-4_!729@367#.png","image_src/Button/tab_button/load_Part_Button_2/_PART-4-push_!729@367#.png",729.f,433.f,this,"tab_btn_Callback")));
			break;
		}
		// PARTCOUNT bounds the loop in tab_btn_Callback, so it has to be refreshed whenever
		// Tab_btn_list is rebuilt.
		PARTCOUNT = Tab_btn_list.size();
	}

	
	/** 페이지 정보 클래스 **/
	public void setPackbutton(int Page)
	{
		// The old buttons are always cleared first, so pages 0 and 1 end up with neither pack
		// button.
		RemovePackButton();
		if(Page == 1 || Page == 0)
		{
			return;
		}
		// While fewer than two purchases are recorded for the page's multi-season key, the
		// full-pack offer stays on screen.
		if( DBA.Get_Buy_chapter_pack_count( DBA.Get_multi_season_marketKey_page(Page)) < 2) //full 상품이 구매되었는지 확인
		{
				Popup_Full_billing = BMAImgClass.itemLoad("image_src/Popup/Button/_full_!37@288#.png","image_src/Popup/Button/_full_!37@288#.png",999.f,999.f,this,"FullPackPopup");	
				Main_menu.addChild(Popup_Full_billing);
		}
		// An unbought page gets a part-specific image named from getPart, for example _part3pack_
		// for part 3. A bought page gets an image whose handler, null_function, does nothing.
		if(!DBA.GetPackage_state(Page)) // 개별페이지 상품이 구매되었는지 확인
		{
			PackButton = BMAImgClass.itemLoad("image_src/Popup/Button/_part"+getPart(Page)+"pack_!835@609#.png","image_src/Popup/Button/_part"+getPart(Page)+"pack_!835@609#.png",835.f,191.f,this,"PackPopup");	
			Main_menu.addChild(PackButton);
		}
		else
		{
			PackButton = BMAImgClass.itemLoad("image_src/Popup/Button/_over_img_!821@604#.png","image_src/Popup/Button/_over_img_!821@604#.png",821.f,196.f,this,"null_function");	
			Main_menu.addChild(PackButton);
		}
	}
	
	
	/**
	 * Popup_Full_billing is detached from the main view's menu when that view exists, otherwise
	 * from Main_menu; setting it to null after the first removal keeps it from being cleaned up
	 * twice.
	 */
	public void RemovePackButton()
	{
		if(m_MainView_Layer !=null)
		{
			if(Popup_Full_billing != null)
			{
				m_MainView_Layer.MainView_menu.removeChild(Popup_Full_billing, true);
				Popup_Full_billing.cleanup();
				Popup_Full_billing = null;
			}
		}
		if(Main_menu !=null)
		{
			if(PackButton != null)
			{
				Main_menu.removeChild(PackButton, true);
				PackButton.cleanup();
				PackButton = null;
			}
			if(Popup_Full_billing != null)
			{
				Main_menu.removeChild(Popup_Full_billing, true);
				Popup_Full_billing.cleanup();
				Popup_Full_billing = null;
			}
		}
	}
	
	/** ######### 컨텐츠 분류  ###  **/
	public int getPart(int page)
	{
		// Linear search over the current tabs: returns the part of the first tab whose load ID
		// equals page, or 0 when the list is null or no tab matches.
		int part = 0;
		if(Tab_btn_list != null)
		for(CCmenuimgItem Img : Tab_btn_list)
		{
			if(Img.getM_Load_ID() == page )
			{
				part=Img.getM_Load_Part();
				break;
			}
		}
		return part;
	}
	
	
	/**
	 * Decides from the saved setting, not from whether music is playing. If the setting was on, it
	 * records off and stops any playing track; otherwise it records on and starts playback only if
	 * nothing is playing.
	 */
	public void BG_SoundCall(Object oj)
	{
		if (SoundManager.getinstance().check_bgm_on()) 
		{
			m_sound_off.setNormalImage(BMAImgClass.spriteLoad("mainview/M_and_k_soundoff_on_!896@10#.png"));
			m_sound_off.setSelectedImage(BMAImgClass.spriteLoad("mainview/M_and_k_soundoff_push_!896@10#.png"));
			SoundManager.getinstance().setIs_play(false);
			if (SoundManager.getinstance().isPlay())
			{
				SoundManager.getinstance().StopBGM();
			}
		} 
		else
		{
			SoundManager.getinstance().setIs_play(true);
			if (!SoundManager.getinstance().isPlay()) 
			{
				SoundManager.getinstance().playBGM();
			}
			m_sound_off.setNormalImage(BMAImgClass.spriteLoad("mainview/M_and_k_soundon_on_!896@10#.png"));
			m_sound_off.setSelectedImage(BMAImgClass.spriteLoad("mainview/M_and_k_soundon_push_!896@10#.png"));
		}
	}
	
	public void DB_Setting()
	{
			// Copies the container's shared DbAdapter; every purchase and download state read or
			// write in this class goes through it.
			DBA = containerActivity.db;

	}
	/*  Kakao link  Call */ 
	public void Call_Kakao()
	{
		// The dialog is built on the UI thread. Its positive button sets DB note 2 to state 2,
		// sends a link through the sharing helper and refreshes the content buttons.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				
				AlertDialog.Builder dialog = new AlertDialog.Builder( containerActivity );
				dialog.setMessage(R.string.kakao_message)
				.setOnCancelListener( new DialogInterface.OnCancelListener()
				{
					@Override
					public void onCancel( DialogInterface paramDialogInterface ) 
					{
						paramDialogInterface.dismiss();
						is_Popup = false;
					}
				})
				.setPositiveButton(R.string.gift, new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface paramDialogInterface, int paramInt)
					{
						DBA.update_State_Note( 2 , 2 );
						KakaoLink.Kakao_Send_App("http://itunes.apple.com/app/id673928513?mt=8","bluepin673928513://reward");
						ButtonUpdata(Current_Index);
					}
				} )
				.setNegativeButton( R.string.no, new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick( DialogInterface dialog, int which ) 
					{
						dialog.dismiss();
						is_Popup = false;
					}
				} );
				dialog.show();
			}

		});
	
		
	}
	
	public boolean google_id_Check()
	{
		// True when any device account name contains "@gmail.com"; a device with no accounts gives
		// false.
		AccountManager ac = (AccountManager) containerActivity.getSystemService(Context.ACCOUNT_SERVICE);
		Account [] account = ac.getAccounts();
		boolean is_check = false;
		for(Account data: account)
		{
			if(data.name.contains("@gmail.com") == true)
			{
				is_check = true;
			}
		}
		return is_check;
	}
	
	/**
	 * 
	 * 콘텐츠 분류 클래스 from DB 테이블 정보 from pagelist
	 * 0 id
	 * 1 type 분류 번호
	 * 2 결제 버튼 (1) FREE (2) play 
	 * 3 page 번호
	 * 4 콘텐츠 번호 from 1
	 * 5 contents 번호 market key
	 *  ( 4, 5)  contents 금액 및 활성화 계수 보유
	 * 6 season 별 구매 버튼을 결정 하는 키 값
	 * 7 3번 페이지의 경우에는 전권에 대한 결제 결정 을 나타 냅니다.
	 * */
	
	
	public void Create_Page(int Current_Index)
	{
		
				
				
				
					 // The action layer is kept in a field so that Viewclear and Release can call
					 // CleanUp on it later.
					 action_Layer = new Action_Layer(Current_Index);
					 addChild(action_Layer.layer);
					
					
					// The back button is wired to MainView, which rebuilds the main view and sets
					// Current_Index to 0.
					m_backButton = BMAImgClass.itemLoad("image_src/Button/back_on_!12@7#.png","image_src/Button/back_push_!12@7#.png",12.f,793.f,this,"MainView");	
					Tab_Menu = CCMenu.menu();
					Tab_Menu.setAnchorPoint(0, 1.f);
					Tab_Menu.setPosition(0,0);
					// Each tab's z-order and tag are the list size minus i, so with four tabs the
					// first gets 4 and draws above the last, which gets 1.
					if(Tab_btn_list.size() != 0)
					{
						for(int i=0; i< Tab_btn_list.size(); i++)
						{
							Tab_Menu.addChild(Tab_btn_list.get(i).getM_Menuimg(),Tab_btn_list.size()-i,Tab_btn_list.size()-i);
						}
						addChild(Tab_Menu,COCOS2D_TAG_BACKGROUND_TAP_BUTTON,COCOS2D_TAG_BACKGROUND_TAP_BUTTON);
					}
					
					// Main_menu is created once with the layer, and these four buttons are added
					// on every Create_Page, so the build relies on Viewclear having emptied it in
					// between.
					Main_menu.addChild(btn_All_play);//##################### continuous playback ######################
					Main_menu.addChild(btn_All_download);//################ all down load ####################
					Main_menu.addChild(btn_Delete);//######################### delete button ####################
					Main_menu.addChild(m_backButton);//################### back button #####################
					Main_menu.setAnchorPoint(0, 0);
					Main_menu.setPosition(0,0);
					addChild(Main_menu,COCOS2D_TAG_BUTTON,COCOS2D_TAG_BUTTON);
				
	}
	
	
	
	/**
	 * 
	 * contents 분류 클래스 from CCmenuitemimage list 정보 from pagelist
	 * Return Tag btn 
	 * pagelistFinalize 있음을 주의 
	 * */
	
	public CCmenuimgItem getPart_data(int page)
	{
		// Returns the tab whose load ID equals page, or null when none matches; the popup builders
		// call it with Current_Index to pick image folders.
		CCmenuimgItem result = null;
		if(Tab_btn_list != null)
		for(CCmenuimgItem Img : Tab_btn_list)
		{
			if(Img.getM_Load_ID() == page )
			{
				result =Img;
				break;
			}
		}
		return result;
	}
	
	/**
	 * 페이지 클래스 메모리 해제
	 * */
	public void Viewclear()
	{
		// Tears down everything the page and main view built and sets the lists to null, so Init
		// has to run again before Input_Data or Create_Page can use them.
		removeAllChildren(true);

		if(Part_list !=null)
		{
			Item_Btn_List.clear();
			for(int i=0; i< Part_list.Bi.size(); i++)
			{
				removeChildByTag(COCOS2D_TAG_BACKGROUND_POPUP,true);
				Main_menu.removeChild(Part_list.Bi.get(i).btn_movie,true);
				Main_menu.removeChild(Part_list.Bi.get(i)._ProgressBar,true);
				Main_menu.removeChild(Part_list.Bi.get(i)._ProgressBar_gauge,true);		
				Main_menu.removeChild(Part_list.Bi.get(i).btn_cancel_download,true);
				Main_menu.removeChild(Part_list.Bi.get(i)._Downloadable,true);
				Main_menu.removeChild(Part_list.Bi.get(i).btn_movie,true);
			}
			for(int i=0; i< Part_list.Bi.size(); i++)
			{
				if(Part_list.Bi.get(i)._Downloadable != null)
				{
				Main_menu.removeChildByTag(2000,true);
				}
			}
			Part_list = null;
		}

		RemovePackButton();
	
		if (m_MainView_Layer != null)
		{
			m_MainView_Layer.Cleanup();
			m_MainView_Layer = null;
		}
		
		if (Main_menu != null)
		{
			// Main_menu is emptied rather than replaced, because the next Create_Page reuses the
			// same menu object.
			Main_menu.removeAllChildren(true);
		}
		// 백버튼
		if(m_backButton != null)
		{
			m_backButton.cleanup();
			m_backButton = null;
		}
			
		if(m_Title != null)
		{
			m_Title.cleanup();
			m_Title = null;
		}
		
		if(Tab_Menu != null)
		{
			Tab_Menu.removeAllChildren(true);
			Tab_Menu=null;
		}
		
		if(action_Layer != null)
		{
			action_Layer.CleanUp();
			action_Layer = null;
		}
		
		if(Item_Btn_List != null)
		{
			Item_Btn_List.clear();
			Item_Btn_List = null;
		}
		
		if(Tap_Btn_text_list!=null)
		{
			Tap_Btn_text_list.clear();
			Tap_Btn_text_list = null;
		}
		
		if(Down_ID_List!=null)
		{
			Down_ID_List.clear();
			Down_ID_List = null;
		}
		
		if(Tab_btn_list!=null)
		{
			Tab_btn_list.clear();
			Tab_btn_list = null;
		}
		
		if(btn_list_season_img != null)
		{
			btn_list_season_img.clear();
			btn_list_season_img = null;
		}
		
		if(btn_list_part_img != null)
		{
			btn_list_part_img.clear();
			btn_list_part_img = null;
		}
		
	}
	
	public ArrayList<CCMenuItemImage> btn_list_season_img = null;
	public ArrayList<CCMenuItemImage> btn_list_part_img = null;
	

	
	/**
	 * Assigned in DB_Setting; holds purchase state per page, season and pack, and download state
	 * per content item.
	 */
	public DbAdapter DBA;
	

	/**
	 * 페이지에  정보 업데이트 ( 개별적 정보 로딩 )
	 * */
	public void Update_Page(int Prev_Index) 
	{
	
		// When switching parts, the old part's movie buttons, bars and cancel buttons are taken
		// out of Main_menu, and its background and popup are taken off the layer before Part_list
		// is rebuilt.
		if(Part_list!=null)//파트 변환 ( 다른파트로 이동시 ) 클래스 사용 중지. part_info_class Part_list
		{
				Item_Btn_List.clear();
				for(int i=0; i< Part_list.Bi.size(); i++)
				{
					removeChildByTag(COCOS2D_TAG_BACKGROUND_POPUP,true);
					removeChildByTag(COCOS2D_TAG_BACKGROUND,true);
					Main_menu.removeChild(Part_list.Bi.get(i).btn_movie,true);
					Main_menu.removeChild(Part_list.Bi.get(i)._ProgressBar,true);
					Main_menu.removeChild(Part_list.Bi.get(i)._ProgressBar_gauge,true);		
					Main_menu.removeChild(Part_list.Bi.get(i).btn_cancel_download,true);
					Main_menu.removeChild(Part_list.Bi.get(i)._Downloadable,true);
					Main_menu.removeChild(Part_list.Bi.get(i).btn_movie,true);
				}
				for(int i=0; i< Part_list.Bi.size(); i++)
				{
					if(Part_list.Bi.get(i)._Downloadable != null)
					Main_menu.removeChildByTag(2000,true);
				}
				Part_list = null;
		}
		if(Part_list == null)
		{
			// part_info_class builds the background and per-content entries for the page it is
			// given; it is rebuilt only after the old instance has been dropped above.
			Part_list = new part_info_class(this,Prev_Index);
		}
		/* 각 페이지 분류  Page 에 대한 컨텐츠 번호를 Tag 로 관리합니다 */
			if(Part_list.Background != null)
			addChild(Part_list.Background,COCOS2D_TAG_BACKGROUND,COCOS2D_TAG_BACKGROUND);
			
			// For interaction content, continuous play is hidden and disabled, because those items
			// open an activity instead of a movie list.
			if(Part_list.Part_type.equals(INTERACTION_BOOK))
			{
				btn_All_play.setIsEnabled(false);
				btn_All_play.setVisible(false);
			}
			
			// Item_Btn_List is filled in the same order as Part_list.Bi, so a button's position in
			// it is the content index that button_Callback uses.
			for(int i=0; i< Part_list.Bi.size(); i++)
			{
				Part_list.Bi.get(i).Set_Movie_Btn_img(Current_Index,i);
				Main_menu.addChild(Part_list.Bi.get(i).btn_movie);
				// A downloading entry also gets its cancel button, while a waiting entry shows
				// only the progress bar and gauge.
				if(Part_list.Bi.get(i).state == part_info_class.MOVIE_STATE.DOWNLOADING)// download progress
				{
					Main_menu.addChild(Part_list.Bi.get(i)._ProgressBar);
					Main_menu.addChild(Part_list.Bi.get(i)._ProgressBar_gauge);
					Main_menu.addChild(Part_list.Bi.get(i).btn_cancel_download);
				}
				else if(Part_list.Bi.get(i).state == part_info_class.MOVIE_STATE.WAITING_FOR_DOWNLOAD)
				{
					Main_menu.addChild(Part_list.Bi.get(i)._ProgressBar);
					Main_menu.addChild(Part_list.Bi.get(i)._ProgressBar_gauge);
				}
				Item_Btn_List.add(Part_list.Bi.get(i).btn_movie);
			}

		// Pack buttons are placed last, after the content buttons, then the container is told to
		// remove its splash.
		setPackbutton(Current_Index);	
		containerActivity.mainHandler.sendEmptyMessage(ContainerActivity.SELET_REMOVE_SPLASH);
	}

	/**
	 * Handler for the bought-pack image; tapping it does nothing.
	 */
	public void null_function(Object oj)
	{
	}
	
	/**
	 * Type codes for Create_Popup and CreatePopup_Button; they are only compared with each other.
	 */
	public static final int  POPUP_RESTORE = 99999;
	public static final int  POPUP_CUSTOM = 9;
	public static final int  POPUP_SEASEONFULL = 99992;
	public static final int  POPUP_EVENT = 99;
	public static final int  POPUP_BILLING = 9999;
	public static final int  POPUP_FULL_PACK = 981;
	public static final int  POPUP_EVENT_2 = 991;
	
	/**
	 * Create Popup from Cocos2d Thread 
	 * */
	public void Call_Create_Popup(Object o)
	{
		// Downloads are checked before delete mode, and the billing popup always opens with button
		// 0.
		if(is_Downloading == true ||  is_all_downloading == true )
		{
			_Toast(R.string.downloading);

		}
		else if(is_Delete == true)
		{
			_Toast(R.string.open_delete_button);
		}
		else
		{
			Create_Popup(POPUP_BILLING,0);
		}
	}
	
	/** ######### 팝업 생성  ###  **/
	public void Create_Popup(int type,int button_number)
	{
		/* Touch Enable Off  */
		String Path = "image_src/Popup/pack_bg/";
		// The page menus stop taking touches while a popup is up, and Close_Popup_and_TouchEnabled
		// turns them back on.
		menuTouch_false();
		int textOffset = 0;
		if(Current_Index !=0)
		{
			// Page 0 keeps textOffset at 0. Any other page gives (page-1)*12+8; for example page 3
			// gives 32. The POPUP_CUSTOM branch overwrites this value before reading any text.
			textOffset = ((Current_Index-1)*12)+8;
		}
		CCLayer layer = CCLayer.node();
	
		if(type == POPUP_BILLING)
		{
			// The billing popup's two halves come from the current tab's folder and part, for
			// example folder/2.png at x 0 and folder/2_1.png at x 640, both anchored at y 800.
			layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(Path+getPart_data(Current_Index).getM_forder_Name()+"/"+getPart_data(Current_Index).getM_Load_Part()+".png",0,800));
			layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(Path+getPart_data(Current_Index).getM_forder_Name()+"/"+getPart_data(Current_Index).getM_Load_Part()+"_1.png",640,800));
			CreatePopup_Button(POPUP_BILLING);
			
		}
		else if(type == POPUP_RESTORE)
		{
			layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(Path+"_restore_1_!0@0#.png",0,800));
			layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(Path+"_restore_2_!640@0#.png",640,800));
			CreatePopup_Button(POPUP_RESTORE);
		}
		else if(type == POPUP_EVENT)
		{
			layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(Path+"_event_1_!0@0#.png",0,800));
			layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(Path+"_event_2_!640@0#.png",640,800));
			CreatePopup_Button(POPUP_EVENT);
		}
	
		else if(type == POPUP_FULL_PACK)
		{
			layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(Path+getPart_data(Current_Index).getM_forder_Name()+"/"+ "_pop_full_!0@0#.png",0,800));
			layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(Path+getPart_data(Current_Index).getM_forder_Name()+"/"+"_pop_full-2_!640@0#.png",640,800));
			CreatePopup_Button(POPUP_FULL_PACK);	
		}
		else if(type == POPUP_SEASEONFULL)
		{
			// Season popup images are named from button_number, so 3 loads e3_1.png and e3_2.png.
			layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(Path+"e"+button_number +"_1.png",0,800));
			layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(Path+"e"+button_number+"_2.png",640,800));
			CreatePopup_Button(POPUP_SEASEONFULL);	
		}
		else if(type == POPUP_CUSTOM)
		{
			// POPUP_CUSTOM uses button_number as an index into both Part_list.Bi and the item text
			// list.
			Market_Key = Part_list.Bi.get(button_number).Market_key;
			layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(Path+"1.png",0,800));
			layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(Path+"1_1.png",640,800));
			layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(Path+"image/"+Current_Index+"/"+(button_number+1)+".png",276,125));
			CCLayer TextLayer = CCLayer.node();
			if(Current_Index !=0)
			{
				// Example: page 3 and button 2 give an offset of (3-1)*6+6 = 18, so text entry 20
				// is shown; each line of it becomes a label 23 units below the one before.
				textOffset = ((Current_Index-1)*6)+6;
			}
			String[] Text = iAItem.Array_Text.get(button_number+textOffset).split("\n");
			for(int j=0;j<Text.length;j++)
			{
				CCLabel label = CCLabel.makeLabel(Text[j], CGSize.make(340,20) , CCLabel.TextAlignment.CENTER, "DroidSans", 18);
				label.setPosition(0,(j*-23));
				label.setAnchorPoint(0,0);
				label.setColor(ccColor3B.ccBLACK);
				
		        TextLayer.addChild(label);
			}
			
			TextLayer.setAnchorPoint(0,0);
			TextLayer.setPosition(650,390);
			layer.addChild(TextLayer);
			
			CreatePopup_Button(POPUP_BILLING);	
		}
		else if(type == 9988)
		{
			// Types 9988 and 9977 get only the close button, because CreatePopup_Button has no
			// branch for them.
			layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(Path+"_bg1_!0@0#.png",-2,-2));
			layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(Path+"_bg2_!640@0#.png",638,-2));
			CreatePopup_Button(9988);
		}
		else if(type == 9977)
		{
			layer.addChild(new HotApps());
			CreatePopup_Button(9977);
			
		}
		// The whole popup is one layer under tag COCOS2D_POPUP, so Close_Popup_and_TouchEnabled
		// can drop it in a single call.
		addChild(layer,COCOS2D_POPUP,COCOS2D_POPUP);
	}
	
	/**
	 * Popup Button Create 변수 에따른 버튼 설정 
	 * */
	public void CreatePopup_Button(int Index)
	{
		String path = "image_src/Popup/Button/";
		// Any earlier button menu is dropped first, so only one popup menu exists at a time; the
		// close button is added to whichever menu the branch below builds.
		removeChildByTag(COCOS2D_POPUP_BUTTON,true);
		Popup_menu = CCMenu.menu();
		// 닫기버튼
		Popup_close = BMAImgClass.itemLoad(path+"_x_on_!951@123#.png",path+"_x_push_!954@126#.png",954f,674f,this,"Popup_button_Callback");
		if(Index ==POPUP_BILLING)
		{
			Popup_menu = CCMenu.menu();
			// 구매버튼 

			Market_Key = DBA.Get_marketKey_page(Current_Index); // billing info add ######################################
			// Market_Key now holds the page's own key, and the buy branch of Popup_button_Callback
			// passes it on through Buy_Book.
			Popup_billing = BMAImgClass.itemLoad(path+"_BUY_on_!459@611#.png",path+"_BUY_push_!459@611#.png",459f,189f,this,"Popup_button_Callback");
			Popup_menu.addChild(Popup_billing);
		}
		else if(Index == POPUP_FULL_PACK)
		{
			// The full-pack popup buys the multi-season key stored for the current page.
			Market_Key = DBA.Get_multi_season_marketKey_page(Current_Index);
			Popup_billing = BMAImgClass.itemLoad(path+"_BUY_on_!459@611#.png",path+"_BUY_push_!459@611#.png",459f,189f,this,"Popup_button_Callback");
		
			Popup_menu = CCMenu.menu(Popup_billing);
		}
		else if(Index == POPUP_SEASEONFULL)
		{
			Popup_billing = BMAImgClass.itemLoad(path+"_BUY_on_!459@611#.png",path+"_BUY_push_!459@611#.png",459f,189f,this,"Popup_button_Callback");
			
			Popup_menu = CCMenu.menu(Popup_billing);
		}
		else if(Index == POPUP_RESTORE)
		{
			// restore 버튼
			Popup_Restore = BMAImgClass.itemLoad(path+"_RESTORE_on_!459@611#.png",path+"_RESTORE_push_!459@611#.png",459f,189f,this,"Popup_button_Callback");
			
			Popup_menu = CCMenu.menu(Popup_Restore);
		}
		else if(Index == POPUP_EVENT)
		{
			// TVEvent / JOIN 버튼
			Popup_Review = BMAImgClass.itemLoad(path+"_JOIN_on_!459@611#.png",path+"_JOIN_push_!459@611#.png",459f,189f,this,"Popup_button_Callback");
			Popup_menu = CCMenu.menu(Popup_Review);
		}
		
		Popup_menu.addChild(Popup_close);
		Popup_menu.setAnchorPoint(0,1.0f);
		Popup_menu.setPosition(0,0);
		addChild(Popup_menu,COCOS2D_POPUP_BUTTON,COCOS2D_POPUP_BUTTON);
	}
	
	/**
	 * Restore path: for each package row only the first owned key is applied, checked in the order
	 * multi-pack, season, part. A failed query returns without closing the popup or refreshing
	 * buttons.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() 
	{
    public void onQueryInventoryFinished(IabResult result,
                                         Inventory inventory) 
    {
                  if (result.isFailure()) 
	                  {
	                          return;
	                  }
                  
                  // 컬럼 7: 멀티팩 키, 6: 시즌 키, 5: 파트 키, 3: 페이지 번호
                  Cursor mCursor = DBA.Get_Package_Cursor();
		    	  for(int i=0;i<mCursor.getCount();i++)
		    	  	{
		    		  	mCursor.moveToPosition(i);
		    		  	if (inventory.hasPurchase(mCursor.getString(7))) 
		    	  		{
		    		  			Purchased_the_MultiPack(mCursor.getString(7));
		    	  		}
		    		  	else if (inventory.hasPurchase(mCursor.getString(6))) 
		        		{
		    		  			Purchase_the_Season(mCursor.getString(6));
		    		  	}
		    		  	else if (inventory.hasPurchase(mCursor.getString(5))) 
		        		{
		    		  			Purchased_the_page(mCursor.getInt(3));
		    		  	}
		    	  	}
		    	// Buttons are redrawn and the popup closed only after every row has been applied.
		    	ButtonUpdata(Current_Index);
		    	Close_Popup_and_TouchEnabled();
                  mCursor.close();
                  
    }
};
/**
 * Startup check for the main view: a row where none of its three keys is owned has its page
 * purchase revoked, and owned rows are left as they are. Both outcomes end with message 0.
 */
IabHelper.QueryInventoryFinishedListener mPurchaseCheck = new IabHelper.QueryInventoryFinishedListener() 
{
    public void onQueryInventoryFinished(IabResult result,
                                         Inventory inventory) 
    {
                  if (result.isFailure()) 
                  {
                	  	  pageinitlayerHandler.sendEmptyMessage(0);
                          return;
                  }
                  
                  
                  Cursor mCursor = DBA.Get_Package_Cursor();
                  
                  for(int i=0;i<mCursor.getCount();i++)
    	  		{
    		  	mCursor.moveToPosition(i);
					if (inventory.hasPurchase(mCursor.getString(7)) == false
								&& inventory.hasPurchase(mCursor.getString(6)) == false
								&& inventory.hasPurchase(mCursor.getString(5)) == false)
							{
								Purchased_the_page_Cancel(mCursor.getInt(3));
							}
				}
		    	mCursor.close();
		    	pageinitlayerHandler.sendEmptyMessage(0);
    }
};

	/**
	 * 페이지 패키지 구매 Call from button delegate ( 키즈락 표시 )
	 * */
	public void Buy_Book()
	{
		// Needs a connection and a non-null Market_Key. The purchase is not started here; instead
		// a CCKidsLock with option 2 is added on the UI thread.
		if (Check_Network_info()&& Market_Key != null) 
		{
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
			{	
				@Override
				public void run() 
				{
					addKidsLook(2);
				}
			});
		}
		
	}
	
	
	
	public void addKidsLook(int option)
	{
		// Any previous lock is removed before a new one is added at z and tag 21000, above every
		// popup.
		removeChild(lock, true);
		if (lock != null)
		{
			lock.removeAllChildren(true);
			lock = null;
		}
		lock = new CCKidsLock();
		lock.set_BGImg(pagelayer,option);	
		addChild(lock, 21000, 21000);
	}
	
	
	/**
	 * Google Play api 결제 Call from Cocos2d Thread
	 * */
	
	public void purchaseItem()
	{
		// Launches the Google Play flow only once price data is loaded. Otherwise Sale_data is
		// asked for it, and purchaseCall with 11111 later launches the same flow for the stored
		// Market_Key.
		try
		{			
			if (m_buy_Price.Check_priceData())
			{
				containerActivity.mHelper.launchPurchaseFlow( BmaPageOption.getinstance().shareActivity, Market_Key, 10001, mPurchaseFinishedListener );	
			}
			else
			{
				m_buy_Price.Sale_data(containerActivity.mHelper, DBA,true);
			}
			
			
		}
		catch (IllegalStateException e) 
		{
			// Both catch branches pass request code 10001 with a null intent to the billing
			// helper's handleActivityResult and show the account toast.
			e.printStackTrace();
			containerActivity.mHelper.handleActivityResult(10001, Activity.RESULT_OK, null);	
			_Toast(R.string.google_account);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			containerActivity.mHelper.handleActivityResult(10001, Activity.RESULT_OK, null);	
			_Toast(R.string.google_account);
		}
		
		
	
	}
	
	/**
	 * BILLING 구매 발행물 구매 처리   해당 페이지구매시 POPUP_BILLING 타입 호출 메소드 
	 * */
	public void Popup_button_Callback(Object o) 
	{
		// Each check below is a separate if against the tapped item, not an else-if chain; a
		// button left over from an earlier popup matches only if it is the very object tapped.
		if(Popup_Restore != null && (Popup_Restore.equals(o)))
		{
			if(Check_Network_info())
			{
				CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
				{	
					@Override
					public void run() 
					{
						try
						{
							// The inventory answer arrives later in mGotInventoryListener, but the
							// popup is closed right away.
							containerActivity.mHelper.queryInventoryAsync(mGotInventoryListener);
							if(getChildByTag(COCOS2D_POPUP_BUTTON) != null)
							{
								Close_Popup_and_TouchEnabled();
							}
							if(getChildByTag(COCOS2D_POPUP) != null)
							{
								removeChildByTag(COCOS2D_POPUP,true);
							}
							_Toast(R.string.check_purchase);
						}
						catch(Exception e)
						{
							_Toast(R.string.google_account);
						}
					}
				});
			}
		}
		if(Popup_Review != null && (Popup_Review.equals(o)))
		{
			if(Check_Network_info())
			{
				try
				{
				// Only a device with an @gmail.com account opens this app's store page; the DB
				// note "event" then moves to state 2 and EVENTCALL is set.
				if(google_id_Check())
				{
					BmaPageOption.getinstance().shareActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+BmaPageOption.getinstance().shareActivity.getPackageName())));
					DBA.update_State_Note("event",2);
					EVENTCALL = true;
				}
				else 
				{
					_Toast(R.string.google_account);
				}
				}
				catch(Exception e)
				{
				
				}
			}
			
		}
		if(Popup_close != null && (Popup_close.equals(o)))
		{
			if(is_Downloading == true ||  is_all_downloading == true )
			{
				_Toast(R.string.downloading);
			}
			else
			{
				Close_Popup_and_TouchEnabled();	
			}
		}
		// The popup's buy button uses whatever Market_Key CreatePopup_Button stored, while the
		// pack, season and full buttons set their own key first.
		if(Popup_billing != null &&(o.equals(Popup_billing)))
		{
			Buy_Book();
		}
		if(PackButton != null &&(o.equals(PackButton)))
		{
			Market_Key = DBA.Get_marketKey_page(Current_Index);
			Buy_Book();
		}
		if(Popup_SEASON_billing != null && (o.equals(Popup_SEASON_billing)))
		{
			Market_Key = DBA.Get_season_marketKey_page(Current_Index);
			Buy_Book();
		}
		if(Popup_Full_billing != null && (o.equals(Popup_Full_billing)))
		{
			Market_Key = DBA.Get_multi_season_marketKey_page(Current_Index);
			Buy_Book();
		}
		
		if(Popup_Kakao != null && (o.equals(Popup_Kakao)))
		{
			Call_Kakao();
		}
	}
	

	/**
	 *  새로운 팝업 from Cocos2d
	 * */
	public void FullPackPopup(Object o) 
	{
		// Same guard as MainView; when nothing blocks, it opens the full-pack popup for the
		// current page.
		if(is_all_downloading == true || is_Downloading == true || is_Delete == true)
		{
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run() 
				{
					if(is_Delete == true)
					{
						_Toast(R.string.open_delete_button);
					}
					else
					{
						_Toast(R.string.downloading);
					}
				}
		    });
		}
		else
		{
			Create_Popup(POPUP_FULL_PACK,Current_Index);
		}
	}

	/**
	 *  새로운 팝업 from Cocos2d
	 * */
	public void PackPopup(Object o) 
	{
		// Same guard as FullPackPopup; when nothing blocks, it opens the billing popup for the
		// current page.
		if(is_all_downloading == true || is_Downloading == true || is_Delete == true )
		{
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run() 
				{
					if(is_Delete == true)
					{
						_Toast(R.string.open_delete_button);
					}
					else
					{
						_Toast(R.string.downloading);
					}
				}
		    });
		}
		else
		{
			Create_Popup(POPUP_BILLING,Current_Index);
		}
	}
	
	/**
	 * Key for the next purchase: set by popup builders and pack buttons, read by Buy_Book,
	 * purchaseItem and purchaseCall, and set to empty after a completed receipt.
	 */
	public String Market_Key;
	
	
	/**
	 * 리뷰 이벤트 후 팝업 닫기 및 버튼 갱신
	 * */
	public void REVIEW_EVENTUPDATE()
	{
			Close_Popup_and_TouchEnabled();	
			ButtonUpdata(Current_Index);
	}
	
	/**
	 * Tap button Touch disable
	 * */
	public void menuTouch_false()
	{
		// Counterpart of menuTouch_true and Close_Popup_and_TouchEnabled; each menu is checked for
		// null because the main view and the page menus are not always present together.
		if(Tab_Menu != null)
		{
			Tab_Menu.setIsTouchEnabled(false);
		}
		if(Main_menu != null)
		{
			Main_menu.setIsTouchEnabled(false);
		}
		if(m_MainView_Layer !=null)
		{
				m_MainView_Layer.setIsTouch(false);
		}
	}
	/**
	 * Popup menu Touch on / off
	 * */
	public void menePopup(boolean bool)
	{
		// Affects only the popup's own menu; the page menus are switched by menuTouch_false and
		// menuTouch_true.
		if(Popup_menu !=  null)
		{
			Popup_menu.setIsTouchEnabled(bool);
		}
	}
	/**
	 * Tap button Touch enable
	 * */
	public void menuTouch_true()
	{
		if(Tab_Menu != null)
		{
			Tab_Menu.setIsTouchEnabled(true);
		}
		if(Main_menu != null)
		{
			Main_menu.setIsTouchEnabled(true);
		}
		
		if(m_MainView_Layer !=null)
		{
				m_MainView_Layer.setIsTouch(true);
		}
	}
	/**
	 * Tap button delegate
	 * */
	public void tab_btn_Callback(Object o)
	{
		// Example: on page 7, tapping the tab whose load ID is 8 sets Current_Index to 8 and
		// rebuilds the content through Update_Page(8). Init and Input_Data are not rerun, so the
		// tab row stays.
		int Prev_Index=0;
		if(is_all_downloading == true || is_Downloading == true || is_Delete == true )
		{
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run() 
				{
					if(is_Delete == true)
					{
						_Toast(R.string.open_delete_button);
					}
					else
					{
						_Toast(R.string.downloading);
					}
				}
		    });
		}
		else
		{
			for(int i =0; i< PARTCOUNT; i++)
			{
				if(Tab_btn_list.get(i).getM_Menuimg().equals(o))
				{
					Prev_Index = Tab_btn_list.get(i).getM_Load_ID();
					Current_Index = Tab_btn_list.get(i).getM_Load_ID();
					Touch_switch(false);
					// Posts message 0 to BmaManager's LoaderHandler after 1000 ms, then rebuilds
					// the content synchronously.
					BmaManager.getInstance().LoaderHandler.sendEmptyMessageDelayed(0, (1*1000));
					Update_Page(Prev_Index);
					break;
				}
			}
			// The flags and the queue are reset after the loop even when no tab matched the tapped
			// item.
			is_Downloading = false;
			is_all_downloading = false;
			is_Delete = false;
			Down_ID_List.clear();
		}
	}
	
	public void Touch_switch(boolean bool)
	{
	}
	/**
	 *  Tap button to  change image 버튼 이미지 변환
	 * */
	public void Change_Tapimg(int page,int part)
	{
		// Replaces the text image on Tab_Menu: old images are removed and cleaned up, then one
		// image is chosen by page group and part.
		if(Tap_Btn_text_list != null)
		{
			for(CCMenuItemImage img: Tap_Btn_text_list)
			{
				Tab_Menu.removeChild(img, true);
				img.cleanup();
			}
				Tap_Btn_text_list.clear();
		}
		
		
		
		switch(page)
		{
			case 1:
			case 2:
				switch(part)
				{
					case 1:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_1p/s0_freepart1_up_!212@84#.png",212f,716f));
					break;
					
					case 2:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_1p/freepart2_up_!886@83#.png",886.f,717.f));
					break;
				}
			break;
			case 3:
			case 4:
			case 5:
				switch(part)
				{
					case 1:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_5p/s1_season1part1_up_!221@103#.png",221.f,697.f));
					break;
					
					case 2:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_5p/s1_season1part2_up_!795@105#.png",795.f,695.f));
					break;
					
					case 3:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_5p/s1_season1part3_up_!969@87#.png",969.f,713.f));
					break;
				}
			break;
			
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
				switch(part)
				{
					case 1:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_17p/s2_season2_4part1_up_!128@103#.png",128.f,697.f));
					break;
					
					case 2:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_17p/s2_season2_4part2_up_!303@111#.png",303.f,689.f));
					break;
					
					case 3:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_17p/s2_season2_4part3_up_!795@105#.png",795.f,695.f));
					break;
					
					case 4:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_17p/s2_season2_4part4_up_!969@87#.png",969.f,713.f));
					break;
				}
			break;
			
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34: 
			case 35:
			case 36:
			case 37:
				switch(part)
				{
					case 1:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_37p/s3_season5_9part1_up_!133@53#.png",133.f,747.f));
					break;
					
					case 2:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_37p/s3_season5_9part2_up_!306@99#.png",306.f,701.f));
					break;
					
					case 3:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_37p/s3_season5_9part3_up_!799@78#.png",799.f,722.f));
					break;
					
					case 4:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_37p/s3_season5_9part4_up_!974@94#.png",974.f,706.f));
					break;
				}
			break;
			
			case 38:                
			case 39:
			case 40:
			case 41:
				switch(part)
				{
					case 1:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_41p/s4_season10part1_up_!128@84#.png",128.f,716.f));
					break;
					
					case 2:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_41p/s4_season10part2_up_!306@71#.png",306.f,729.f));
					break;
					
					case 3:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_41p/s4_season10part3_up_!799@83#.png",799.f,717.f));
					break;
					
					case 4:
						Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap_41p/s4_season10part4_up_!974@98#.png",974.f,702.f));
					break;
				}
			break;

		}
		Tab_Menu.addChild(Tap_Btn_text_list.get(0));
	}
	
	public void buy_btn_Callback(Object o)
	{
		// Acts only while the current page is unbought; it opens the billing popup unless a
		// download or delete mode blocks it.
		if(DBA.GetPackage_state(Current_Index) == false)
		{
			if ( is_Downloading != true&& is_all_downloading != true)
			{
				if(is_Delete == true)
				{
					_Toast(R.string.open_delete_button);
				}
				else
				{
					Create_Popup(POPUP_BILLING,0);
				}
			}
			else
			{
				_Toast(R.string.downloading);
			}
		}
	}

	/**
	 * getApplicationInfo throws when the other app's package is missing, which marks it as not
	 * installed. If it is installed and no download is running, it is launched and this activity
	 * finishes and kills its process; if not, its store page opens when online.
	 */
	public void GO_App(Object arg0)
	{
		PackageManager packageManager = BmaPageOption.getinstance().shareActivity.getPackageManager();
		 boolean intstall_check = true;
		 try
		 {
			 packageManager.getApplicationInfo("taltemex.cont.chloes_eng", PackageManager.GET_META_DATA);
		   	
		 }
		 catch(Exception e)
		 {
			 intstall_check = false;
		 }
		 if (intstall_check == true)
		 {
			 if ( pagelayer.is_Downloading != true && pagelayer.is_all_downloading != true ) 
			 {
				 CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
					{	
						@Override
						public void run() 
						{
							BmaPageOption.getinstance().shareActivity.startActivity(new Intent(BmaPageOption.getinstance().shareActivity.getApplicationContext().getPackageManager().getLaunchIntentForPackage("taltemex.cont.chloes_eng")));
							
					       	BmaPageOption.getinstance().shareActivity.finish();

					       	android.os.Process.killProcess(android.os.Process.myPid());
						}
					});
			
			 }
			 else
			 {
				 _Toast(R.string.downloading);
			 }
		 }
		 else 
		 {
			 if(Check_Network_info())
			 {
				 if ( pagelayer.is_Downloading != true && pagelayer.is_all_downloading != true ) 
				 {
					 CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
						{	
							@Override
							public void run() 
							{
								BmaPageOption.getinstance().shareActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"taltemex.cont.chloes_eng")));
							}
						});
				 }
				 else
				 {
					 _Toast(R.string.downloading);
				 }
			 }
		 }
	}
	
	/**
	 * Flips the static flag and swaps both images to match; button_Callback reads the flag when a
	 * movie is opened.
	 */
	public void continuousPlay_btn_Callback(Object object)
	{
		
		if(is_all_play)
		{
			is_all_play = false;
			btn_All_play.setNormalImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_play_off.png"));
			btn_All_play.setSelectedImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_play_off.png"));
		}
		else
		{
			is_all_play = true;
			btn_All_play.setNormalImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_play_on.png"));
			btn_All_play.setSelectedImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_play_on.png"));
		}
		
	}
	//All Download 받기 
	public void allDownload_btn_Callback(Object object)
	{

		// Any delete selection is dropped first, so a bulk download never starts while delete mode
		// is on.
		if(is_Delete)
		{
			btn_Delete.setNormalImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/delete_off.png"));
			btn_Delete.setSelectedImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/delete_off.png"));
			is_Delete = false;
			for(int i =0; i<Part_list.Bi.size() ;i++ )
			{
				Part_list.Bi.get(i).selected = false;
				Part_list.Bi.get(i).switch_deleteOn(false);
			}
			
		}
		// During a bulk download the button asks whether to cancel it. During single downloads it
		// asks whether to cancel them and start a bulk download instead.
		if ( is_all_downloading == true  )
		{
			if (is_Popup != true)
			{
				is_Popup = true;
				CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run() 
					{
						AlertDialog.Builder dialog = new AlertDialog.Builder( containerActivity );
						dialog.setMessage(R.string.alldownload_cancle)
						.setOnCancelListener( new DialogInterface.OnCancelListener()
						{
							@Override
							public void onCancel( DialogInterface paramDialogInterface ) 
							{
								paramDialogInterface.dismiss();
								is_Popup = false;
							}
						})
						.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick(DialogInterface paramDialogInterface, int paramInt)
							{
								Cancel_AllDownload();
								btn_All_download.setNormalImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_down_off.png"));
								btn_All_download.setSelectedImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_down_off.png"));
								is_Popup = false;
							}
						} )
						.setNegativeButton( R.string.no, new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick( DialogInterface dialog, int which ) 
							{
								dialog.dismiss();
								is_Popup = false;
							}
						} );
							dialog.show();
					}
		    });
			}
		}	
		else if(  is_Downloading == true )
		{
			
			if (is_Popup != true)
			{
				
				is_Popup = true;
				CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run() 
					{
						AlertDialog.Builder dialog = new AlertDialog.Builder( containerActivity );
							
						dialog.setMessage(R.string.download_cancle_and_alldownload)
						.setOnCancelListener( new DialogInterface.OnCancelListener()
						{
							@Override
							public void onCancel( DialogInterface paramDialogInterface ) 
							{
								paramDialogInterface.dismiss();
								is_Popup = false;
							}
						})
						.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick( DialogInterface paramDialogInterface, int paramInt )
							{ 
								if(Check_Network_info())
								{
									// Cancel_AllDownload cancels entries in downloading or waiting
									// state and clears both flags, and the queue is emptied before
									// the bulk download starts.
									Cancel_AllDownload();
									Down_ID_List.clear();
									Start_AllDownload();
									btn_All_download.setNormalImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_down_on.png"));
									btn_All_download.setSelectedImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_down_on.png"));
								}
								is_Popup = false;
								
							}
						} )
						.setNegativeButton( R.string.no, new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick( DialogInterface dialog, int which ) 
							{
								dialog.dismiss();
								is_Popup = false;
							}
						} );
							dialog.show();
					}
				});
			}
				

		}
		//Download 버튼
		else if (Check_Network_info())
		{
			 // Starts only when the DB counts at least one entry in download state on this page;
			 // otherwise it reports that every file is already there.
			 if(DBA.GetState_DownloadCount(Current_Index,BUTTON_STATE_DOWNLOAD) != 0)
			 {
				 Start_AllDownload();
				 btn_All_download.setNormalImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_down_on.png"));
				 btn_All_download.setSelectedImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_down_on.png"));
			 }
			 else
			 {
					_Toast(R.string.allfile_exist);
			 }
			  
		}
		
		
	}
	
	/**
	 * Works in two steps. The first tap enters delete mode if the page has content in play state.
	 * A later tap with items selected asks for confirmation and then adds a CCKidsLock with option
	 * 1, and with nothing selected it just leaves delete mode.
	 */
	public void delete_btn_Callback(Object object)
	{
		
		if( is_Downloading != true&&is_all_downloading != true)
		{
			if(is_Delete )
			{	
				boolean nothing_selected = true;	
				for( int i=0; i<Part_list.Bi.size(); i++)
				{
					if( Part_list.Bi.get(i).selected == true)
					{
						nothing_selected = false;
						break;
					}
				}
				if(nothing_selected == true)
				{
					btn_Delete.setNormalImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/delete_off.png"));
					btn_Delete.setSelectedImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/delete_off.png"));
					is_Delete = false;
					return;
				}
				if ( is_Popup != true)
				{
					is_Popup = true;
					CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
					{
						@Override
						public void run() 
						{
							AlertDialog.Builder dialog = new AlertDialog.Builder( containerActivity );
							dialog.setMessage(R.string.deletefiles)
							.setOnCancelListener( new DialogInterface.OnCancelListener()
							{
								@Override
								public void onCancel( DialogInterface paramDialogInterface ) 
								{
								    is_Popup = false;
								}
							})
							.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() 
							{
								@Override
								public void onClick( DialogInterface paramDialogInterface, int paramInt ) 
								{
									addKidsLook(1);
								}
							})
							.setNegativeButton( R.string.cancel, new DialogInterface.OnClickListener() 
							{
								@Override
								public void onClick( DialogInterface dialog, int which )
								{
									is_Popup = false;
								}
							} );
							dialog.show();
						}
			    	});
				}
			}
			else
			{   
				if(DBA.GetState_Count(Current_Index, BUTTON_STATE_PLAY)==0)
				{
					_Toast(R.string.deletefilesnothing);
				}
				else
				{
					is_Delete = true;
					btn_Delete.setNormalImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/delete_on.png"));
					btn_Delete.setSelectedImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/delete_on.png"));
					for( int i=0; i<Part_list.Bi.size(); i++)
					{
						Part_list.Bi.get(i).selected = false;
					}
				
				}
			
			}
		}
		else
		{
			_Toast(R.string.downloading);
		}
		
	}
	// 컨텐츠 버튼 delegate ( 구매 / 다운로드 / 삭제 선택 / 실행 )
	public void button_Callback(Object oj) 
	{
		// A tapped cancel button is located by its position in btn_download_cancle_list, and that
		// position is used as the Part_list.Bi index.
		if(Part_list.btn_download_cancle_list.contains(oj))
		{
			 int index = Part_list.btn_download_cancle_list.indexOf(oj);
			 Part_list.Bi.get(index).cancel_Download();
		}
			
			if(Item_Btn_List != null)
			{
				// Content buttons map to Part_list.Bi by position, because Update_Page and
				// ButtonUpdata add them in that order.
				if(Item_Btn_List.contains(oj))
				{
					int index = Item_Btn_List.indexOf(oj);
					// During a bulk download, tapping the item being downloaded opens the
					// bulk-cancel dialog; any other item only shows a toast.
					if(is_all_downloading)
					{
						if( Part_list.Bi.get(index).state == part_info_class.MOVIE_STATE.DOWNLOADING) // download progress
						{
							allDownload_btn_Callback(null);
						}
						else
						{
							_Toast(R.string.downloading);
						}
					}
					else
					{
						//   다운로드 구매 필요 상태
						if(Part_list.Bi.get(index).state == part_info_class.MOVIE_STATE.NOT_PURCHASED)
						{		
							if(is_Downloading)
							{
								_Toast(R.string.downloading);
							}
							else
							{
								// Pages 0 and 1 open the event popup, and every other page opens
								// the billing popup for this item.
								switch(Current_Index)
								{
									case 0: //MAINVIEW
									case 1:
										Create_Popup(POPUP_EVENT,1);
									break;
									case 2:
									case 3:
									case 4:
									case 5:
									case 6:
									case 7:
									case 8:
									case 9:
									case 10:
									case 11:
									case 12:
									  
										Create_Popup(POPUP_BILLING,index);

									break;
	
									default:
										Create_Popup(POPUP_BILLING,index);
									break;
								}
							}
							
						}
						else if(Part_list.Bi.get(index).state == part_info_class.MOVIE_STATE.PURCHASED)
						// 파일이 다운로드 되지 않은 경우 
						{
								// In delete mode, a purchased item whose cache folder is empty or
								// missing cannot be selected; the toast is shown and the tap ends
								// here.
								if (is_Delete==true)
							 {
								File chekck = new File(Part_list.Bi.get(index).Cache_folder + Part_list.Bi.get(index).bundle_Name +"/");
								if (chekck.list() != null)
								{
									if(chekck.list().length < 1)
									{
										_Toast(R.string.open_delete_button_message);
										return;
									}
								}
								else
								{
									if(chekck.isDirectory()==false)
									{
										_Toast(R.string.open_delete_button_message);
										return;
									}
								}
								
							}
							// If a download is already running, this item joins the queue with a
							// waiting bar. Otherwise it starts now and calls
							// PowerControl.disableSleep, and Next_Download calls enableSleep once
							// the queue is empty.
							if(is_Downloading)
							{
						
								
								Down_ID_List.add(index);
								Part_list.Bi.get(index).add_DownloadProgressBar(false,true);
								Part_list.Bi.get(index).switch_downloadable(false);
							}
							else if(Check_Network_info())
							{
								is_Downloading = true;
								Down_ID_List.add(index);
								Part_list.Bi.get(index).start_download();
								PowerControl.disableSleep(true);
							}

						}
						else if(Part_list.Bi.get(index).state == part_info_class.MOVIE_STATE.DOWNLOADING)
						{
							Cancel_singleDownload(index);
						}
						else if(Part_list.Bi.get(index).state == part_info_class.MOVIE_STATE.WAITING_FOR_DOWNLOAD)
						{
							// remove(int) on a List<Integer> removes by position, so the position
							// from indexOf is passed; passing index itself would remove whatever
							// sits at that position.
							Down_ID_List.remove(Down_ID_List.indexOf(index));
							Part_list.Bi.get(index).remove_DownloadProgressBar();
							Part_list.Bi.get(index).switch_downloadable(true);
							Part_list.Bi.get(index).state = part_info_class.MOVIE_STATE.PURCHASED;

							
						}
						// 기타 File 실행
						else
						{
							// 삭제 선택 토글
							if(is_Delete == true)
							{
								// Items whose market key is "play" are refused in delete mode, and
								// any other item toggles its selection and delete mark.
								if(DBA.GetBundle_markey(Current_Index, index).equals("play"))
								{
									_Toast(R.string.no_content_deletefiles);
								}
								else
								{
								
										if(Part_list.Bi.get(index).selected)
										{
											Part_list.Bi.get(index).switch_deleteOn(false);
											Part_list.Bi.get(index).selected = false;
											
										}
										else
										{
												Part_list.Bi.get(index).switch_deleteOn(true);
												Part_list.Bi.get(index).selected = true;	
										}
								
								}
								
								
							}
							else
							{
								// Opening needs the unpacked cache folder. When the folder is
								// missing, the DB state goes back to download and the buttons are
								// redrawn.
								File isFile = new File(Part_list.Bi.get(index).Cache_folder + Part_list.Bi.get(index).bundle_Name +"/");
							
								if ( isFile.isDirectory() == true )
								{
									if ( is_Downloading == true ) 
									{
										_Toast(R.string.downloading);
									}
									else
									{
										if(Part_list.Button_type.get(index).equals(INTERACTION_BOOK))	
										{
											SoundManager.getinstance().ReleaseBGM();
											// Interaction content starts the bma activity with the
											// .bundle path, after the page index and a runview
											// flag are committed to the "pref" preferences.
											Intent i = new Intent(BmaPageOption.getinstance().shareActivity.getApplicationContext(),bma.class);
											String full_path = Part_list.Bi.get(index).Cache_folder + Part_list.Bi.get(index).bundle_Name +"/"+
											Part_list.Bi.get(index).bundle_Name +".bundle";
											i.putExtra("bundlename", full_path);
											SharedPreferences pref = BmaPageOption.getinstance().shareActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
											SharedPreferences.Editor editor = pref.edit();
											editor.putInt("Current_Page", Current_Index);
											editor.putBoolean("runview", true);
											editor.commit();
											editor.clear();
											BmaPageOption.getinstance().shareActivity.startActivity(i);
										}
										else if(Part_list.Button_type.get(index).equals(MOVIE_BOOK))
										{
											// Continuous play joins this item and every later item
											// whose DB state is play, each path followed by a
											// comma. Tapping index 1 when items 1 and 3 are
											// playable gives "<b1>/<b1>.mp4,<b3>/<b3>.mp4," under
											// the cache folder.
											if(is_all_play)
											{
												String Real_Path= "";
												int i=index;
												String full_path = "";
												for(i=index; i<Part_list.Bi.size() ;i++)
												{
													if(DBA.GetBundle_State(Current_Index, i)==BUTTON_STATE_PLAY)
													{
														 full_path = Part_list.Bi.get(i).Cache_folder + Part_list.Bi.get(i).bundle_Name +"/"+
																		Part_list.Bi.get(i).bundle_Name +".mp4";
														 Real_Path += full_path;
														 Real_Path += ",";
													}
												}
												containerActivity.MoviePath = Real_Path;
											
											}
											else
											{
												String full_path = Part_list.Bi.get(index).Cache_folder + Part_list.Bi.get(index).bundle_Name +"/"+
														Part_list.Bi.get(index).bundle_Name +".mp4";
												containerActivity.MoviePath = full_path;
											}
											// Movies are handed to another screen through
											// MoviePath and VIDEO_PAGE. This layer is hidden,
											// not removed.
											setVisible(false);
											BmaManager.getInstance().SetCurWnd(BmaPageOption.VIDEO_PAGE,true);
										}
									}
								}
								else
								{
									_Toast(R.string.deleted_content);
									DBA.update_State_Note(DBA.GetBundle_id(Current_Index, index) , BUTTON_STATE_DOWNLOAD);
									ButtonUpdata(Current_Index);
								}
							
							}
						}					
					}
				}
			}
	
	}
	/**
	 * Only pages 2 and 3 are handled, and any other page leaves the text list empty. Both images
	 * get their animation, even the one that is not added to Tab_Menu.
	 */
	public void tapbuttonActionSet(int pageNum) 
	{
			
		if(Tap_Btn_text_list != null)
		{
			for(int i=0; i < Tap_Btn_text_list.size(); i++)
			{
				Tab_Menu.removeChild(Tap_Btn_text_list.get(i),true);
				Tap_Btn_text_list.get(i).stopAllActions();
				Tap_Btn_text_list.get(i).cleanup();
			}
			Tap_Btn_text_list.removeAll(Tap_Btn_text_list);
			Tap_Btn_text_list.clear();
		}
		
		switch(pageNum)// 해당 뷰 index
		{
			case 2:
				Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap1_button_!55@361#.png",55.f,439.f));
				Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap2_button_!220@313#.png",220.f,487.f));
		
				
				for(int i=0; i< Tap_Btn_text_list.size(); i++)
				{
					if(i != 0)// 0번은 Current page 제외
					{
						Tab_Menu.addChild(Tap_Btn_text_list.get(i),Tap_Btn_text_list.size()-i,Tap_Btn_text_list.size()-i);
					}
				}

				Tab_btn_list.get(0).getM_Menuimg().setVisible(false);
				Tab_btn_list.get(1).getM_Menuimg().setVisible(true);
				Tap_Btn_text_list.get(0).runAction(btn_Animation(0));
				Tap_Btn_text_list.get(1).runAction(btn_Animation(1));
				
			break;
			case 3:
				Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap1_button_!55@361#.png",55.f,439.f));
				Tap_Btn_text_list.add(BMAImgClass.itemLoad("image_src/Button/tab_button/tap2_button_!220@313#.png",220.f,487.f));

				for(int i=0; i< Tap_Btn_text_list.size(); i++)
				{
					if(i !=1)
					{
						Tab_Menu.addChild(Tap_Btn_text_list.get(i),Tap_Btn_text_list.size()-i,Tap_Btn_text_list.size()-i);
					}
				}
				Tab_btn_list.get(0).getM_Menuimg().setVisible(true);
				Tab_btn_list.get(1).getM_Menuimg().setVisible(false);
				Tap_Btn_text_list.get(0).runAction(btn_Animation(0));
				Tap_Btn_text_list.get(1).runAction(btn_Animation(1));
			break;
		}
	}
	
	/**
	 * Cases 0 and 1 both repeat every 1.4 s (0+0.4+1 and 1+0.4+0) with the jump one second apart,
	 * so the two bounce in turn. Cases 2 and 3 both repeat every 5.4 s with the shake one second
	 * apart. Any other index returns null.
	 */
	public CCAction btn_Animation(int index)
	{
		CCRepeatForever action = null;
		switch(index)
		{
		case 0:
			action = CCRepeatForever.action(CCSequence.actions(CCDelayTime.action(0f),CCJumpBy.action(0.4f,CGPoint.ccp(0,0),-5,2),CCDelayTime.action(1f)));
		break;
		case 1:
			action = CCRepeatForever.action(CCSequence.actions(CCDelayTime.action(1f),CCJumpBy.action(0.4f,CGPoint.ccp(0,0),-5,2),CCDelayTime.action(0f)));
		break;
		case 2:
			action = CCRepeatForever.action(CCSequence.actions(CCDelayTime.action(3f),CCMoveBy.action(0.1f,CGPoint.ccp(-15,0)),CCMoveBy.action(0.3f,CGPoint.ccp(15,0)),CCDelayTime.action(2f)));
		break;
		case 3:
			action = CCRepeatForever.action(CCSequence.actions(CCDelayTime.action(4f),CCMoveBy.action(0.1f,CGPoint.ccp(-15,0)),CCMoveBy.action(0.3f,CGPoint.ccp(15,0)),CCDelayTime.action(1f)));
		break;
		}
		return action;
	}
	
	/**
	 * In single mode, every queued download is cancelled and the queue emptied. In all-download
	 * mode, everything is cancelled through Cancel_AllDownload.
	 */
	public void All_Cancel()
	{
		if( is_all_downloading == true )
		{
			btn_All_download.setNormalImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_down_off.png"));
			btn_All_download.setSelectedImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_down_off.png"));
			Cancel_AllDownload();
		}
		else
		{
			is_Downloading = false;
			
			for(int i=0; i< Down_ID_List.size(); i++)
			{
				Part_list.Bi.get(Down_ID_List.get(i)).cancel_Download();
			}
			Down_ID_List.clear();
		}
	}
	
	
	/**
	 * Every content button is re-enabled. Only selected entries lose their files and go back to DB
	 * state download and PURCHASED.
	 */
	public void Delete_Contents()
	{
		btn_Delete.setNormalImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/delete_off.png"));
		btn_Delete.setSelectedImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/delete_off.png"));
		is_Delete = false;
		is_Popup = false;
		for(int i =0; i< Part_list.Bi.size(); i++)
		{
			Part_list.Bi.get(i).btn_movie.setIsEnabled(true);
			if(Part_list.Bi.get(i).selected == true)
			{
				Part_list.Bi.get(i).switch_deleteOn(false);
				Part_list.Bi.get(i).switch_downloadable(true);
				DBA.update_State_Note(DBA.GetBundle_id(Current_Index, i) , BUTTON_STATE_DOWNLOAD);
				Part_list.Bi.get(i).selected = false;
				Part_list.Bi.get(i).state = part_info_class.MOVIE_STATE.PURCHASED;
				DeleteDir(Cache_folder+"/"+ Part_list.Bi.get(i).bundle_Name);
			}
		}
	}
	
	/**
	 * Deletes children depth first and then the folder itself. listFiles returns null when the
	 * path is not a directory; the loop's NullPointerException is caught and nothing is removed.
	 */
	public void DeleteDir(String path) 
	{
		File file = new File(path);
		
		  File[] childFileList = file.listFiles();
		  
		  try 
		  {
			  for(File childFile : childFileList)
			  {
				  if(childFile.isDirectory()) 
				  {
					  DeleteDir(childFile.getAbsolutePath()); 
				  }
				  else
				  {
					  childFile.delete();
				  }
			  }
			  
			  file.delete();

		  }
		  catch(NullPointerException e)
		  {
				e.printStackTrace();
		  }
		}
	
	/**
	 * Confirming cancels the item and passes its index to Next_Download, which takes it out of the
	 * queue and starts the next one.
	 */
	public void Cancel_singleDownload(int content_index)
	{
		if (is_Popup != true)
		{
			is_Popup = true;
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run() 
				{
					AlertDialog.Builder dialog = new AlertDialog.Builder( containerActivity );
						
					dialog.setMessage(R.string.download_cancle)
					.setOnCancelListener( new DialogInterface.OnCancelListener()
					{
						@Override
						public void onCancel( DialogInterface paramDialogInterface ) 
						{
							is_Popup = false;
						}
					})
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface paramDialogInterface, int paramInt)
						{
							Part_list.Bi.get(content_index).cancel_Download();
							Next_Download(content_index);
							is_Popup = false;
						}
					} )
					.setNegativeButton( R.string.cancel, new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick( DialogInterface dialog, int which ) 
						{
							is_Popup = false;
						}
					} );
					dialog.show();
				}
			});
		}
	}
	
	// All Download 시 다음 컨텐츠 다운로드 관리 
	public void Next_All_Download(int now_index)
	{
		// Scans forward from the index that just finished, so only later waiting items are
		// started. When none is left, bulk mode ends, the button turns off, a toast reports
		// completion and sleep is allowed again.
		if( is_all_downloading == true )
		{
			for(int i=now_index+1; i< Part_list.Bi.size(); i++)
			{
				if(Part_list.Bi.get(i).state == part_info_class.MOVIE_STATE.WAITING_FOR_DOWNLOAD)
				{
					if(Check_Network_info())
					{
						Part_list.Bi.get(i).start_download();
					}
					return;
				}

			}
			is_all_downloading = false;
			is_Downloading = false;
			btn_All_download.setNormalImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_down_off.png"));
			btn_All_download.setSelectedImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_down_off.png"));
			
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run() 
				{
					_Toast(R.string.all_download_complete);
				}
		    });
			PowerControl.enableSleep();
		}
	}
	
	public void Next_Download(int now_index)
	{
		
		try
		{
		// Example: with queue [3, 5] and now_index 3, the queue becomes [5] and item 5 starts,
		// while an emptied queue ends single-download mode. An index missing from the queue makes
		// indexOf return -1 and remove throw, and the catch turns that into a full reset.
		Down_ID_List.remove(Down_ID_List.indexOf(now_index));
		if(Down_ID_List.size() >= 1)
		{
			if(Check_Network_info())
			{
				is_Downloading = true;
				Part_list.Bi.get(Down_ID_List.get(0)).start_download();
			}
		}
		else if(Down_ID_List.size() == 0)
		{
			is_Downloading = false;
			PowerControl.enableSleep();
		}
		}
		catch(Exception e)
		{
				PowerControl.enableSleep();
				Down_ID_List.clear();
				is_Downloading = false;
				is_all_downloading = false;
			
		}
	}
	
	public void Cancel_AllDownload()
	{
		is_Downloading = false;
		is_all_downloading = false;
		for( int i=0; i<Part_list.Bi.size(); i++ )
		{
			if( Part_list.Bi.get(i).state == part_info_class.MOVIE_STATE.DOWNLOADING || Part_list.Bi.get(i).state == part_info_class.MOVIE_STATE.WAITING_FOR_DOWNLOAD)
				Part_list.Bi.get(i).cancel_Download();                               
		}
		PowerControl.enableSleep();
	}
	
	/**
	 * Each PURCHASED entry is marked: the first with add_DownloadProgressBar(true, false), the
	 * rest with (false, false), and all with switch_downloadable(false). Only the first is
	 * started, and Next_All_Download moves on from there. States PLAY, PURCHASED, NOT_PURCHASED,
	 * PURCHASED start index 1 and also mark index 3.
	 */
	public void Start_AllDownload()
	{
		// Checks the DB count first; a count of zero shows the all-files toast and turns the
		// button image off.
		if(DBA.GetState_Count(Current_Index,BUTTON_STATE_DOWNLOAD) != 0)
		{
			int download_start_index = -1;
			for( int i=0; i< Part_list.Bi.size(); i++ )
			{
				if( Part_list.Bi.get(i).state == part_info_class.MOVIE_STATE.PURCHASED)
				{
					if(download_start_index == -1)
					{
						download_start_index =i;
						Part_list.Bi.get(i).add_DownloadProgressBar(true, false);
					}else
					{
						Part_list.Bi.get(i).add_DownloadProgressBar(false, false);
						
					}
					Part_list.Bi.get(i).switch_downloadable(false);
				}
			}
			
			if(download_start_index != -1)
			{
				if(Check_Network_info())
				{
						is_all_downloading = true;
						Part_list.Bi.get(download_start_index).start_download();
						PowerControl.disableSleep(true);
				}
			}
		}
		else
		{
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
			{	
				@Override
				public void run() 
				{
					Toast.makeText(CCDirector.sharedDirector().getActivity(), R.string.allfile_exist, Toast.LENGTH_SHORT).show();
					btn_All_download.setNormalImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_down_off.png"));
					btn_All_download.setSelectedImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/all_down_off.png"));
				}
			});
			
		}
	
		
	}
	public boolean isonEnterTransitionDidFinish = false;
	@Override
	public void onEnterTransitionDidFinish() 
	{
		super.onEnterTransitionDidFinish();
		try
		{
			// Touch is turned on only after the transition ends, and music restarts when a splash
			// exists and the sound manager's play flag is set.
			setIsTouchEnabled(true);
			isonEnterTransitionDidFinish = true;
			if(BmaPageOption.getinstance().shareSplash != null)
			{
				if(SoundManager.getinstance().Is_play() == true)
				{
					SoundManager.getinstance().playBGM();
				}
			}
			System.gc();
		}
		catch(Exception e)
		{
			
		}
	}
	
	public void Purchase_the_Season(String martkey)
	{
		DBA.update_season_pack(martkey);
	}
	
	/**
	 * Marks the page package as bought, then sets DB state 2 on each row of that page whose column
	 * 2 is 1 and whose key is not free, event or play.
	 */
	public void Purchased_the_page(int page)
	{
		DBA.update_Package(page); // 페이지 구매 상태 업데이트 
		Cursor cur = DBA.GetPage(page);
		cur.moveToFirst();
			for(int i=0; i<cur.getCount();i++) // 모든 페이지 
			{
				cur.moveToPosition(i);
				// 컬럼 2: 결제 버튼, 5: market key, 0: id
				if(cur.getInt(2)==1 && cur.getString(5).equals("free") == false && cur.getString(5).equals("event") == false && cur.getString(5).equals("play") == false)
				{
					DBA.update_State_Note(cur.getInt(0), 2);
				}
			}
		cur.close();
		
	}
	


	
	/**
	 * Redraws each button image without animation and adds only nodes that Main_menu does not
	 * already hold, so it can run repeatedly after purchases or restores.
	 */
	public void ButtonUpdata(int current)// 파일 download 상태 업데이트
	{
		if(Part_list != null)
		{
			for(int i=0; i<Part_list.Bi.size();i++)
				{
					Part_list.Bi.get(i).set_nonAction_Set_Movie_Btn_img(Current_Index,i);
					if(Main_menu.getChildren().contains(Part_list.Bi.get(i).btn_movie) == false) // add custom button img
					{
						Main_menu.addChild(Part_list.Bi.get(i).btn_movie);
						Item_Btn_List.add(Part_list.Bi.get(i).btn_movie);
					}
					
					if(Part_list.Bi.get(i).state == part_info_class.MOVIE_STATE.DOWNLOADING)// download progress
					{
						if(Main_menu.getChildren().contains(Part_list.Bi.get(i)._ProgressBar) == false)
						{
							Main_menu.addChild(Part_list.Bi.get(i)._ProgressBar);
						}
						if(Main_menu.getChildren().contains(Part_list.Bi.get(i)._ProgressBar_gauge) == false)
						{
							Main_menu.addChild(Part_list.Bi.get(i)._ProgressBar_gauge);
						}
						if(Main_menu.getChildren().contains(Part_list.Bi.get(i).btn_cancel_download) == false)
						{
							Main_menu.addChild(Part_list.Bi.get(i).btn_cancel_download);
						}
					}
					else if(Part_list.Bi.get(i).state == part_info_class.MOVIE_STATE.WAITING_FOR_DOWNLOAD)
					{
						if(Main_menu.getChildren().contains(Part_list.Bi.get(i)._ProgressBar) == false)
						{
							Main_menu.addChild(Part_list.Bi.get(i)._ProgressBar);
						}
						if(Main_menu.getChildren().contains(Part_list.Bi.get(i)._ProgressBar_gauge) == false)
						{
							Main_menu.addChild(Part_list.Bi.get(i)._ProgressBar_gauge);
						}
					}
				}
		}
		setPackbutton(Current_Index);
	}

	public void Purchased_the_All()
	{
		DBA.update_AllPackage();
	}

	public void Purchased_the_MultiPack(String key)

	{
		DBA.update_multi_package(key);
		
	}
	/**
	 * Acts only when the DB state for the key is 1. That row moves to state 2, and each entry with
	 * the same market key redraws its button.
	 */
	public void Purchased_the_bundle(String ItemID)
	{
		if(getChildByTag(COCOS2D_POPUP_BUTTON) != null)
		{
			Close_Popup_and_TouchEnabled();
		}
			if(DBA.Get_marketkey_state(ItemID)== 1)
			{
				DBA.update_State_Note(DBA.Get_Id_marketkey(ItemID) , 2);
				for(int i=0; i< Part_list.Bi.size() ; i++)
				{
					if(Part_list.Bi.get(i).Market_key.equals(ItemID))
					{
							Part_list.Bi.get(i).Set_Movie_Btn_img_alone(Current_Index,i);
					}
				}
			}		
	}
	
	/**
	 * Rows whose column 2 is not 1, apart from free, event and play keys, go back to state 1 after
	 * the page package is cancelled.
	 */
	public void Purchased_the_page_Cancel(int page)
	{
		DBA.update_Package_Cancel(page);
		Cursor cur = DBA.GetPage(page);
		cur.moveToFirst();
		for(int i=0; i<cur.getCount();i++) // 모든 페이지
		{
			cur.moveToPosition(i);
			if(cur.getInt(2)!=1 
			&& cur.getString(5).equals("free") == false 
			&& cur.getString(5).equals("event") == false
			&& cur.getString(5).equals("play") == false)
			{
				DBA.update_State_Note(cur.getInt(0), 1);
			}
		}
		cur.close();
	}
	public void Purchased_the_All_Cancel()
	{
		DBA.update_AllPackage_Cancel();
	}
	public void Purchased_the_bundle_Cancel(String ItemID)
	{
		DBA.update_State_Note(DBA.Get_Id_marketkey(ItemID) , 1);
	}
	/**
	 * Undoes Create_Popup: both popup layers are removed by tag, and touch returns to every menu
	 * that exists.
	 */
	public void Close_Popup_and_TouchEnabled()
	{
		removeChildByTag(COCOS2D_POPUP_BUTTON,true);
		removeChildByTag(COCOS2D_POPUP,true);
		if(Main_menu != null)
		{
		     Main_menu.setIsTouchEnabled(true);
		}
		if(Tab_Menu != null)
		{
			Tab_Menu.setIsTouchEnabled(true);
		}
		if(m_MainView_Layer != null)
		{
			m_MainView_Layer.setIsTouch(true);
		}
	}
	/** ------- cc toast 인터페이스 ---------**/
	public void _Toast(final int resID)
	{
		// The toast is shown through runOnUiThread, so this can be called from the cocos2d thread
		// or from a billing callback.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
		{	
			@Override
			public void run() 
			{
				Toast.makeText(CCDirector.sharedDirector().getActivity(), resID, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public boolean Check_Network_info()
	{
		// True only when the active network reports CONNECTED. With no active network the toast is
		// skipped during first start, and any other state always shows it.
		boolean Check = false;
		ConnectivityManager connect = (ConnectivityManager) BmaPageOption.getinstance().shareActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connect.getActiveNetworkInfo() == null)
		{
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
			{	
				@Override
				public void run() 
				{
					if(ContainerActivity.check_first_start == false)
					{
						Toast.makeText(CCDirector.sharedDirector().getActivity(), R.string.network_check, Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
		else
		{
			if(connect.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED)
			{
				Check = true;
			}
			else
			{
				_Toast(R.string.network_check);
			}
		}
		return Check;
	}
	
	/** 키즈락 또는 팝업이 열려 있으면 닫고 true 반환 **/
	@Override
	public boolean onCloasePopup()
	{
		// Back handling: an open lock is closed first, otherwise an open popup goes through the
		// close-button path and the method returns true. It returns false when nothing was open or
		// an exception was thrown.
		try
		{
			if(getChildren().contains(lock))
			{
				removeChild(lock, true);
				lock.removeSelf();
				lock = null;
				return true;
			}
			if(getChildByTag(COCOS2D_POPUP) != null)
			{
				Popup_button_Callback(Popup_close);
				return true;
			}
		}
		catch(Exception e)
		{
		}
		return false;
	}
	
	@Override
	public void interfaceReceipt_Complete(int value, String key) 
	{
		// Only value 1000 is handled. It applies the key, redraws buttons, closes the popup and
		// empties Market_Key, so a later purchaseCall does nothing until a new key is set.
		switch (value) 
		{
		case 1000: // Purchaes

			purchase_updata(key);
			ButtonUpdata(Current_Index);
			Close_Popup_and_TouchEnabled();
			Market_Key ="";
			break;
		}
	}
	
	public void purchase_updata(String key )
	{
		// The tests run in the order full, season, part, so a key containing both "season" and
		// "part" counts as a season pack; a key matching none of them is ignored.
		if ( key == null || key.length() == 0)
		{
			return;
		}
		if (key.contains("full") == true ) // multi_season_pack_key
		{
			Purchased_the_MultiPack( key );
			return;
		}
		if ( key.contains("season") == true ) // season_pack_key 
		{
			Purchase_the_Season( key );
			return;
		}
		if(key.contains("part") == true ) // part key 
		{
			Purchased_the_page(DBA.Get_Page_marketkey(key));
			return;
		}
	
	}
	
	/*
	 * 구글 플레이 결제 완료 처리
	 * 실패 7 : 이미 보유한 상품 -> 구매내역 재조회, 성공 : 영수증 전송
	 * */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() 
	{// gogle play 결제 완료
		// Among failures only code 7 is handled: the popup is closed and the inventory is queried
		// again so that owned items are applied. On success the receipt is sent with pagelayer as
		// its listener, and interfaceReceipt_Complete applies it.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
		{
			
			if (result.isFailure()) 
			{
				switch( result.getResponse() )
				{
					case 7:
						_Toast(R.string.already_bundle);
						Popup_button_Callback(Popup_close);
						CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
						{
							@Override
							public void run() 
							{
								containerActivity.mHelper.queryInventoryAsync(mGotInventoryListener);
							}
					    });
						break;
				}

			}
			else
			{
				SendReceipt m_bluepin_server = new SendReceipt(containerActivity, m_buy_Price);
				m_bluepin_server.HttpPostData(purchase, pagelayer);
			}
		}
	};
		

/*
* 가격 정보 결과 Call
* 11111 결제 진행, -1111 안내 메시지
* */
@Override
public void purchaseCall(int result) 
{
		// For 11111 the flow launches only when Market_Key is non-empty, and its exceptions are
		// handled as in purchaseItem.
		switch(result)
		{
		case 11111:
			if(Market_Key != null && !Market_Key.equals(""))
			{
				try
				{

					containerActivity.mHelper.launchPurchaseFlow(BmaPageOption.getinstance().shareActivity, Market_Key, 10001, mPurchaseFinishedListener);

				}
				catch (IllegalStateException e) 
				{
					e.printStackTrace();
					containerActivity.mHelper.handleActivityResult(10001, Activity.RESULT_OK, null);	
					_Toast(R.string.google_account);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					containerActivity.mHelper.handleActivityResult(10001, Activity.RESULT_OK, null);	
					_Toast(R.string.google_account);
				}
			}
			break;
		case -1111:
				_Toast(R.string.Message_plaese_start);
			break;
		}
}

}
