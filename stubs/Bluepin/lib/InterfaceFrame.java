// Stand-in for the maker's library (Bluepin.lib), which can't be had: a small working replacement.
package Bluepin.lib;

import android.content.Context;
import android.widget.FrameLayout;

/** The book screen's overlay frame. */
public class InterfaceFrame extends FrameLayout {
	private static InterfaceFrame singleton = null;

	InterfaceFrame(Context context) {
		super(context);
		singleton = this;
	}

	public static InterfaceFrame getinstance() {
		return singleton;
	}
}
