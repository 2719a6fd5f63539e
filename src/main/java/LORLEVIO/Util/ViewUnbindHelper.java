package LORLEVIO.Util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Drops the drawables and listeners of a view tree and removes its children, so that a screen
 * that is torn down holds nothing.
 */
public class ViewUnbindHelper {

	public static void unbindReferences(View view) {
		if (view == null) {
			return;
		}
		view.setBackgroundDrawable(null);
		view.setOnTouchListener(null);
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindReferences(group.getChildAt(i));
			}
			// An AdapterView refuses removeAllViews; its adapter owns its rows.
			if (!(view instanceof AdapterView)) {
				group.removeAllViews();
			}
		}
	}
}
