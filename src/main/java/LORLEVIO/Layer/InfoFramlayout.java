/*
 * Builds a full-screen Q&A panel: a title image, a white ListView directly beneath it, and a back
 * button drawn over the title. The constructor fills an IconTextListAdapter with a header row,
 * question rows and a mail row, and stores each question's answer in mAnswerhashMap, keyed by the
 * question text. Tapping a question removes any open answer and inserts the matching answer row
 * beneath it; tapping the open question again only collapses it. A row whose second text holds the
 * mail address opens an email chooser, and the back button asks ContainerActivity's handler to
 * remove the panel.
 */
package LORLEVIO.Layer;

import LORLEVIO.Util.BmaPageOption;
import LORLEVIO.Util.GetSizeResolution;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import taltemex.cont.englishclubtv_g.ContainerActivity;
import taltemex.cont.englishclubtv_g.R;

import java.util.HashMap;

public class InfoFramlayout extends FrameLayout implements AdapterView.OnItemClickListener,View.OnClickListener{
	private ImageView mTitleimg = null;
	private ListView minfolist = null;
	/**
	 * Filled by the setinfo methods; onItemClick then edits its item list directly, inserting and
	 * removing answer rows, and calls notifyDataSetChanged afterwards.
	 */
	IconTextListAdapter adapter = null;
	private Context mContext = null;
	/**
	 * Maps a question's display text to its answer text. onItemClick looks answers up with the
	 * tapped row's getData(0), so keys must match the question strings exactly, and two questions
	 * with identical text would share one entry, with the later put winning.
	 */
	private HashMap<String, String>mAnswerhashMap = null;
	private ImageView mBackbtn = null;
	private static int mOpenAnswerIndex = 0;
	IconTextView temp;
	private ContainerActivity contatiActivity = null;
	private int res;
	public InfoFramlayout(ContainerActivity context) {
		super(context);
		mContext = context;
		contatiActivity = context;
		adapter = new IconTextListAdapter(context);
		// res must be chosen before setinfoGoogleData runs, because the first adapter row is built
		// from it.
		if(ContainerActivity.language){
			res = R.drawable.txt_qna;
		}
		else{
			res = R.drawable.txt_qna_eng;	
		}

		setinfoGoogleData();
		// The panel fills its parent and is black wherever the list doesn't cover it.
		FrameLayout.LayoutParams window_size =  new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		window_size.gravity = Gravity.LEFT | Gravity.TOP;
		setBackgroundColor(Color.BLACK);
		setLayoutParams(window_size);
		
		// The title size (1280x91) and the back-button size (56x58) are passed through
		// GetSizeResolution before being used as layout pixels.
		FrameLayout.LayoutParams titleSize = new FrameLayout.LayoutParams(
				(int) GetSizeResolution.getInstance().GetOperaterWidth(1280),
				(int) GetSizeResolution.getInstance().GetOperaterHeight(91));

		titleSize.gravity = Gravity.LEFT | Gravity.TOP;
		mTitleimg = new ImageView(context);
		mTitleimg.setScaleType(ImageView.ScaleType.FIT_XY);
		mTitleimg.setLayoutParams(titleSize);
		mTitleimg.setImageResource(R.drawable.infotitle_img);		
		
		FrameLayout.LayoutParams mlistParam = new  FrameLayout.LayoutParams(
				 LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mlistParam.gravity = Gravity.LEFT | Gravity.TOP;
		// The list's top margin is the converted title height, so the list starts exactly under
		// the title. Its height is still FILL_PARENT, so its bottom reaches the panel's edge.
		mlistParam.topMargin  = titleSize.height;	
		minfolist  = new ListView(context);
		minfolist.setBackgroundColor(Color.WHITE);
		minfolist.setLayoutParams(mlistParam);
		minfolist.setAdapter(adapter);
		minfolist.setOnItemClickListener(this);
		

		FrameLayout.LayoutParams mbackparam = new FrameLayout.LayoutParams(
				(int) GetSizeResolution.getInstance().GetOperaterWidth(56),
				(int) GetSizeResolution.getInstance().GetOperaterHeight(58));
		
		mbackparam.gravity = Gravity.LEFT | Gravity.TOP;
		// Margins of 18 and 13 keep the 56x58 button inside the 91-high title strip, at its left.
		mbackparam.setMargins((int) GetSizeResolution.getInstance().GetOperaterWidth(18), (int) GetSizeResolution.getInstance().GetOperaterHeight(13), 0, 0);
		
		mBackbtn = new ImageView(mContext);
		mBackbtn.setImageResource(R.drawable.info_back_btn);
		mBackbtn.setLayoutParams(mbackparam);
		mBackbtn.setOnClickListener(this);

		// FrameLayout draws children in the order they are added, so the back button, added last,
		// sits above the title image.
		addView(mTitleimg);
		addView(minfolist);
		addView(mBackbtn);
	}
//구글용
	public void setinfoGoogleData() {
		// Each numbered row's number is one above its list position: header 1 is at position 0,
		// question 2 at position 1, and so on, with the unnumbered mail row also occupying a
		// position. onItemClick inserts an answer at the tapped row's getmItemIndex(), so for
		// example question 2's answer goes to position 2, just below it.
		adapter.addItem(new IconTextItem(1,
				mContext.getResources().getDrawable(res), "", " ", true, false, true));
		adapter.addItem(new IconTextItem(2,
				mContext.getResources().getDrawable(R.drawable.info_q), mContext.getString(R.string.info_item2), " ", false, false, false));
		adapter.addItem(new IconTextItem(3,
				mContext.getResources().getDrawable(R.drawable.info_q), mContext.getString(R.string.info_item3), " ", false, false, false));
		adapter.addItem(new IconTextItem(4,
				mContext.getResources().getDrawable(R.drawable.info_q), mContext.getString(R.string.info_item4), " ", false, false, false));
		adapter.addItem(new IconTextItem(5,
				mContext.getResources().getDrawable(R.drawable.info_q), mContext.getString(R.string.info_item5), " ", false, false, false));
		adapter.addItem(new IconTextItem(6,
				mContext.getResources().getDrawable(R.drawable.info_q), mContext.getString(R.string.info_item6), " ", false, false, false));
		adapter.addItem(new IconTextItem(7,
				mContext.getResources().getDrawable(R.drawable.info_q), mContext.getString(R.string.info_item7), " ", false, false, false));
		
		// The two branches order the tail differently. With language set, the rows are question 8,
		// then the mail row built from info_item10, then row 10 built from info_item9. Otherwise
		// the mail row uses info_item9 and row 9 uses info_item8. Either way, the row after the
		// mail row still keeps the number-equals-position-plus-one pattern.
		if(ContainerActivity.language){
			adapter.addItem(new IconTextItem(8,
					mContext.getResources().getDrawable(R.drawable.info_q), mContext.getString(R.string.info_item8), " ", false, false, false));
			adapter.addItem(new IconTextItem(null,
					mContext.getString(R.string.info_item10), " (" + mContext.getString(R.string.info_item_maileLink) + ")",true));			
			adapter.addItem(new IconTextItem(10,
					mContext.getResources().getDrawable(R.drawable.info_i), mContext.getString(R.string.info_item9), " ", false, false, false));
		}else{
			adapter.addItem(new IconTextItem(null,
					mContext.getString(R.string.info_item9), " (" + mContext.getString(R.string.info_item_maileLink) + ")", true));
			adapter.addItem(new IconTextItem(9,
					mContext.getResources().getDrawable(R.drawable.info_i), mContext.getString(R.string.info_item8), " ", false, false, false));
		}
	
		// A new map is created on every call, so only the answers from the latest setinfo call are
		// looked up.
		mAnswerhashMap = new HashMap<String, String>();
		mAnswerhashMap.put(mContext.getString(R.string.info_item2), mContext.getString(R.string.info_answer_item1));
		mAnswerhashMap.put(mContext.getString(R.string.info_item3), mContext.getString(R.string.info_answer_item2));
		mAnswerhashMap.put(mContext.getString(R.string.info_item4), mContext.getString(R.string.info_answer_item3));
		mAnswerhashMap.put(mContext.getString(R.string.info_item5), mContext.getString(R.string.info_answer_item4));
		mAnswerhashMap.put(mContext.getString(R.string.info_item6), mContext.getString(R.string.info_answer_item5));
		mAnswerhashMap.put(mContext.getString(R.string.info_item7), mContext.getString(R.string.info_answer_item6));
		// These keys follow the row texts above: info_item9 appears as a question row only when
		// language is set, while info_item8 appears in both branches.
		if(ContainerActivity.language){
			mAnswerhashMap.put(mContext.getString(R.string.info_item8), mContext.getString(R.string.info_answer_item7));
			mAnswerhashMap.put(mContext.getString(R.string.info_item9), mContext.getString(R.string.info_answer_item8));
		}else{
		mAnswerhashMap.put(mContext.getString(R.string.info_item8), mContext.getString(R.string.info_answer_item7));
		}
	}
	
	/**
	 * Appends rows to whatever the adapter already holds, while mAnswerhashMap is replaced. The
	 * constructor does not call this method, so calling it afterwards would leave the rows from
	 * setinfoGoogleData in place.
	 */
	public void setinfoSamsungData(){
		adapter.addItem(new IconTextItem(1,
				mContext.getResources().getDrawable(res), "", " ", true, false, true));
		adapter.addItem(new IconTextItem(2,
				mContext.getResources().getDrawable(R.drawable.info_q),
				mContext.getString(R.string.sam_info_item2), " ", false, false, false));
		adapter.addItem(new IconTextItem(3,
				mContext.getResources().getDrawable(R.drawable.info_q),
				mContext.getString(R.string.sam_info_item3), " ", false, false, false));
		adapter.addItem(new IconTextItem(4,
				mContext.getResources().getDrawable(R.drawable.info_q),
				mContext.getString(R.string.sam_info_item4), " ", false, false, false));
		adapter.addItem(new IconTextItem(5,
				mContext.getResources().getDrawable(R.drawable.info_q),
				mContext.getString(R.string.sam_info_item5), " ", false, false, false));
		adapter.addItem(new IconTextItem(6,
				mContext.getResources().getDrawable(R.drawable.info_q),
				mContext.getString(R.string.sam_info_item6), " ", false, false, false));
		adapter.addItem(new IconTextItem(7,
				mContext.getResources().getDrawable(R.drawable.info_q),
				mContext.getString(R.string.sam_info_item7), " ", false, false, false));
		adapter.addItem(new IconTextItem(8,
				mContext.getResources().getDrawable(R.drawable.info_i),
				mContext.getString(R.string.sam_info_item8), " ", false, false, false));
		adapter.addItem(new IconTextItem(null,
				mContext.getString(R.string.sam_info_item9), " ("+ mContext.getString(R.string.sam_info_item_maileLink)+")",true));
		
		mAnswerhashMap = new HashMap<String, String>();
		mAnswerhashMap.put(mContext.getString(R.string.sam_info_item2), mContext.getString(R.string.sam_info_answer_item1));
		mAnswerhashMap.put(mContext.getString(R.string.sam_info_item3), mContext.getString(R.string.sam_info_answer_item2));
		mAnswerhashMap.put(mContext.getString(R.string.sam_info_item4), mContext.getString(R.string.sam_info_answer_item3));
		mAnswerhashMap.put(mContext.getString(R.string.sam_info_item5), mContext.getString(R.string.sam_info_answer_item4));
		mAnswerhashMap.put(mContext.getString(R.string.sam_info_item6), mContext.getString(R.string.sam_info_answer_item5));
		mAnswerhashMap.put(mContext.getString(R.string.sam_info_item7), mContext.getString(R.string.sam_info_answer_item6));
		mAnswerhashMap.put(mContext.getString(R.string.sam_info_item8), mContext.getString(R.string.sam_info_answer_item7));
		
	}
	
	public void onItemClick(AdapterView<?> list, View view, int position, long rowId) {
		// Only rows that are not touch-locked change which answer is open; the mail-link check
		// further down runs for every tap.
		IconTextItem checkiconSelectItem = (IconTextItem) adapter.getItem(position);
		if(!checkiconSelectItem.isMtouchLock()){
		// A selectable row is the question whose answer is currently open, as set when opening
		// below. Tapping it clears every flag and removes the answer row, collapsing without
		// reopening.
		if(checkiconSelectItem.isSelectable()){
			for(int i = 0;i<adapter.getmItems().size();i++){
				adapter.getmItems().get(i).setSelectable(false);
				if(adapter.getmItems().get(i).ismAnswerCheck()== true){
					adapter.getmItems().remove(i);
			     }
			}
		}
		else{
			// Opening a different question first clears the flags and removes the previous answer
			// row, so row positions match their numbers again before the new answer is inserted.
			for(int i = 0;i<adapter.getmItems().size();i++){
				adapter.getmItems().get(i).setSelectable(false);
				if(adapter.getmItems().get(i).ismAnswerCheck()== true){
					adapter.getmItems().remove(i);
			     }
			}
			checkiconSelectItem.setSelectable(true);
			// The answer text comes from mAnswerhashMap by the question text; a row whose text is
			// not a key gets null as its answer text.
			adapter.addItem(new IconTextItem(null, mAnswerhashMap.get(checkiconSelectItem.getData(0)),"", false, true, true), checkiconSelectItem.getmItemIndex());
		}	
		adapter.notifyDataSetChanged();
		// Scrolls so the row at position getmItemIndex() sits 100 pixels below the list top. After
		// opening, that row is the inserted answer; after collapsing, it is the row following the
		// question.
		minfolist.setSelectionFromTop(checkiconSelectItem.getmItemIndex(), 100);
		}
		//메일보내기 하이퍼링크
		if(checkiconSelectItem.getData(1).contains(mContext.getString(R.string.info_item_maileLink))){
			// Only a row whose getData(1) contains the mail address reaches here. Question rows
			// were built with a single space in that slot and answer rows with an empty string.
			String email = mContext.getString(R.string.info_item_maileLink);
			Intent intent = new Intent(android.content.Intent.ACTION_SEND); 
			intent.setType("plain/text");
			intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { email }); 
			// The prefilled body carries the app name, Build.MODEL and the Android release string.
			String deviceName = android.os.Build.MODEL;
			String OS = android.os.Build.VERSION.RELEASE;
			String Appname = mContext.getString(R.string.app_name);
			// With language set, the subject and body are Korean; otherwise only an English body
			// is added, with no subject. Both chooser calls start from BmaPageOption's
			// shareActivity rather than mContext.
			if(ContainerActivity.language){
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, Appname +" 문의"); 
				intent.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n\n어플리케이션 : "+Appname+"\n디바이스 정보 : "+deviceName+" , OS : "+OS); 
				BmaPageOption.getinstance().shareActivity.startActivity(Intent.createChooser(intent, "편지 쓰기"));
			}
			else
			{
				intent.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n\nApplecation : "+Appname+"\nDivice Info : "+deviceName+" , OS : "+OS); 
				BmaPageOption.getinstance().shareActivity.startActivity(Intent.createChooser(intent, "E-Mail"));
			}
		}		
	}

	/**
	 * The back button is the only view registered here. ContainerActivity's mainHandler receives
	 * SELET_REMOVE_INFOMENU.
	 */
	public void onClick(View view) {
		if(view instanceof ImageView){
			// sendEmptyMessage only queues the request; the panel is removed later, when
			// mainHandler processes the message.
			contatiActivity.mainHandler.sendEmptyMessage(ContainerActivity.SELET_REMOVE_INFOMENU);
		}
	}
}
