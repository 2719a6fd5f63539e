package LORLEVIO.Layer;

import LORLEVIO.Util.BmaPageOption;
import LORLEVIO.Util.ProgerssDialog;

import Bluepin.lib.GetSizeResolution;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import taltemex.cont.englishclubtv_g.ContainerActivity;
import taltemex.cont.englishclubtv_g.R;

import java.lang.ref.WeakReference;

public class CustomWebView extends FrameLayout{
	
	private WebView			m_Web = null;
	/**
	 * When true, onBackPressed returns false and leaves the web view untouched.
	 */
	public boolean			m_isPopupshow = false;
	public boolean			m_isPause = false;
	/**
	 * Set only by onBackPressed when it takes the back key.
	 */
	public boolean			m_isAdvertising_Exit = false;
	
	private	String 			m_WebUrl = "http://www.kidsapps.example/kidsworld_apps/andkor_frame01.html";
	private	String 			m_WebUrl_eng = "http://www.kidsapps.example/kidsworld_apps/andeng_frame01.html";
	private	String 			m_WebUrlSamung_eng = "http://www.kidsapps.example/kidsworld_apps/samkor_frame01.html";
	private	String 			m_WebUrlAmazon_eng = "http://www.kidsapps.example/kidsworld_apps/amaeng_frame01.html";
	
	private Context			m_Context;
	private ProgerssDialog 	progreDialog = null;
	
	@SuppressWarnings("deprecation")
	public CustomWebView(final Context context) {
		// The frame is built on the application context, while m_Context keeps the passed context
		// for the dialog and getScale.
		super(context.getApplicationContext());
		
		// Alpha 150 of 255 gives black at about 59% opacity behind the web area.
		int color = Color.argb(150, 0, 0, 0);		
		setBackgroundColor(color);
				
		m_Context = context;
		
		// The dialog is shown before loading starts and is dismissed in onPageFinished.
		progreDialog = ProgerssDialog.dialogShow(m_Context, m_Context.getString(R.string.IDS_SAPPS_BODY_WAITING_ING),null); 
		progreDialog.setCanceledOnTouchOutside(false);		
		
		Display display = ((WindowManager)BmaPageOption.getinstance().shareActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		double i_Height = display.getHeight();
		double i_Width = display.getWidth();
		
		// Fits a 700x550 design frame to the screen height and keeps its aspect ratio; for
		// example, a screen 1100 tall gives a factor of 2.0 and a width of 1400.
		double i_width_per = i_Height  / 550.0;
		
 		double w_width = i_width_per * 700.0;
		
		LayoutParams webView_layout = new LayoutParams((int)w_width, (int)i_Height);
		webView_layout.gravity = Gravity.CENTER;
		
		WeakReference<WebView> web = new WeakReference<WebView>(new WebView(context.getApplicationContext()));
		m_Web = web.get();
		
		// The web view must be added first, because addHomeButton reads
		// m_Web.getLayoutParams().width, which addView sets.
		this.addView(m_Web , webView_layout);
		
		this.addView(addHomeButton());
		
		
		// getScale returns the same height factor as a percentage, so a screen 1100 tall gives an
		// initial scale of 200.
		m_Web.setInitialScale(getScale());
		m_Web.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);//웹뷰 캐쉬 삭제 설정
		m_Web.getSettings().setJavaScriptEnabled(true);//자바 스크립트 사용
		m_Web.getSettings().setPluginsEnabled(true);
		m_Web.setWebViewClient (new WebViewClient() {
			@Override
	        public void onPageFinished(WebView view, String url) {
	          super.onPageFinished(view, url);
	         //로딩바 종료
	         if( progreDialog != null ){
	         progreDialog.dismiss();
	         }	
	        }
			@Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	     
	          Uri	uri;
	          uri = Uri.parse(url);
	          if ("play.google.com".equals(uri.getHost())) {
	        	  
	        	  Intent mIn = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?" + uri.getQuery()));
	        	  mIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        	  m_Context.getApplicationContext().startActivity(mIn);
	        	  
	        	 return true;
	         
	          }
	          // Returning false lets the WebView load every other URL itself.
	          return false;
	        }

	    });
		if(ContainerActivity.language == true)
		{
			m_Web.loadUrl(m_WebUrl);
		}else{
			m_Web.loadUrl(m_WebUrl_eng);
		}
	}
	
	/**
	 * Returns false when the web view is hidden or a popup is showing. Otherwise it flags the
	 * exit, switches off touch, focus, plugins and JavaScript, and returns true, leaving removal
	 * to the caller.
	 */
	public boolean onBackPressed() {
		if (m_Web.getVisibility() == View.VISIBLE) {
			if(m_isPopupshow) {
				return false;
			} else {
				m_isAdvertising_Exit = true;
				
				m_Web.setClickable(false);
				m_Web.setFocusable(false);
				m_Web.setLongClickable(false);
				m_Web.setFocusableInTouchMode(false);
				m_Web.getSettings().setPluginsEnabled(false);
				m_Web.getSettings().setJavaScriptEnabled(false);
				// With the reference dropped, a later onPageFinished skips dismiss.
				progreDialog = null;
				
				return true;
		}
		} else {
			return false;
		}
	}
	
	private Button addHomeButton() {
		Button btn_home = new Button(getContext().getApplicationContext());
		LayoutParams homeRtn_layout = new LayoutParams((int)GetSizeResolution.getinstance().get_BSC_width(44.0f), (int)GetSizeResolution.getinstance().get_BSC_height(44.0f));
		homeRtn_layout.gravity = Gravity.RIGHT|Gravity.TOP;
		Display display = ((WindowManager)BmaPageOption.getinstance().shareActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		double i_Width = display.getWidth();
		// The gap between the screen edge and the centered web view; for example, a screen 1920
		// wide with a web view 1400 wide gives 260, so the right margin of 264 puts the button 4
		// px inside the web area.
		double calc = (i_Width - m_Web.getLayoutParams().width) / 2;
		
		homeRtn_layout.setMargins(0,  4, (int)calc  + 4, 0);
		btn_home.setBackgroundResource(R.drawable.customwebview_btn_x);
		btn_home.setLayoutParams(homeRtn_layout);
		btn_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click only sends a message; the handler that receives it does the removal.
				BmaPageOption.getinstance().shareActivity.mainHandler.sendEmptyMessage(ContainerActivity.SELET_REMOVE_WEBVIEW);
			}
		});
		
		return btn_home;
	}

	/**
	 * Same factor as the constructor, but taken from m_Context's display: 1100 / 550 * 100 = 200,
	 * truncated to an int.
	 */
	private int getScale(){
		Display display = ((WindowManager) m_Context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		double i_Height = display.getHeight();
		double i_width_per = (i_Height / 550) * 100;
		
		return (int)i_width_per;
	}
}
