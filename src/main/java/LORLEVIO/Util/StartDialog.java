/*
 * Shows a spinner that fills a non-cancelable dialog, built and shown by dialogShow(). Its
 * screen-size fields and scale factors are computed in the constructor as in ProgerssDialog.
 * dismiss() and onKeyDown() hand everything to AlertDialog, so the dialog stays open until
 * dismiss() is called.
 */
package LORLEVIO.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import taltemex.cont.englishclubtv_g.R;

public class StartDialog extends AlertDialog {
	private Context context;
	private int screenWidth = 0;
	private int screenHeight = 0;
	private float mRateX; // 가로 비율
	private float mRateY; // 세로 비율
	public OnCancelInterface cancel;
	public interface OnCancelInterface{
		public void onCancel();
	}
	
	protected  StartDialog(Context context,OnCancelInterface cancel) {
		super(context,R.style.newDialog);
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        
        if(screenWidth <= 0 || screenHeight <= 0){
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		
		mRateX = (float)screenWidth/1280;
		mRateY = (float)screenHeight/752;
		this.context=context;
		this.cancel = cancel;
	}
	
	private float GetMinRate(float _size){
		return Math.round(GetMinRate()*_size);
	}
	
	private float GetMinRate(){
		float min = 0f;
		min = mRateX>mRateY?mRateY:mRateX;
		return min;
	}
	
	public static StartDialog dialogShow(Context context,String msg,OnCancelInterface cancel){
		StartDialog dialog = new StartDialog(context,cancel);
		
		// Back presses and taps outside then do not close the dialog; the caller has to call
		// dismiss().
		dialog.setCancelable(false);
		dialog.show(msg);
		return dialog;
	}
	
	public void show(String msg){
		super.show();
		
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		
		ProgressBar pro = new ProgressBar(context);
		
		// The spinner fills the layout, and the layout fills the dialog window through the params
		// passed to setContentView().
		layout.addView(pro, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		
		LinearLayout.LayoutParams loginStrParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		loginStrParams.setMargins(0, 10, 0, 0);
		loginStrParams.gravity=Gravity.CENTER;
		
		
		setContentView(layout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
	}
	
	@Override
	public void dismiss(){
		super.dismiss();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event){
		return super.onKeyDown(keyCode, event);
	}
	
}
