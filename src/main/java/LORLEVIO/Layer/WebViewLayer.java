/*
 * Builds a page with two title images, a back button and a WebView below the title band. The
 * constructor's pageNum (QNA, MOREAPP or COUPON) picks the mode, images and start URL. The WebView
 * is stored in BmaManager.web and added to BmaManager.frame. MyWebViewClient loads a bundled asset
 * page when loading reports an error, or when no page has finished within ten seconds of the first
 * start. It also turns mailto links into a prefilled email chooser. The back button and page
 * finalization both send message 0 to BmaManager's webviewHandler; the back button then returns to
 * the previous window.
 */
package LORLEVIO.Layer;

import LORLEVIO.Cocos2d_Modify.CCLayer_;
import LORLEVIO.GraphicUtil.BMAImgClass;
import LORLEVIO.Manager.BmaManager;
import LORLEVIO.Util.BmaPageOption;
import LORLEVIO.Util._Debug;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import taltemex.cont.englishclubtv_g.ContainerActivity;
import taltemex.cont.englishclubtv_g.R;

import java.lang.ref.WeakReference;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

public class WebViewLayer extends CCLayer_ implements CCLayer_.onPageFinalizeListener
{
	public static final int WEBVIEW_QNA = 1000;
	public static final int WEBVIEW_MOREAPP = 1001;
	public static final int WEBVIEW_COUPON = 1002;
	public static final int COCOS2D_TAG_BACKGROUND = -1;
	/**
	 * These stay null unless pageNum is one of the three WEBVIEW constants. The client's mode
	 * checks call mode.equals, so they rely on one of those values.
	 */
	String mode = null, root = "image_src/", titlePath = null, titlePath2 = null, buttonPath = null, webviewUrl = null;
	float rateHeight = 0.0f, rateWidth = 0.0f;
	int titleHeight = 0, webviewHeight = 0;
	public WebViewLayer(int pageNum)
	{
		if(pageNum == WEBVIEW_QNA){
			mode = "Qna";
			titlePath = root+"_info1.png";
			titlePath2 = root+"_info2.png";
			// The language flag picks between the two QNA asset pages, the same way the client's
			// fallbacks do.
			if(ContainerActivity.language)
				webviewUrl = "file:///android_asset/web_linkage/qna_and.html";
			else
				webviewUrl = "file:///android_asset/web_linkage/eng/eng_qna_and.html";
		}
		else if(pageNum == WEBVIEW_MOREAPP){
			mode = "Moreapp";
			titlePath = root+"_More-Apps1.png";
			titlePath2 = root+"_More-Apps2.png";
			webviewUrl = "file:///android_asset/web_linkage/and_bluepin.html";
		}
		else if(pageNum == WEBVIEW_COUPON){
			mode = "coupon";
			titlePath = root+"bar3_r.png";
			titlePath2 = root+"bar3_l.png";
			// COUPON is the only mode that starts from a remote page. The error and timeout
			// fallbacks replace it with a bundled copy.
			webviewUrl = "https://www.app-maker.example/images/web_linkage/coupon/coupon_all.html";
		}		
		// Scales against an 800 by 1280 layout. Example: on a display 1600 high, rateHeight = 2.0,
		// titleHeight = 202 and webviewHeight = 1600 - 202 + 20 = 1418. The added 10 scaled pixels
		// make the WebView reach 10 scaled pixels into the title band.
		rateHeight = (float)BmaPageOption.getinstance().shareActivity.getWindowManager().getDefaultDisplay().getHeight() / 800.0f;
		rateWidth = (float)BmaPageOption.getinstance().shareActivity.getWindowManager().getDefaultDisplay().getWidth() / 1280.0f;
		titleHeight = Math.round(rateHeight * 101.0f);
		webviewHeight = BmaPageOption.getinstance().shareActivity.getWindowManager().getDefaultDisplay().getHeight() - titleHeight;
		webviewHeight = webviewHeight + Math.round(rateHeight * 10.0f);
		
		// Registers this layer as the manager's current page layer.
		if(BmaManager.getInstance()!=null)
			BmaManager.getInstance().pagelayer_=this;
		
		CCLayer_ layer = CCLayer_.node();
		
		// The first image starts at the left edge and the second at half the window width, both at
		// the top edge. The (0,1) anchors below put their top-left corners there.
		CCSprite Background_Sprite = BMAImgClass.ImgLoad_Anchor_Start(titlePath, 0.0f,CCDirector.sharedDirector().winSize().height);	
		CCSprite Background_Sprite2 = BMAImgClass.ImgLoad_Anchor_Start(titlePath2, CCDirector.sharedDirector().winSize().width/2,CCDirector.sharedDirector().winSize().height);
		layer.addChild(Background_Sprite);
		layer.addChild(Background_Sprite2);
		layer.setPosition(0, 0);
		// If the first title image is not loaded, the background layer is never added.
		if(Background_Sprite!=null)
		{
			Background_Sprite.setAnchorPoint(0, 1);
			Background_Sprite2.setAnchorPoint(0, 1);
			addChild(layer,COCOS2D_TAG_BACKGROUND,COCOS2D_TAG_BACKGROUND);
		}
		
		CCMenu menu = CCMenu.menu();
		menu.setPosition(0,0);
		addChild(menu,0,0);
		
		
		// The back button at (18, 784) calls button_Callback by name when tapped.
		CCMenuItemImage back = BMAImgClass.itemLoad(root+"button1_18_16_img.png", root+"button2_18_16_img.png", 18.0f,784.0f, this, "button_Callback");
		if(back!=null)
			menu.addChild(back);

		createWebview();
	}
	
	
	private void getTextSize()
    {
    	DisplayMetrics metrics = new DisplayMetrics();
    	BmaPageOption.getinstance().shareActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	switch (metrics.densityDpi)
    	{
		case DisplayMetrics.DENSITY_LOW:
			break;
		case DisplayMetrics.DENSITY_HIGH:
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			break;
    	}
    }
	public void createWebview()
	{
		getTextSize();

		
		// Built on the application context and kept only through BmaManager.web.
		WeakReference<WebView> web =new WeakReference<WebView>(new WebView(BmaManager.getInstance().getContext().getApplicationContext()));
		BmaManager.getInstance().web=web.get();
		
		// rateWidth * 1280 gives back the display width, so the view spans the full width.
		// Bottom-left gravity keeps it under the title band.
		FrameLayout.LayoutParams Backparam = new FrameLayout.LayoutParams(Math.round(rateWidth * 1280.0f), webviewHeight);
		Backparam.gravity = Gravity.BOTTOM|Gravity.LEFT;
		BmaManager.getInstance().web.setLayoutParams(Backparam);  
		BmaManager.getInstance().web.getSettings().setJavaScriptEnabled(true);
		BmaManager.getInstance().web.setWebViewClient(new MyWebViewClient());
		BmaManager.getInstance().web.loadUrl(webviewUrl);

		Context context = BmaPageOption.getinstance().shareActivity;
		Context appContext = BmaPageOption.getinstance().shareActivity.getApplicationContext();
		// Only displays wider than 1200 pixels reach the density check.
		WindowManager wm = (WindowManager)context.getSystemService(appContext.WINDOW_SERVICE);
		
		// Larger web text on wide medium-density screens
		if(wm.getDefaultDisplay().getWidth() > 1200){
			
			DisplayMetrics metrics = new DisplayMetrics(); 
			BmaPageOption.getinstance().shareActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			if(metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM){
				WebSettings webSettings = BmaManager.getInstance().web.getSettings();
				webSettings.setTextSize(WebSettings.TextSize.LARGER);				
			}
		}
		// Used for pages that do not declare their own character set.
		BmaManager.getInstance().web.getSettings().setDefaultTextEncodingName("euc-kr");
		BmaManager.getInstance().web.setScrollbarFadingEnabled(true);	
		BmaManager.getInstance().web.getSettings().setUseWideViewPort(true);
		// With a wide viewport, an initial scale of 1 percent lets the WebView zoom the page out
		// to fit its width.
		BmaManager.getInstance().web.setInitialScale(1);
		
		// The view is added only after every setting and the first loadUrl are in place.
		BmaManager.frame.addView(BmaManager.getInstance().web);
	}


	public void button_Callback(Object obj)
	{
		// Message 0 goes out before GoPrevWnd changes windows.
		BmaManager.getInstance().webviewHandler.sendEmptyMessage(0);
		BmaManager.getInstance().GoPrevWnd();
	}
	
	
	@Override
	public void onPageFinalize()
	{
		// Sends the same message as the back button, but leaves window changes to the caller.
		BmaManager.getInstance().webviewHandler.sendEmptyMessage(0);			
	}

	
	public class MyWebViewClient extends WebViewClient
	{
		/**
		 * Stays true until any page finishes. The delayed runnable reads it to decide whether to
		 * load the local page.
		 */
		boolean timeout = true;
		/**
		 * Also serves as a once-only flag for scheduling the timeout. A Handler created here binds
		 * to the thread running the WebView callbacks.
		 */
		Handler myHandler = null;

		
		/**
		 * For QNA and MOREAPP, the fallback is the same asset page they started from.
		 */
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Fall back to the bundled local page
			if(mode.equals("Qna"))
			{

				if(ContainerActivity.language)
					view.loadUrl("file:///android_asset/web_linkage/qna_and.html");
				else
					view.loadUrl("file:///android_asset/web_linkage/eng/eng_qna_and.html");
			}
			else if(mode.equals("Moreapp"))
			{
				view.loadUrl("file:///android_asset/web_linkage/and_bluepin.html");	
			}
			else if(mode.equals("coupon"))
			{
				view.loadUrl("file:///android_asset/web_linkage/coupon/coupon_all.html");
			}
		}
		
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			boolean bool = true;
			// Either spelling anywhere in the URL counts. Example: "mailto:a@b" becomes "a@b"
			// after both replacements. Returning true keeps the WebView from loading the link
			// itself.
			if( url.contains("mailTo:") || url.contains("mailto:") )
			{				
				String email = url.replace("mailto:", "").replace("mailTo:", "");
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("plain/text");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
				// The uppercased device name and the OS release string are added to the email
				// body.
				String deviceName = Build.DEVICE.toUpperCase();
				String OS = Build.VERSION.RELEASE;
				String Appname = BmaPageOption.getinstance().shareActivity.getString(R.string.app_name);				
				// The language flag picks the subject, body labels and chooser title.
				if(ContainerActivity.language){
					intent.putExtra(Intent.EXTRA_SUBJECT,  Appname+" 문의");
					
					intent.putExtra(Intent.EXTRA_TEXT,  "\n"+"\n"+"\n"+
						"어플리케이션 : "+Appname
						+"\n"+"디바이스 정보 : "+deviceName+" , OS : "+OS);
					
					BmaPageOption.getinstance().shareActivity.startActivity(Intent.createChooser(intent, "편지 쓰기"));
				}
				else{
					intent.putExtra(Intent.EXTRA_SUBJECT, "Question about "+ Appname);
					
					intent.putExtra(Intent.EXTRA_TEXT, "\n"+"\n"+"\n"
						+"Applecation : "+Appname
						+"\n"+"Divice Info : "+deviceName+" , OS : "+OS);
					
					BmaPageOption.getinstance().shareActivity.startActivity(Intent.createChooser(intent, "E-Mail"));
				}
			}
			else
				bool = super.shouldOverrideUrlLoading(view, url);
			
			return bool;
		}
		

		public void onPageStarted(final WebView view, String url, Bitmap favicon)
		{
			final WebView web = view;
			// Because myHandler is only set here, the fallback is scheduled once per client, on
			// the first page start. It runs after 1000*10 ms = 10 s, and loads the local page only
			// if no page has finished by then.
			if(myHandler == null){
				// Load the local page if loading hasn't finished yet
				Runnable run = new Runnable(){
					public void run()
					{
						try
						{
							if(timeout)
							{
								if(mode.equals("Qna"))
								{
									if(ContainerActivity.language)
										web.loadUrl("file:///android_asset/web_linkage/qna_and.html");
									else
										web.loadUrl("file:///android_asset/web_linkage/eng/eng_qna_and.html");
								}
								else if(mode.equals("Moreapp"))
								{
									web.loadUrl("file:///android_asset/web_linkage/and_bluepin.html");	
								}
								else if(mode.equals("coupon"))
								{
									web.loadUrl("file:///android_asset/web_linkage/coupon/coupon_all.html");
								}
								
							}							
						}
						catch (NullPointerException e) {
							_Debug.Log("e : "+e);
						}
						catch (Exception e) {
							_Debug.Log("e : "+e);
						}
					}
				};
				
				myHandler = new Handler();
				myHandler.postDelayed(run, 1000*10);			
			}
		}

		public void onPageFinished(WebView view, String url)
		{
			// After this, the pending timeout runnable finds timeout false and loads nothing.
			timeout = false;
		}
	}

	@Override
	public boolean onCloasePopup() {
		return false;
	}
}
