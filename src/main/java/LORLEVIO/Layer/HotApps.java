/*
 * Builds a cocos2d promotion page from two background halves and a 2x2 grid of four banner menu
 * items, each tied to one package name. When the page is built, a banner whose package is
 * installed is made fully transparent and gets no animation. Otherwise an animated sprite loops
 * near it. Every banner calls goMarket, which launches the installed app and ends this process, or
 * opens its market page if the network check passes. clear releases the frame list and the
 * banners, and BmaPageOption's shareActivity must be set before any of this runs.
 */
package LORLEVIO.Layer;

import LORLEVIO.GraphicUtil.BMAImgClass;
import LORLEVIO.Util.BmaPageOption;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import taltemex.cont.englishclubtv_g.ContainerActivity;
import taltemex.cont.englishclubtv_g.R;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

public class HotApps extends CCLayer{
	/**
	 * Frame file names shared by all four pointer animations.
	 */
	private ArrayList<String> anmation_resource ;
	private CCMenuItemSprite menuitem_1 ;
	private CCMenuItemSprite menuitem_2 ;
	private CCMenuItemSprite menuitem_3 ;
	private CCMenuItemSprite menuitem_4 ;
	/**
	 * Holds the same text as the selector literal "goMarket" passed to itemLoad below.
	 */
	private static final String GOMAKRKET_FUNCTION		= "goMarket";
	private static final String PACKAGENAME_1			= "com.bluepin.kidsworldforgoogleplay";
	private static final String PACKAGENAME_2			= "taltemex.cont.maplestory2_movie_kor";
	private static final String PACKAGENAME_3			= "taltemex.cont.magiccheonjamun1_movie_kor";
	private static final String PACKAGENAME_4			= "taltemex.cont.magiccheonjamun2_movie_kor";
	
	
	private PageLayer pagelayer = null;
	public HotApps(){
	
		
		// The two background halves sit side by side at x 0 and x 640.
		addChild(BMAImgClass.ImgLoad("hotapps/_bg1_!0@0#.png", 0, 800));
		addChild(BMAImgClass.ImgLoad("hotapps/_bg2_!640@0#.png", 640, 800));
		setAnmatinresource();
	}
	/**
	 * Builds the frame list and also the whole banner menu and its animated sprites.
	 */
	private void setAnmatinresource() {
		anmation_resource = new ArrayList<String>();
		
		// Twenty frames that go 1-2-3-4-3-2-1, then again up and back with frame 1 held twice,
		// then once more up to 4 and back.
		anmation_resource.add("hotapps/_01pini_ani1_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani2_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani3_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani4_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani3_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani2_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani1_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani2_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani3_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani4_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani3_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani2_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani1_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani1_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani2_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani3_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani4_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani3_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani2_!503@420#.png");
		anmation_resource.add("hotapps/_01pini_ani1_!503@420#.png");
		
		// The banners sit at x 180 and 652 and y 537 and 296, and the menu is at the origin, so
		// these positions act as layer coordinates.
		CCMenu menu = CCMenu.menu();
		menuitem_1 = BMAImgClass.itemLoad("hotapps/_banner_1_!180@263#.png", "hotapps/_banner_1_!180@263#.png", 180, 537, this, "goMarket");
		menuitem_2 = BMAImgClass.itemLoad("hotapps/_banner_2_!652@263#.png", "hotapps/_banner_2_!652@263#.png", 652, 537, this, "goMarket");
		menuitem_3 = BMAImgClass.itemLoad("hotapps/_banner_3_!180@504#.png", "hotapps/_banner_3_!180@504#.png", 180, 296, this, "goMarket");
		menuitem_4 = BMAImgClass.itemLoad("hotapps/_banner_4_!652@504#.png", "hotapps/_banner_4_!652@504#.png", 652, 296, this, "goMarket");
		
		menu.addChild(menuitem_1);
		menu.addChild(menuitem_2);
		menu.addChild(menuitem_3);
		menu.addChild(menuitem_4);
		
		menu.setAnchorPoint(0, 1);
		menu.setPosition(0, 0);
		addChild(menu);
		
		CCSprite item_1;
		CCSprite item_2;
		CCSprite item_3;
		CCSprite item_4;
		
		
		// A transparent banner stays in the menu, so a tap on it still reaches goMarket, which
		// then launches the installed app.
		if(AppleInstallCheck(PACKAGENAME_1)){
			menuitem_1.setOpacity(0);
		}
		else{
		item_1=BMAImgClass.ImgLoad("hotapps/_01pini_ani1_!503@420#.png",501,382);
		addChild(item_1);
		// Each sprite runs the same frame list under its own name, ani_1 to ani_4.
		item_1.runAction(new CoCoimgUtill().Sprite_Animation(anmation_resource, "ani_1"));
		}
		
		if(AppleInstallCheck(PACKAGENAME_2)){
			menuitem_2.setOpacity(0);
		}
		else{
		item_2=BMAImgClass.ImgLoad("hotapps/_01pini_ani1_!503@420#.png",970,382);
		addChild(item_2);
		item_2.runAction(new CoCoimgUtill().Sprite_Animation(anmation_resource, "ani_2"));
		}
		
		if(AppleInstallCheck(PACKAGENAME_3)){
			menuitem_3.setOpacity(0);
		}
		else{
		item_3=BMAImgClass.ImgLoad("hotapps/_01pini_ani1_!503@420#.png",501,141);
		addChild(item_3);
		item_3.runAction(new CoCoimgUtill().Sprite_Animation(anmation_resource, "ani_3"));
		}
		
		if(AppleInstallCheck(PACKAGENAME_4)){
			menuitem_4.setOpacity(0);
		}else{
	
		item_4=BMAImgClass.ImgLoad("hotapps/_01pini_ani1_!503@420#.png",970,141);
		addChild(item_4);
		item_4.runAction(new CoCoimgUtill().Sprite_Animation(anmation_resource, "ani_4"));
	
		}
		
		
	}
		//등록되어 있는 앱인지 알려주는 함수
		//param PACKANGENAME - 앱 패키지 명
		public boolean AppleInstallCheck(String PACKANGENAME) { // return true 면 앱이 설치 되어있는 경우 , return false 면 앱 설치 안되어 있는 경우
			// getApplicationInfo throws when the package is not installed; any exception here
			// counts as not installed.
			PackageManager pm = BmaPageOption.getinstance().shareActivity.getPackageManager();
			boolean isExist = false;

			try {
			pm.getApplicationInfo(PACKANGENAME, PackageManager.GET_META_DATA);
			isExist = true;

			} catch (Exception e) {
			isExist = false;
			}
			return isExist;

			}
		
		/**
		 * obj is the tapped menu item, matched against each banner field; after clear the fields
		 * are null, so taps do nothing.
		 */
		public void goMarket(Object obj){
			 
			if(menuitem_1!=null && menuitem_1.equals(obj)) {	
				if(AppleInstallCheck(PACKAGENAME_1)){
					// Launches the installed app, then finishes the shared activity and kills this
					// process, so nothing after this runs.
					BmaPageOption.getinstance().shareActivity.startActivity(new Intent(BmaPageOption.getinstance().shareActivity.getApplicationContext().getPackageManager().getLaunchIntentForPackage(PACKAGENAME_1)));
					BmaPageOption.getinstance().shareActivity.finish();	
					android.os.Process.killProcess(android.os.Process.myPid());
				}else{
					// With no usable network, Check_Network_info shows its toast and nothing
					// opens.
					if(Check_Network_info()){
						BmaPageOption.getinstance().shareActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+PACKAGENAME_1)));
					}
				}
			}
			
			if(menuitem_2!=null &&menuitem_2.equals(obj)){
				if(AppleInstallCheck(PACKAGENAME_2)){
					BmaPageOption.getinstance().shareActivity.startActivity(new Intent(BmaPageOption.getinstance().shareActivity.getApplicationContext().getPackageManager().getLaunchIntentForPackage(PACKAGENAME_2)));
					BmaPageOption.getinstance().shareActivity.finish();	
					android.os.Process.killProcess(android.os.Process.myPid());
				}else{	
					if(Check_Network_info()){
						BmaPageOption.getinstance().shareActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+PACKAGENAME_2)));
					}
				}
			}
			
			if(menuitem_3!=null &&menuitem_3.equals(obj)){
				if(AppleInstallCheck(PACKAGENAME_3)){
					BmaPageOption.getinstance().shareActivity.startActivity(new Intent(BmaPageOption.getinstance().shareActivity.getApplicationContext().getPackageManager().getLaunchIntentForPackage(PACKAGENAME_3)));
					BmaPageOption.getinstance().shareActivity.finish();	
					android.os.Process.killProcess(android.os.Process.myPid());
				}else{	
					if(Check_Network_info()){
						BmaPageOption.getinstance().shareActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+PACKAGENAME_3)));
					}
				}
			}
			
			if(menuitem_4!=null && menuitem_4.equals(obj)){
				if(AppleInstallCheck(PACKAGENAME_4)){
					BmaPageOption.getinstance().shareActivity.startActivity(new Intent(BmaPageOption.getinstance().shareActivity.getApplicationContext().getPackageManager().getLaunchIntentForPackage(PACKAGENAME_4)));
					BmaPageOption.getinstance().shareActivity.finish();	
					android.os.Process.killProcess(android.os.Process.myPid());
				}else{	
					if(Check_Network_info()){
						BmaPageOption.getinstance().shareActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+PACKAGENAME_4)));
					}
				}
			}
			
		}
		
		//네트워크 상태 확인하라고 알림문
		//param : 없음
		public boolean Check_Network_info(){
			
			// Returns true only when an active network exists and its state is CONNECTED.
			ConnectivityManager connect = (ConnectivityManager)BmaPageOption.getinstance().shareActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
			
			// 현재 네트워크의 상태 알아내기
			boolean is_Network = false;
			
			if( connect.getActiveNetworkInfo()==null ){
				// Toasts must be shown on the UI thread, so the toast is posted there; it is
				// skipped while ContainerActivity.check_first_start is true.
				CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
               	public void run() {
               		if(!ContainerActivity.check_first_start)
               		Toast.makeText(CCDirector.sharedDirector().getActivity(), R.string.network_check, Toast.LENGTH_SHORT).show();
                }
             });
			}else if ( connect.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED) { 
				is_Network = true;
			} else {
				// The same toast as above, for a network that exists but is not connected.
				CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
                   	public void run() {
                   		if(!ContainerActivity.check_first_start)	
                   		Toast.makeText(CCDirector.sharedDirector().getActivity(), R.string.network_check, Toast.LENGTH_SHORT).show();
                    }
                 });
			}
			
				
			return is_Network;
		}
		
		/**
		 * Detaches and cleans up the banners and nulls them; the animated sprites and backgrounds
		 * stay on the layer.
		 */
		public void clear(){
			if( anmation_resource != null ){
				anmation_resource.retainAll(anmation_resource);
				anmation_resource.clear();
				anmation_resource = null;
			}
			if( menuitem_1 != null ){
				menuitem_1.removeSelf();
				menuitem_1.cleanup();
				menuitem_1 = null;
			}
			
			if( menuitem_2 != null){
				menuitem_2.removeSelf();
				menuitem_2.cleanup();
				menuitem_2 = null;
			}
			if( menuitem_3 != null){
				menuitem_3.removeSelf();
				menuitem_3.cleanup();
				menuitem_3 = null;
			}
			if( menuitem_4 != null){
				menuitem_4.removeSelf();
				menuitem_4.cleanup();
				menuitem_4 = null;
			}
		}

}
