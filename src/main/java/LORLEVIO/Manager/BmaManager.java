/*
 * Hosts the cocos2d GL surface as a single instance and drives page changes through Android
 * Handlers on the thread that built it. Construction sets up the director and posts a start
 * message. That message reopens the saved page when the "runview" preference is set, then calls
 * SetCurWnd. SetCurWnd and GoPrevWnd only post a page number to switchHandler, whose handler tears
 * down the old page's sound, layer, listener and texture, builds the new scene in SwitchPage,
 * shows it through Transition and saves the page as "Current_Page". The history list and the
 * static BmaPageOption.PageNumber are the state these steps share.
 */
package LORLEVIO.Manager;

import LORLEVIO.Cocos2d_Modify.CCLayer_;
import LORLEVIO.Layer.Media_Video;
import LORLEVIO.Layer.PageLayer;
import LORLEVIO.Layer.WebViewLayer;
import LORLEVIO.Util.BmaPageOption;
import LORLEVIO.Util.SoundManager;
import LORLEVIO.Util.ViewUnbindHelper;
import LORLEVIO.Util._Debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.CCMoveInLTransition;

public class BmaManager extends CCGLSurfaceView {

	/**
	 * Set by the first getInstance(Context); the no-argument getInstance returns it as is, so it
	 * is null until that call.
	 */
	public static BmaManager singleton = null;
	/**
	 * Layout that OpeningHandler removes the video view from.
	 */
	public static FrameLayout frame = null;
	public Handler startHandler = null;
	/**
	 * Receives page numbers as msg.what; every page switch, forward or back, goes through it, so
	 * the switch runs later than the call that posted it.
	 */
	private Handler switchHandler = null;
	public Handler webviewHandler = null;
	public Handler OpeningHandler = null;
	public Handler LoaderHandler = null;
	public PageLayer pagelayer = null;
	public CCLayer_.onPageFinalizeListener pagelayer_ = null;
	/**
	 * Page numbers in visit order; the last entry is the page shown, and GoPrevWnd pops it to
	 * reach the one before.
	 */
	private ArrayList<Integer> history = new ArrayList<Integer>();
	
	/**
	 * Menu images whose textures LoaderHandler waits on before turning touch back on.
	 */
	public ArrayList<CCMenuItemImage> ImageArray = new ArrayList<CCMenuItemImage>();
	public SoundManager soundManager = null;
	public WebView web = null;
	public VideoView video = null;
	public boolean DEBUG = true ;
	
	private BmaManager(Context context) {
		super(context);
		// Runs once, from the message posted at the end of the constructor. Example: with
		// "runview" true and "Current_Page" saved as 3, PageNumber becomes 3 and page 3 opens with
		// history; otherwise PageNumber keeps its current value.
		startHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				SharedPreferences pref = BmaPageOption.getinstance().shareActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);					
				if(pref.getBoolean("runview", false) ) BmaPageOption.PageNumber = pref.getInt("Current_Page", 0);   					
				getInstance().SetCurWnd(BmaPageOption.PageNumber,true);
			}
		};	
		
		if(switchHandler == null){
		switchHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				try {
					// The old page is torn down before the new one is built: BGM, the layer's
					// Release, the finalize listener, then the director's texture, which is
					// released on GL10 and set to null so it isn't released twice.
					if (SoundManager.getinstance().isPlay()) {
						SoundManager.getinstance().ReleaseBGM();
					}
					if (pagelayer != null) {
						getInstance().pagelayer.Release();
					}
					if (pagelayer_ != null) {
						pagelayer_.onPageFinalize();
					}
					if(CCDirector.sharedDirector().texture_  != null ){				
						CCDirector.sharedDirector().texture_ .releaseTexture(CCDirector.GetGL10());
						 CCDirector.sharedDirector().texture_ = null;
					}	
							
					BmaPageOption.PageNumber = msg.what;
					SwitchPage(BmaPageOption.PageNumber);
					
					// Saved after the switch so startHandler can reopen this page on the next
					// launch when "runview" is true; commit writes synchronously.
					SharedPreferences pref = BmaPageOption.getinstance().shareActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = pref.edit();
					edit.putInt("Current_Page",BmaPageOption.PageNumber);
					edit.commit();
					
	        } catch (Exception e) { 
				// Any failure skips the remaining steps and is printed and shown through
				// _Debug.Alert.
				e.printStackTrace(); 
				System.out.println("e : " + e);
				_Debug.Alert(""+e);
				}
			System.gc();
			}				
		};}

		if(OpeningHandler == null){
		OpeningHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
			
				// Disposes of the opening video by unbinding it, detaching it from frame and
				// dropping the reference; errors are ignored so the handler never throws.
				if(video == null){
					System.gc();
				} else {
					try {
						ViewUnbindHelper.unbindReferences(video);
						frame.removeView(video);						
						video = null;
						System.gc();												
					} catch (Exception e) {}
				}
			}
		};
		}
		
		
		LoaderHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				
				// With an empty list the loop is skipped and touch is turned on at once.
				for(int i = 0; i < ImageArray.size(); i++){
					if(!((CCSprite)ImageArray.get(i).getNormalImage()).getTexture().isLoaded()){
						// Checks again in 100 ms; touch and the list wait until all are loaded.
						LoaderHandler.sendEmptyMessageDelayed(0, 100);
						return;
					}
				}
					
				if(pagelayer != null){
					pagelayer.Touch_switch(true);
				}
					
				if(ImageArray.size() != 0)ImageArray.clear();
					
			}
		};
		
		// Sets the director's activity only if none is set yet, before this view is attached.
		if(CCDirector.theApp == null) CCDirector.theApp = BmaPageOption.getinstance().shareActivity;


		CCDirector.sharedDirector().attachInView(this);
		// Logical screen of 1280 by 800 and a 1/60 s frame interval, about 60 frames per second.
		CCDirector.sharedDirector().setScreenSize(1280, 800);	
		
		CCDirector.sharedDirector().setLandscape(false);
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60.0f);		
		// Posted rather than run inline, so the handler's getInstance() call runs after
		// getInstance(Context) has stored singleton.
		startHandler.sendEmptyMessage(0);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		Log.d("BmaManager",	"surfaceCreated is Success");	
		issurfaceCreated=true;
	}
	
	boolean issurfaceCreated=false;

	/**
	 * Only the first call builds the view; later calls ignore their Context and return the same
	 * object.
	 */
	public static BmaManager getInstance(Context context) {
		if (singleton == null) {
			singleton = new WeakReference<BmaManager>(new BmaManager(context)).get();
		}		
		return singleton;
	}

	public static BmaManager getInstance() {
		return singleton;
	}

	/**
	 * With addHistory, PageLayer.Current_Index is recorded before the target whenever a page layer
	 * exists. Example: going to page 3 with Current_Index 0 turns history [0] into [0, 0, 3].
	 */
	public void SetCurWnd(int pageNum, boolean addHistory) {
		assert (history != null) : "History Is null";
		if (addHistory == true) {
			if(pagelayer != null) history.add(new Integer(PageLayer.Current_Index));
			history.add(new Integer(pageNum));
		}
		switchHandler.sendEmptyMessage(pageNum);		
	}

	/**
	 * Drops the last entry and reopens the one now last, without recording it again. Example: [0,
	 * 3] becomes [0] and page 0 opens; with one entry or none nothing happens.
	 */
	public void GoPrevWnd() {
		assert (history != null) : "History Is null";
		if (history.size() > 1) {
			history.remove(history.size() - 1);
			int pageNum = history.get(history.size()-1);
			
			switchHandler.sendEmptyMessage(pageNum);
		}		
	}

	/**
	 * Pages 1000 and 999 get the web view and video layers; every other number, MAIN_PAGE and
	 * OPENING_PAGE included, gets a PageLayer for that number.
	 */
	private void SwitchPage(int pageNum) {
		CCScene_ scene = CCScene_.node();
		CCNode layer = null;
		switch (pageNum) {
			case BmaPageOption.WEBVIEW_PAGE:				
				layer = (new WeakReference<CCNode>(new WebViewLayer(pageNum))).get();
				scene.addChild(layer);
				break;
			case BmaPageOption.VIDEO_PAGE:
				layer = (new WeakReference<CCNode>(new Media_Video(pageNum))).get();
				scene.addChild(layer);
				break;
			default:
				layer = (new WeakReference<CCNode>(new PageLayer(pageNum))).get();
				scene.addChild(layer);
				break;
		}		
		_Debug.SHOW_MEMORYSIZE();
		Transition(scene, "MOVEINL", 0f);
	}

	/**
	 * Picks a transition by name, matched case-insensitively as a substring, and only "MOVEINL" is
	 * recognised. The reflective lookup needs MoveInLTransition to keep a public (float, CCScene)
	 * constructor; otherwise the exception is logged and no scene is shown.
	 */
	private void Transition(CCScene scene, String transition, float time) {
		Constructor<?> c = null;
		try {
			if (transition.toUpperCase().contains("MOVEINL"))
				c = (new WeakReference<Constructor<?>>(MoveInLTransition.class.getConstructor(float.class, CCScene.class))).get();

			// The first scene has nothing to replace, so it starts with runWithScene; an
			// unrecognised name also ends up there.
			if (c != null && CCDirector.sharedDirector().getRunningScene() != null) {
				CCScene s = (new WeakReference<CCScene>((CCScene) c.newInstance(time, scene))).get();
				CCDirector.sharedDirector().replaceScene(s);
			} else {
				CCDirector.sharedDirector().runWithScene(scene);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("BmaManager", "Transition is Error : " + e.getMessage());
		}
	}
	static class MoveInLTransition extends CCMoveInLTransition{
		public MoveInLTransition(float t, CCScene s) {
			super(t, s);
		}
		@Override
		public void onEnterTransitionDidFinish() {
			super.onEnterTransitionDidFinish();
		}		
	}
	
	/**
	 * Scene used for every page; once its entrance finishes it clears startHandler, whose single
	 * start message has already run.
	 */
	static class CCScene_ extends CCScene{

		public static CCScene node_2() {return CCScene_.node();}		
		public static CCScene_ node() {return new CCScene_();}
		
		@Override public void onEnterTransitionDidFinish() {
			super.onEnterTransitionDidFinish();
			Log.d("BmaManager", "onEnterTransitionDidFinish is called");
			if(BmaManager.getInstance().startHandler != null) BmaManager.getInstance().startHandler = null;
			
			System.gc();
		}				
	}
}
