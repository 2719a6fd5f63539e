/*
 * Holds the info rows in a list and fills an IconTextView for each row the list view asks for.
 * addItem does not notify the list view, so a caller that adds rows after the list is shown must
 * call notifyDataSetChanged.
 */
package LORLEVIO.Layer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The info list's rows, each shown by an IconTextView.
 */
public class IconTextListAdapter extends BaseAdapter {
	private Context mContext;
	private List<IconTextItem> mItems = new ArrayList<IconTextItem>();

	public IconTextListAdapter(Context context) {
		mContext = context;
	}

	public void addItem(IconTextItem item) {
		mItems.add(item);
	}

	public void addItem(IconTextItem item, int index) {
		mItems.add(index, item);
	}

	public List<IconTextItem> getmItems() {
		return mItems;
	}

	public int getCount() {
		return mItems.size();
	}

	public Object getItem(int position) {
		return mItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is an IconTextView. setItem then overwrites its
		// icon, texts and colours.
		IconTextView view = convertView instanceof IconTextView ? (IconTextView) convertView : new IconTextView(mContext);
		view.setItem(mItems.get(position));
		return view;
	}
}
