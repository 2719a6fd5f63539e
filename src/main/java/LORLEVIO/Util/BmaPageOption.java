/*
 * Holds app-wide page settings: fixed page numbers, the page now open, and a single instance that
 * keeps the activity, frame, splash and layer for other classes to reach. BmaManager and AES2 read
 * these fields directly.
 */
package LORLEVIO.Util;

import LORLEVIO.GraphicUtil.Splash;

import android.widget.FrameLayout;

import taltemex.cont.englishclubtv_g.ContainerActivity;

import java.lang.ref.WeakReference;

import org.cocos2d.layers.CCLayer;

public class BmaPageOption {
	public static final String AESKEY = "";
	public static final int MAIN_PAGE = 0;
	public static final int OPENING_PAGE = 10;
	/**
	 * SwitchPage gives this and WEBVIEW_PAGE their own layers; other numbers are ordinary pages.
	 */
	public static final int VIDEO_PAGE = 999;
	public static final int WEBVIEW_PAGE = 1000;
	public static int MAX_PAGE = 5;
	
	/**
	 * BmaManager writes this on each page switch and when it restores the saved page.
	 */
	public static int PageNumber = 0;
	public static int selectIndex = 0 ;
	public static long CUTLINETIME = 1500;
	
	public static boolean isDebug = false;
	public static boolean isOpening = false;
	
	public static boolean MenubarSate = false ;
		
	public ContainerActivity shareActivity = null ;
	public FrameLayout shareFrame = null;
	public Splash shareSplash = null;
	public CCLayer shareLayer = null;
	
	public static String BUNDLENAME = "bundlename";	
	public static String SPLASHPATH = "loading.png";

	public static String BMA_PATH = "";

	private static BmaPageOption singleton = null;

	public static BmaPageOption getinstance() {
		if (singleton == null) {
			singleton = (new WeakReference<BmaPageOption>(new BmaPageOption())).get();
		}
		return singleton;
	}
	
	/**
	 * Drops the instance, so the next getinstance builds a new one with all fields null.
	 */
	public static void BmaPageOptionNull(){
		singleton = null;
	}
}
