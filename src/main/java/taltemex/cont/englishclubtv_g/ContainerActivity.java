/*
 * Hosts the app in one full-screen activity whose content view is a FrameLayout stored in the
 * static BmaManager.frame, and every page, video, info menu, web view and splash layer is added to
 * or removed from that frame. onCreate opens the local database. If the database is empty, it
 * fills it on a background thread behind a loading dialog and splash image, then posts
 * SELET_START_VIEW so the start page is built on the UI thread; otherwise it builds the start page
 * at once. Later layer changes go through mainHandler messages keyed by the SELET_ constants, with
 * page state shared through static fields of BmaPageOption. Lifecycle methods stop background
 * music, release the player on the video page, and on destroy end the process.
 */
package taltemex.cont.englishclubtv_g;

import LORLEVIO.GraphicUtil.Splash;
import LORLEVIO.GraphicUtil.VideoView_K;
import LORLEVIO.GraphicUtil.Video_Control_Frame;
import LORLEVIO.Layer.CustomWebView;
import LORLEVIO.Layer.InfoFramlayout;
import LORLEVIO.Layer.Media_Video;
import LORLEVIO.Manager.BmaManager;
import LORLEVIO.Util.BmaPageOption;
import LORLEVIO.Util.PowerControl;
import LORLEVIO.Util.SoundManager;
import LORLEVIO.Util.StartDialog;
import LORLEVIO.Util.Wifi_Control;

import Bluepin.lib.FileWriteRead;
import Bluepin.lib.GetSizeResolution;
import Bluepin.lib.ViewUnbindHelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import billing.db.DbAdapter;

import com.google.billing.IabHelper;
import com.google.billing.IabResult;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class ContainerActivity extends Activity {

	static {
		// Runs once when the class is first loaded, so the native library is in place before any
		// instance code runs.
		System.loadLibrary("encrypt");
	}
	public static boolean check_first_start = true;
	/**
	 * Set in onCreate to true when the system locale's language is "ko" and false for any other
	 * language; it is static so other classes can read it.
	 */
	public static boolean language = false;
	private ContainerActivity conteActivity;
	public VideoView_K video = null;
	public Video_Control_Frame video_control = null;
	/**
	 * Counts back presses toward exit. It reaches 2 only if the second press comes before
	 * exit_handle resets it to 0.
	 */
	private int EXTIT_COUNT = 0;
	/**
	 * Values for Message.what in mainHandler; each selects exactly one case there, and all of them
	 * are distinct.
	 */
	public static final int SELET_CREATE_MOVIEW = 3;
	public static final int SELET_CREATE_INFOMENU = 4;
	public static final int SELET_CREATE_WEBVIEW = 7;

	public static final int SELET_REMOVE_MOVIEW = 1;
	public static final int SELET_REMOVE_INFOMENU = 5;
	public static final int SELET_REMOVE_SPLASH = 6;
	public static final int SELET_REMOVE_WEBVIEW = 8;

	/**
	 * A SELET_MOVIEW message must carry a Media_Video in msg.obj, because addMovie ignores any
	 * other object.
	 */
	public static final int SELET_MOVIEW = 0;
	public static final int SELET_START_VIEW = 9999;
	/**
	 * Passed as the movie path whenever addMovie builds or reinitialises the video view.
	 */
	public String MoviePath;
	public IabHelper mHelper;
	/**
	 * Non-null only between SELET_CREATE_INFOMENU and SELET_REMOVE_INFOMENU; onBackPressed tests
	 * its visibility to decide whether a press just closes the menu.
	 */
	public InfoFramlayout InfoFramlayout;

	/**
	 * A non-null value means a web view is showing, and the next back press removes it instead of
	 * counting toward exit.
	 */
	private CustomWebView m_webView = null;

	public DbAdapter db = null;

	/**
	 * Created only on the empty-database path and dismissed in SELET_START_VIEW.
	 */
	private StartDialog LoadingDialog;

	/**
	 * Full-screen loading image shown only while the database is being filled.
	 */
	ImageView splash = null ;
	
	// RSA Key Value
	public static final String InAppKey =
"YOUR_BASE64_ENCODED_PUBLIC_KEY";
/**
 * Presses are ignored entirely while shareSplash is set. Checks run in a fixed order: the info
 * menu, the video page, the opening page, the web view, a popup, and finally the exit counter. For
 * example, a first counted press sets EXTIT_COUNT to 1, shows a toast and schedules a reset in
 * 2000 ms; a second press inside that window makes it 2 and finishes the activity.
 */
@Override
	public void onBackPressed() {		
	if (BmaPageOption.getinstance().shareSplash == null) {// 스플래시가 불려져있을때는 실행되지 않게한다
			try {
				if (InfoFramlayout != null
						&& InfoFramlayout.getVisibility() == android.view.View.VISIBLE) {
					mainHandler.sendEmptyMessage(SELET_REMOVE_INFOMENU);
				} 
				else {// 스플래시가 없을때만 백버튼 이벤트를받는다.
					
					// VIDEO_PAGE is the page whose player is released in onPause and rebuilt in
					// onResume.
					if (BmaPageOption.PageNumber == BmaPageOption.VIDEO_PAGE) {
						// The path list is emptied first, and then the player's completion
						// callback is called by hand with the current player.
						if (video.PathList != null) {
							video.PathList.clear();
						}
						video.onCompletion(video.mPlayer);
					} else if (BmaPageOption.isOpening && BmaPageOption.PageNumber == BmaPageOption.OPENING_PAGE) {
						finish();
						android.os.Process.killProcess(android.os.Process
								.myPid());
					} else {
						if(m_webView != null){
							mainHandler.sendEmptyMessage(SELET_REMOVE_WEBVIEW);
						}else{
							// A true result from onCloasePopup ends this press; only a false
							// result goes on to the download and exit checks.
							if (!BmaManager.getInstance().pagelayer.onCloasePopup()) {
								
								// While either download flag is set, the counter is left unchanged
								// and a toast is shown instead.
								if (!BmaManager.getInstance().pagelayer.is_all_downloading
										&& !BmaManager.getInstance().pagelayer.is_Downloading) {
									
									EXTIT_COUNT++;
									 if (EXTIT_COUNT == 2) {
										// 앱 종료 버튼
									   super.onBackPressed();
									   finish();
									 } 
									 else 
									   {
										exit_handle.sendEmptyMessageDelayed(0, 2000);// 2초기다림
										Toast.makeText( this,getString(R.string.EXIT_BAKBUTTON), Toast.LENGTH_LONG).show();
									   }
									
								} 
								else {
										 Toast.makeText(this,getString(R.string.downloading),Toast.LENGTH_LONG).show();
									 }
								}
							}
						}
				}
			} catch (Exception e) {
				// Any exception in the checks above falls back to the same two-press exit logic,
				// so the press still counts.
				EXTIT_COUNT++;
				 if (EXTIT_COUNT == 2) {
					// 앱 종료 버튼
				   super.onBackPressed();
				   finish();
				 } 
				 else 
				   {
					exit_handle.sendEmptyMessageDelayed(0, 2000);// 2초기다림
					Toast.makeText(this,getString(R.string.EXIT_BAKBUTTON), Toast.LENGTH_LONG).show();
				   }
			}
		}
	}

	/**
	 * Receives the delayed message sent 2000 ms after each counted press and zeroes the counter,
	 * which limits the double press to that window.
	 */
	public Handler exit_handle = new Handler() {
		public void handleMessage(Message msg) {
			EXTIT_COUNT = 0;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {		

		super.onCreate(savedInstanceState);
		conteActivity = this; // 현재 액티비티 저장 
		
		Display display = getWindowManager().getDefaultDisplay();
		GetSizeResolution.getinstance().setDisplay(display);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires window features to be requested before content is set, so this must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		FrameLayout.LayoutParams frameparam = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		frameparam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

		// The shared root frame is replaced on every onCreate, and every layer in this class is
		// attached to it.
		BmaManager.frame = new FrameLayout(getApplicationContext());
		BmaManager.frame.setLayoutParams(frameparam);
		setContentView(BmaManager.frame);

		FileWriteRead.aesstatus = true;		
		FileWriteRead.setBMA_PATH(this);
		FileWriteRead.SPLASHPATH = "loading.png";
		
		
		// Reads the language from the resource configuration at creation, so a language change
		// only shows after the activity is recreated.
		Locale systemLocale = this.getResources().getConfiguration().locale;
		 
		if(systemLocale.getLanguage().equals("ko")) 
		  {
		     language=true;
		  }
		else
		{
		     language=false;
		}
		
		
		// 구글 결재를위한 코드부분
		mHelper = new IabHelper(this, InAppKey);
		// A failed setup result is not acted on here.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) { // Oh noes, there was a problem.
				}
			}
		});
		
		
		
		
		
		// Registers this activity in the shared options and resets isDebug and isOpening before
		// CreateStartBMA reads isOpening.
		BmaPageOption.getinstance().shareActivity = this;		
		BmaPageOption.isDebug = false;
		BmaPageOption.isOpening = false;		
		// Any BmaManager view left from an earlier activity instance is cleared and its static
		// reference dropped before a new one is added to the new frame.
		if (BmaManager.singleton != null) {
			BmaManager.singleton.clearAnimation();
			BmaManager.singleton.clearFocus();
			BmaManager.singleton = null;
		}

		db = new DbAdapter(this);
		db.open();

		// setDB runs off the UI thread; the thread then posts SELET_START_VIEW because views may
		// only be changed on the UI thread.
		if (db.is_Null()) {

			LoadingDialog = StartDialog.dialogShow(ContainerActivity.this,"Loading...", null);
			LoadingDialog.show();

			splash = new ImageView(this);
			splash.setScaleType(ScaleType.FIT_XY);
			splash.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));

			splash.setBackgroundResource(R.drawable.loading);
			BmaManager.frame.addView(splash);

			Thread thrd = new Thread() {

				public void run() {
					db.setDB();
					mainHandler.sendEmptyMessage(SELET_START_VIEW);
				}
			};
			thrd.start();
		} else {
				CreateStartBMA();
		}
	}

	/**
	 * Adds the BmaManager page to the frame. On the main page it also stacks a Splash on top, and
	 * shareSplash stays set until it is removed, which keeps back presses disabled.
	 */
	public void CreateStartBMA() {
		if (BmaPageOption.isOpening) {
			BmaPageOption.PageNumber = BmaPageOption.OPENING_PAGE;
			BmaManager.frame.addView(BmaManager.getInstance(this));
		} else {

			BmaPageOption.PageNumber = BmaPageOption.MAIN_PAGE;
			
			BmaManager.frame.addView(BmaManager.getInstance(this));

			BmaPageOption.getinstance().shareSplash = (Splash) new WeakReference(
					new Splash(getApplicationContext())).get();
			BmaManager.frame.addView(BmaPageOption.getinstance().shareSplash);
		}
	}

	/**
	 * The cleanup below runs only when Wifi_Control.WIFI_IMG_ON is false. It unbinds the frame's
	 * views, removes the saved "Current_Page" and "runview" keys, stores 0 through
	 * Wifi_Control.Save and removes the music setting.
	 */
	@Override
	public void finish() {

		// 와이 파이 가 켜져 있을때 는 고속 리부팅 코드를 실행 안한다.
		if(!Wifi_Control.WIFI_IMG_ON(this)){
			ViewUnbindHelper.unbindReferences(BmaManager.frame);
			
			SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.remove("Current_Page");
			editor.remove("runview");
			editor.commit();
			editor.clear();
		    Wifi_Control.Save(0,this); //앱이 중료 되었을때 와이파이 콘트롤 값을 다시 0 으로 초기화 시킨다.
			SoundManager.getinstance().remove_check_bgm_value();
		}
		
		super.finish();
	}

	/**
	 * Releases the page layer (ignoring its errors), disposes billing and closes the database. It
	 * then kills its own process, so static state such as BmaManager.frame and BmaPageOption never
	 * carries over to the next launch.
	 */
	@Override
	protected void onDestroy() {
		try {
			if (BmaManager.getInstance().pagelayer != null) {
				BmaManager.getInstance().pagelayer.Release();
			}
		} catch (Exception e) {

		}
		
		// 구글 결재를위한 코드부분
		mHelper.dispose();
		db.close();
		super.onDestroy();
		moveTaskToBack(false);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	protected void onResume() {
		// On the video page, the player released in onPause is rebuilt through
		// SELET_CREATE_MOVIEW.
		if (BmaPageOption.getinstance().PageNumber != BmaPageOption.MAIN_PAGE
				&& BmaPageOption.getinstance().PageNumber == BmaPageOption.VIDEO_PAGE) {
			mainHandler.sendEmptyMessage(SELET_CREATE_MOVIEW);
		}

		if (BmaManager.getInstance() != null && BmaManager.getInstance().pagelayer != null) {
			if(BmaManager.getInstance().pagelayer.EVENTCALL){
				BmaManager.getInstance().pagelayer.REVIEW_EVENTUPDATE();							
			}
			// Background music stopped in onPause is restarted only if check_bgm_on reports it
			// enabled.
			if(SoundManager.getinstance().check_bgm_on()){
				SoundManager.getinstance().playBGM();
			}
		}

		super.onResume();
	}

	@Override
	protected void onPause() {
		BmaPageOption.getinstance();
		try {
			if (BmaManager.getInstance().pagelayer != null) {
				SoundManager.getinstance().StopBGM();
			}
		} catch (Exception e) {
		}

		 // With no BmaManager instance there is nothing to release, so the method returns after
		 // calling super.
		 if (BmaManager.getInstance() == null) {
			 super.onPause();
			 return;
		 }

		// Both timers are cancelled and the player is released, and each field is nulled so that
		// onResume rebuilds the player.
		if (BmaPageOption.getinstance().PageNumber != BmaPageOption.MAIN_PAGE
				&& BmaPageOption.getinstance().PageNumber == BmaPageOption.VIDEO_PAGE
				&& video != null) {			
			if (video.timer != null) {
				video.timer.cancel();
				video.timer = null;
			}
			
			if (video.updateTimerTask != null) {
				video.updateTimerTask.cancel();
				video.updateTimerTask = null;
			}

			if (video.mPlayer != null) {
				video.mPlayer.release();
				video.mPlayer = null;
			}
		}

		super.onPause();
	}

	/**
	 * Built in a field initialiser during activity construction on the main thread, so every
	 * message, including the one from the database thread, is handled on the UI thread.
	 */
	public Handler mainHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case SELET_MOVIEW:

				addMovie(msg);
				break;

			case SELET_REMOVE_MOVIEW:

				removeMovie();
				break;
			case SELET_CREATE_MOVIEW:
				// Requires video to be non-null, since onResume sends this message only on the
				// video page.
				video.mediaplayerCreate();

				break;
			case SELET_CREATE_INFOMENU:
				if(InfoFramlayout != null){
					InfoFramlayout.removeAllViews();
					InfoFramlayout = null;
				}
				InfoFramlayout = new InfoFramlayout(conteActivity);
				BmaManager.frame.addView(InfoFramlayout);
				InfoFramlayout.setVisibility(android.view.View.VISIBLE);
				break;

			// Assumes an info menu exists; page-layer menu touches are turned back on before the
			// layer is detached.
			case SELET_REMOVE_INFOMENU:
				 BmaManager.getInstance().pagelayer.menuTouch_true();
				 BmaManager.frame.removeView(InfoFramlayout);				
				 InfoFramlayout.setVisibility(android.view.View.INVISIBLE);
				 InfoFramlayout.removeAllViews();
				 InfoFramlayout = null;
				break;
			case SELET_REMOVE_SPLASH:
				if (BmaPageOption.getinstance().shareSplash != null) {
					BmaPageOption.getinstance().shareSplash.removeSplash();
				}
				break;			
			case SELET_CREATE_WEBVIEW:
				 if(m_webView != null){
				      m_webView.onBackPressed();
				      m_webView.removeAllViews();
				      m_webView = null;
				    }
				 // Page-layer menu touches stay off while the web view shows, and
				 // SELET_REMOVE_WEBVIEW turns them back on.
				 BmaManager.getInstance().pagelayer.menuTouch_false();
		    	 m_webView = new CustomWebView(conteActivity);
		    	 BmaManager.frame.addView(m_webView);
		    	 m_webView.setVisibility(android.view.View.VISIBLE);				
				break;
			case SELET_REMOVE_WEBVIEW:
			     BmaManager.getInstance().pagelayer.menuTouch_true();
				 BmaManager.frame.removeView(m_webView);
			     m_webView.setVisibility(android.view.View.INVISIBLE);
			     m_webView.removeAllViews();
			     m_webView.onBackPressed();
			     m_webView = null;								
				break;
			// The start page (and its Splash) is added before the loading image is removed.
			// Clearing the background drops the drawable.
			case SELET_START_VIEW:
				
			    if(LoadingDialog != null){
			         LoadingDialog.dismiss();
		        }
			       CreateStartBMA();
			       BmaManager.frame.removeView(splash);
			       if(splash != null){
				    splash.setBackgroundResource(0);
				    splash = null;			    
			       }
				
				break;

			default:
				break;
			}
			
		}
	};

	/**
	 * Keeps the screen awake and hides the page view. It reuses the video view if it is already a
	 * child of the frame and creates it otherwise, then adds a new control frame each call. On any
	 * exception, the saved page keys are removed and the activity restarts itself.
	 */
	public void addMovie(Message msg) {
		if (msg.obj != null && msg.obj instanceof Media_Video) {
			try {

				PowerControl.disableSleep(true);
				boolean is_video = false;
				// Scans the frame's children for the current video view. The first call finds none
				// and adds a new one; later calls find it and reinitialise it with newVideoView_K.
				for (int i = 0; i < BmaManager.frame.getChildCount(); i++) {
					if (BmaManager.frame.getChildAt(i).equals(video)) {
						is_video = true;
					}
				}
				BmaManager.getInstance().setVisibility(View.GONE);
				if (!is_video) {
					video = (VideoView_K) new WeakReference(new VideoView_K(this, "", MoviePath)).get();
					video.setVisibility(android.view.View.VISIBLE);
					BmaManager.frame.addView(video);
				} else {
					video.newVideoView_K(this, "",MoviePath);
					video.setVisibility(android.view.View.VISIBLE);

				}

				video_control = (Video_Control_Frame) new WeakReference(
						new Video_Control_Frame(this, video)).get();
				BmaManager.frame.addView(video_control);
			} catch (Exception e) {
				SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();

				editor.remove("Current_Page");
				editor.remove("runview");
				editor.commit();

				startActivity(new Intent(this, ContainerActivity.class));
				finish();

			}

		}

	}

	/**
	 * Removes the controls but only hides the video view, leaving it in the frame so that addMovie
	 * finds and reuses it.
	 */
	public void removeMovie() {

		PowerControl.enableSleep();
		if (video != null) {
			BmaManager.frame.removeView(video_control);
			video.setVisibility(android.view.View.GONE);
			BmaManager.getInstance().pagelayer.setVisible(true);
			BmaManager.getInstance().setVisibility(View.VISIBLE);

		}
	}

	/**
	 * When PageNumber is 5, the volume keys go through video_control; the event is still passed to
	 * super afterwards.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (BmaPageOption.PageNumber == 5) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:

				video_control.set_Sound_Up();
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:

				video_control.set_Sound_Down();
				break;

			default:
				break;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The billing helper sees each result first, and only results it does not handle reach super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 구글 결재를위한 코드부분 
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
