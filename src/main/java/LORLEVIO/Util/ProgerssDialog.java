/*
 * Shows a non-cancelable dialog with a spinner above a message whose text is scaled from a 1280 by
 * 752 reference screen, and lets the back key cancel the work behind it. dialogShow() builds the
 * dialog and shows it at once, while dialog() returns it unshown, and the message view exists only
 * after show(msg). Unless setIs_cancel(false) was called, the back key runs the OnCancelInterface
 * callback, dismisses the dialog and asks the shared activity's main handler to remove its web
 * view. dismiss() sets the flag back to true.
 */
package LORLEVIO.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import taltemex.cont.englishclubtv_g.ContainerActivity;
import taltemex.cont.englishclubtv_g.R;

public class ProgerssDialog extends AlertDialog {
	private Context context;
	/**
	 * When false, the back key is swallowed and does nothing.
	 */
	private boolean is_cancel = true;
	private int screenWidth = 0;
	private int screenHeight = 0;
	private float mRateX; // 가로 비율
	private float mRateY; // 세로 비율
	public OnCancelInterface cancel;
	private TextView tv = null;
	public interface OnCancelInterface{
		public void onCancel();
	}
	
	public boolean Is_cancel() {
		return is_cancel;
	}
	public void setIs_cancel(boolean is_cancel) {
		this.is_cancel = is_cancel;
	}
	
	protected  ProgerssDialog(Context context,OnCancelInterface cancel) {
		super(context,R.style.newDialog);
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        
        // The fields are still 0 at this point, so the display size is always read.
        if(screenWidth <= 0 || screenHeight <= 0){
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		
		// Scale factors against 1280x752; a 1920x1080 display gives 1.5 and about 1.436.
		mRateX = (float)screenWidth/1280;
		mRateY = (float)screenHeight/752;
		this.context=context;
		this.cancel = cancel;
	}
	
	/**
	 * Scales a reference pixel size by the smaller factor and rounds it: on 1920x1080, 26 becomes
	 * 26 × 1.436 ≈ 37.3, so 37 px.
	 */
	private float GetMinRate(float _size){
		return Math.round(GetMinRate()*_size);
	}
	
	private float GetMinRate(){
		float min = 0f;
		min = mRateX>mRateY?mRateY:mRateX;
		return min;
	}
	
	public static ProgerssDialog dialogShow(Context context,String msg,OnCancelInterface cancel){
		ProgerssDialog dialog = new ProgerssDialog(context,cancel);
		
		dialog.setCancelable(false);
		dialog.show(msg);
		return dialog;
	}
	
	public static ProgerssDialog dialog(Context context,String msg,OnCancelInterface cancel){
		ProgerssDialog dialog = new ProgerssDialog(context,cancel);
		
		dialog.setCancelable(false);
		return dialog;
	}
	
	public void show(String msg){
		// Each call builds a new layout and text view, and setText() then changes the latest one.
		super.show();
		
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		
		ProgressBar pro = new ProgressBar(context);
		
		layout.addView(pro, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		
		LinearLayout.LayoutParams loginStrParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		loginStrParams.setMargins(0, 10, 0, 0);
		loginStrParams.gravity=Gravity.CENTER;
		
		
		tv = new TextView(context);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,GetMinRate(26f));
		tv.setText(msg);
		tv.setLayoutParams(loginStrParams);
		layout.addView(tv);
		setContentView(layout);
	}
	
	/**
	 * Changes the message shown under the spinner.
	 */
	public void setText(String msg){
		if(tv != null)tv.setText(msg);
	}
	
	@Override
	public void dismiss(){
		is_cancel = true;
		super.dismiss();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event){
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				if(is_cancel == true){
					if(cancel!=null)cancel.onCancel();
					this.dismiss();
					try{
						// Any exception raised while reaching the activity's handler is swallowed.
						BmaPageOption.getinstance().shareActivity.mainHandler.sendEmptyMessage(ContainerActivity.SELET_REMOVE_WEBVIEW);
					}catch(Exception e){
						
					}
				}
				// The back key is consumed in both branches, so the base class never sees it.
				return true;
			default: break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	
}
