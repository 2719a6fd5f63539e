package LORLEVIO.Layer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One info row: its icon and its two texts. An answer row is set apart from a question row by
 * its background and text colour.
 */
public class IconTextView extends LinearLayout {
	private ImageView mIcon;
	private TextView mText1, mText2;

	public IconTextView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		mIcon = new ImageView(context);
		mText1 = new TextView(context);
		mText2 = new TextView(context);
		addView(mIcon);
		addView(mText1);
		addView(mText2);
	}

	public void setItem(IconTextItem item) {
		mIcon.setImageDrawable(item.getIcon());
		mText1.setText(item.getData(0));
		mText2.setText(item.getData(1));
		boolean answer = item.ismAnswerCheck();
		setBackgroundColor(answer ? Color.rgb(230, 240, 255) : Color.WHITE);
		mText1.setTextColor(answer ? Color.rgb(0, 60, 140) : Color.BLACK);
		mText2.setTextColor(Color.BLUE);
	}
}
