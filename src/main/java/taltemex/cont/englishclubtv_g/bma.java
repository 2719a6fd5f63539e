package taltemex.cont.englishclubtv_g;

import LORLEVIO.Util.Wifi_Control;

import Bluepin.lib.BMA5;
import Bluepin.lib.InterfaceFrame;

import android.os.Handler;
import android.view.View;

public class bma extends BMA5 {

	boolean finsh = false;
	@Override
	public void finish() {
		// Save also runs in onDestroy and on back press, so one exit can save repeatedly.
		Wifi_Control.Save(1, this);
		super.finish();
	}
	
	@Override
	protected void onDestroy() {
		Wifi_Control.Save(1, this);
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// The flag makes the posted re-entry reach super.onBackPressed(); without it, each posted
		// call would post another.
		if(!finsh){
			Wifi_Control.Save(1, this);
			// Hide the UI first, then repeat the back press on the next loop pass to actually exit
			InterfaceFrame.getinstance().setVisibility(View.GONE);
			mainFrame.setVisibility(View.GONE);
			finsh =true;
			new Handler().post(new Runnable() {
				
				@Override
				public void run() {
				bma.this.onBackPressed();
					
				}
			});
		}else{
			super.onBackPressed();
		}
	}
}
