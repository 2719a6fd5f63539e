// Stand-in for the maker's book engine (BMA5), which is not rebuilt: a plain activity that lets
// the app's book screen run. It shows no book.
package Bluepin.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/** The book screen: its main frame under the overlay frame; back leaves the activity. */
public class BMA5 extends Activity {
	protected FrameLayout mainFrame;
	public String bookPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bookPath = getIntent().getStringExtra("bundlename");
		FrameLayout root = new FrameLayout(this);
		mainFrame = new FrameLayout(this);
		root.addView(mainFrame);
		root.addView(new InterfaceFrame(this));
		setContentView(root);
	}
}
