/*
 * A cocos2d layer holding one animated menu button that links to another app. The constructor
 * picks the target package from the device locale, and adds the button only when the Android
 * release parses to 4.0 or higher. When the button is built, it is bound to goKidsWorld or
 * goMarket depending on whether the package is installed at that moment. Both handlers do nothing
 * unless the page's main menu takes touches and the info panel is not visible; while a download or
 * delete is under way, they only show a toast.
 */
package LORLEVIO.Layer;

import LORLEVIO.GraphicUtil.BMAImgClass;
import LORLEVIO.Util.BmaPageOption;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import taltemex.cont.englishclubtv_g.R;

import java.util.ArrayList;
import java.util.Locale;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

//Kids World 버튼 
public class Kids_World_Button extends CCLayer{
	/**
	 * Set in the constructor before kidsButton runs, because the install check and both handlers
	 * read it.
	 */
	public String KIDS_APPLE_PACKNAME = "";
	public static final String MARKET_PRODUCTDETAIL_URL = "market://details?id=";
	public static final String APPLE_SELLER_DETAIL_URL = "samsungapps://SellerDetail/SELLER_ID";
	public static final float KIDS_VISIBLE_VERSION = 4.0f; //이 버전 이상에서 버튼 보임
	/**
	 * The layer's only menu; it gets the button only if VerSion_ICE passes, otherwise the layer
	 * stays empty.
	 */
	CCMenu menu = CCMenu.menu();
	CCMenuItemSprite mitem;
	PageLayer pagelayer;

	public Kids_World_Button(PageLayer _pagelayer) {
		pagelayer = _pagelayer;		
		if(Locale.getDefault().getLanguage().equals("ko")){	
		KIDS_APPLE_PACKNAME = "com.bluepin.kidsworldforgoogleplay";
		}else{
			KIDS_APPLE_PACKNAME = "com.bluepin.kidsworldforgoogleplay.global";
		}
		
		if(VerSion_ICE()){
				menu.addChild(kidsButton());
				// Anchor (0,1) at position (0,0) leaves the item's own position, (60,740), to
				// place the button.
				menu.setAnchorPoint(0, 1);
				menu.setPosition(0, 0);
				addChild(menu);
		}
	}

	public CCAction K_World_Action(){
		String imagefolderPath ="Kids_button_img/";
		String imagename = "kidslink_0";
		
		String imagformate = ".png";
		ArrayList<CCSpriteFrame> arraySprite = new ArrayList<CCSpriteFrame>();
		for(int i=1; i<28; i++){
			// %02d follows the trailing 0 in imagename, so i from 1 to 27 yields kidslink_001.png
			// through kidslink_027.png. The first of these is the same image kidsButton loads as
			// the resting sprite.
			String path = String.format("%s%s%02d%s",imagefolderPath,imagename,i,imagformate);
			CCTexture2D btnTexture = CCTextureCache.sharedTextureCache().addImage(path);
			CGRect textureRect = CGRect.make(0, 0, btnTexture.getWidth(), btnTexture.getHeight());
			CCSpriteFrame spirteFrame = CCSpriteFrame.frame(btnTexture, textureRect, CGPoint.make(0,0));
			arraySprite.add(spirteFrame);
		}
		CCAnimation animation = CCAnimation.animation("K_World_Button", 0.1f, arraySprite);
		CCAnimate animate = CCAnimate.action(animation);
		// 27 frames at 0.1 s each play in 2.7 s; with the 1.5 s delay before each run, the loop
		// repeats every 4.2 s.
		CCRepeatForever ccrepeat = CCRepeatForever.action(CCSequence.actions(CCDelayTime.action(1.5f),animate));
		return ccrepeat;
	}

	//안드로이드 버전체크
	public boolean VerSion_ICE(){
		int dot = android.os.Build.VERSION.RELEASE.indexOf(".");
		// 점이 없는 버전 문자열("10" 등)은 그대로 사용
		String OS = dot < 0 ? android.os.Build.VERSION.RELEASE : android.os.Build.VERSION.RELEASE.substring(0, dot+2);
		float OsFloat = Float.parseFloat(OS);
		if(OsFloat >= KIDS_VISIBLE_VERSION){
			return true;
		}
		else{
			return false;
		}
	}
	//설치되었으면 true 아니면 false
	public boolean AppleInstallCheck(){
		final PackageManager Pm = BmaPageOption.getinstance().shareActivity.getPackageManager();
		try {  
		    // getApplicationInfo throws when the package is not installed, and any exception is
		    // treated as not installed.
		    Pm.getApplicationInfo(KIDS_APPLE_PACKNAME, PackageManager.GET_META_DATA);  
		    return true;
		} catch (Exception ignored) {  
		}  
		return false;  
	}
 
	
	
	public CCMenuItemSprite kidsButton(){
		CCSprite kidsDefualt = BMAImgClass.ImgLoad("Kids_button_img/kidslink_001.png",110,700);
		String callfunction ;
		// The callback is chosen only once, here. Installing or removing the app afterwards does
		// not change it until the button is rebuilt. The selector is a method name resolved on
		// this layer, so goKidsWorld and goMarket must keep their names and single Object
		// parameter.
		if(AppleInstallCheck()){
			callfunction = "goKidsWorld";
		}else{
			callfunction = "goMarket";
		}
		kidsDefualt.runAction(K_World_Action());
		// The same animated sprite serves as both the normal and the selected image, so pressing
		// the button shows no separate pressed image.
		mitem = CCMenuItemSprite.item(kidsDefualt,kidsDefualt,this,callfunction);
		mitem.setPosition(60,740);
	return mitem;		
	}
	
	
	public void goKidsWorld(Object obj)
	{ 
		// Taps are ignored while the main menu is touch-disabled or while the info panel exists
		// and is visible.
		if(pagelayer.Main_menu.isTouchEnabled() && (pagelayer.containerActivity.InfoFramlayout == null || pagelayer.containerActivity.InfoFramlayout.getVisibility() != View.VISIBLE))
		{
			if(pagelayer.is_Downloading  || pagelayer.is_all_downloading || pagelayer.is_Delete)
			{
				// The toast is posted through runOnUiThread so that it is created on the UI
				// thread. The delete message takes priority over the downloading one.
				CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
					
					public void run() {
						if(pagelayer.is_Delete){
							
							Toast.makeText(CCDirector.sharedDirector().getActivity(), R.string.open_delete_button, Toast.LENGTH_SHORT).show();
							return;
						}
						Toast.makeText(CCDirector.sharedDirector().getActivity(), R.string.downloading ,Toast.LENGTH_SHORT).show();
					}
				});
			}
			else
			{
				// Starts the other app, then finishes this activity and ends the process. An app
				// uninstalled since the button was built is offered in the market instead.
				Intent launch = BmaPageOption.getinstance().shareActivity.getApplicationContext().
						getPackageManager().getLaunchIntentForPackage(KIDS_APPLE_PACKNAME);
				if(launch == null){
					goMarket(obj);
					return;
				}
				BmaPageOption.getinstance().shareActivity.startActivity(new Intent(launch));
				BmaPageOption.getinstance().shareActivity.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}
	
	public void goMarket(Object obj)
	{
		if(pagelayer.Main_menu.isTouchEnabled() && (pagelayer.containerActivity.InfoFramlayout == null || pagelayer.containerActivity.InfoFramlayout.getVisibility() != View.VISIBLE))
		{
			if(pagelayer.is_Downloading || pagelayer.is_all_downloading  || pagelayer.is_Delete)
			{
				CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
					
					public void run() {
						if(pagelayer.is_Delete){
							Toast.makeText(CCDirector.sharedDirector().getActivity(), R.string.open_delete_button, Toast.LENGTH_SHORT).show();
							return;
						}
						Toast.makeText(CCDirector.sharedDirector().getActivity(), R.string.downloading, Toast.LENGTH_SHORT).show();
					}
				});
			}
			else
			{
					  // Opens the market details page by appending KIDS_APPLE_PACKNAME to
					  // MARKET_PRODUCTDETAIL_URL. Unlike goKidsWorld, this leaves the current
					  // activity and process running.
					  BmaPageOption.getinstance().shareActivity.startActivity(
						      new Intent(Intent.ACTION_VIEW,
						      Uri.parse(MARKET_PRODUCTDETAIL_URL+KIDS_APPLE_PACKNAME)));
			}
		}
	}
}
