/*
 * Holds one list row: an icon, an array of texts, and flags for selection, answer check, icon
 * sizing and touch lock, plus an index. The constructors differ only in which of these they set,
 * and unset flags stay false while the index stays 0. compareTo checks the text arrays for
 * element-by-element equality.
 */
package LORLEVIO.Layer;

import android.graphics.drawable.Drawable;

public class IconTextItem {
	
	private Drawable	mIcon;
	private String[]	mData;
	private boolean		mSelectable = false;
	private boolean		mAnswerCheck = false;
	private boolean		mUse_iconSize = false;//TRUE 이면 기본 설정된 XML ICON 사이즈를 따라 간다.
	private boolean		mtouchLock = false;
	private int 		mItemIndex = 0;

	/**
	 * Only this constructor sets mItemIndex.
	 */
	public IconTextItem(int index, Drawable icon, String text1, String text2, boolean UseIcon, boolean Answer,boolean touchLock) {
		mIcon = icon;
		mItemIndex = index;
		mData = new String[2];
		mData[0] = text1;
		mData[1] = text2;
		mUse_iconSize = UseIcon;
		mAnswerCheck = Answer;
		mtouchLock = touchLock;
	}
	
	
	public IconTextItem(Drawable icon, String text1, String text2, boolean touchLock) {
		mIcon = icon;
		mData = new String[2];
		mData[0] = text1;
		mData[1] = text2;
		mtouchLock = touchLock;
	}
	public IconTextItem(Drawable icon, String text1, String text2,boolean UseIcon, boolean Answer,boolean touchLock) {
		mIcon = icon;
		mData = new String[2];
		mData[0] = text1;
		mData[1] = text2;
		mUse_iconSize = UseIcon;
		mAnswerCheck = Answer;
		mtouchLock = touchLock;
		
	}
	
	
	public IconTextItem(Drawable icon, String[] data) {
		mIcon = icon;
		mData = data;

	}
	/**
	 * Makes three slots, with the text in slot 1 and slots 0 and 2 null.
	 */
	public IconTextItem(String data){
		mIcon = null;
		mData = new String[3];
		mData[0] = null;
		mData[1] = data;
	}
	
	public int getmItemIndex() {
		return mItemIndex;
	}
	
	public boolean ismUse_iconSize() {
		return mUse_iconSize;
	}
	public boolean isMtouchLock() {
		return mtouchLock;
	}

	public boolean ismAnswerCheck() {
		return mAnswerCheck;
	}

	public void setmAnswerCheck(boolean mAnswerCheck) {
		this.mAnswerCheck = mAnswerCheck;
	}

	public boolean isSelectable() {
		return mSelectable;
	}

	public void setSelectable(boolean selectable) {
		mSelectable = selectable;
	}

	public String[] getData() {
		return mData;
	}

	/**
	 * Returns null for a null array or an index past the end; a negative index throws.
	 */
	public String getData(int index) {
		if(mData == null || index > mData.length-1)
			return null;

		return mData[index];
	}

	public void setData(String[] obj) {
		mData = obj;
	}

	public void setIcon(Drawable icon) {
		mIcon = icon;
	}

	public Drawable getIcon() {
		return mIcon;
	}

	/**
	 * Returns 0 when both arrays have the same length and equal elements, and -1 in every other
	 * case, never 1; for example, ["a","b"] against ["a","c"] gives -1. A null own array throws
	 * IllegalArgumentException, and a null element in the own array throws when it is reached.
	 */
	public int compareTo(IconTextItem other) {
		if(mData != null) {
			String[] otherData = other.getData();
			if(mData.length == otherData.length) {
				for(int i=0; i < mData.length; i++) {
					if(!mData[i].equals(otherData[i]))
						return -1;	/* 다른경우를 계속 허용할 것인지 여부 */
				}
				return 0;	/* 같은 경우 */
			} else {
				return -1;
			}
		} else {
			throw new IllegalArgumentException();
		}
	}
}
