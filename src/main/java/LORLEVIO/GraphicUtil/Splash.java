/*
 * A full-screen image view shows the picture read from BmaPageOption.SPLASHPATH and takes itself
 * down on a delay. removeSplash posts a message one second ahead, and the handler built in the
 * constructor then detaches whatever view BmaPageOption.shareSplash holds from the shared frames
 * and clears that field.
 */
package LORLEVIO.GraphicUtil;

import LORLEVIO.Manager.BmaManager;
import LORLEVIO.Util.BmaPageOption;
import LORLEVIO.Util.FileWriteRead;
import LORLEVIO.Util.ViewUnbindHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;

public class Splash extends ImageView implements View.OnClickListener {

	private Handler handler = null;

	/**
	 * 생성자
	 * */
	public Splash(Context context) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// The stream is only needed while the drawable is decoded, so it is closed right after.
		InputStream in = FileWriteRead.read(BmaPageOption.SPLASHPATH);
		setBackgroundDrawable(Drawable.createFromStream(in, null));
		FileWriteRead.close(in);

		// Handler() binds to the constructing thread's looper, so the view must be created on a
		// thread that has one, and removal then runs there; any message triggers it.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					removeSelf();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}

	/**
	 * 타이머로 1초 후 Splash 창을 제거함
	 * */
	public void removeSplash() {
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessageDelayed(msg, 1000); // 1초 대기 후 SplashFinish
	}

	/**
	 * Splash창을 실제로 제거함
	 * */
	private static void removeSelf() {
		// Acts on the shared reference rather than on this instance, and clearing it at the end
		// turns a second call into a no-op.
		if (BmaPageOption.getinstance().shareSplash != null) {

			if (BmaPageOption.getinstance().shareFrame != null) {
				BmaPageOption.getinstance().shareFrame
						.removeView(BmaPageOption.getinstance().shareSplash);
			}
			BmaManager.frame.removeView(BmaPageOption.getinstance().shareSplash);

			ViewUnbindHelper.unbindReferences(BmaPageOption.getinstance().shareSplash);
			BmaPageOption.getinstance().shareSplash = null;
		}
	}

	@Override
	public void onClick(View v) {
	}
}
