/*
 * Shows a full-screen translucent popup that asks the user to retype a random four-digit code
 * before registered content is deleted from the given PageLayer. The constructor works out the
 * popup size from the background asset and sets static X/Y scale rates from the screen size
 * against a 1280x752 design. onCreate then builds a FrameLayout whose background is one
 * pre-rendered bitmap (image, red code and prompt text), plus a numeric EditText and OK/Cancel
 * buttons placed with GetMinRateX/GetMinRateY. The keyboard's Done action and the OK button run
 * the same check: success calls Delete_Contents, resets the layer's delete button and flags, and
 * closes through onBackPressed; a mismatch clears the field. The rates are static, so every
 * GetMinRate* result reflects the most recently constructed dialog.
 */
package LORLEVIO.Util;

import LORLEVIO.GraphicUtil.BMAImgClass;
import LORLEVIO.Layer.PageLayer;

import Bluepin.lib.GetSizeResolution;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.FloatMath;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltemex.cont.englishclubtv_g.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class DeletDialog extends Dialog {
	
	Context m_Context = null;
	EditText m_EditText = null;
	String m_ItemId = null;
	String m_Code = null;
	
	/**
	 * Design-space size of the popup background; drawText receives it scaled, and centered text
	 * uses half of the scaled width as its x.
	 */
	int imageWidth = 627;
	int imageHeight = 404;

	/**
	 * Caps the EditText at four characters, the same length as m_Code.
	 */
	int mMaxLength = 4;
	/**
	 * Nonzero while the popup is shifted up for the soft keyboard; onTouchEvent uses it to choose
	 * between hiding the keyboard and dismissing.
	 */
	int mMoveDistance = 0; 
	
	private Bitmap bmOverlay = null;
	private PageLayer pagelayer = null;
	private FrameLayout layout = null;
	private LinearLayout mLinearLayout = null;

	int mScreenWidth;
	int mScreenHeight;
	/**
	 * Static, so each constructor overwrites the rates for every instance and for the static size
	 * helpers; before any constructor runs they are 0 and all scaled sizes come out 0.
	 */
	private static float mRateX;
	private static float mRateY;
	
	/**
	 * Offsets of the drawn content inside the overlay and layout; they are only ever set to 0, in
	 * the constructor.
	 */
	int popupX;
	int popupY;

	
	/**
	 * drawText only asks computeY for top alignment; the other vertical values exist for
	 * computeY's switch.
	 */
	private static final int VERTICALALIGN_TOP = 1;
	private static final int VERTICALALIGN_BOTTOM = 2;
	private static final int VERTICALALIGN_CENTER = 3;
	private static final int HORIZONTALALIGN_LEFT = 1;
	private static final int HORIZONTALALIGN_RIGHT = 2;
	private static final int HORIZONTALALIGN_CENTER = 3;
	
	public DeletDialog(Context p_Context, PageLayer p_layer) {
		super(p_Context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		pagelayer = p_layer;
		this.m_Context = p_Context;
		
		try
		{
			// Only outWidth and outHeight of the options are read afterwards; the bitmap returned
			// by decodeStream is not kept.
			InputStream is = this.getContext().getAssets().open("purcharse_agreement_bg.png");
			WeakReference<Options> mOptionsRef = new WeakReference<Options>(new Options());
			Options option = mOptionsRef.get();
			BitmapFactory.decodeStream(is, null, option);
			
			mScreenWidth = (int) GetSizeResolution.getinstance().get_BSC_width(option.outWidth);
			mScreenHeight = (int) GetSizeResolution.getinstance().get_BSC_width(option.outHeight);
			
			is.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}

		// The fallback chain first tries the screen size held by GetSizeResolution, then the
		// default display's size if that is still not positive.
		if (mScreenWidth == 0 && mScreenHeight == 0)
		{
			mScreenWidth = (int) GetSizeResolution.getinstance().screenWidth;
			mScreenHeight = (int) GetSizeResolution.getinstance().screenHeight;
		}
		
		if (mScreenWidth <= 0 || mScreenHeight <= 0)
		{
			WindowManager wm = (WindowManager) p_Context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
	        mScreenWidth = display.getWidth();
	        mScreenHeight = display.getHeight();
		}
		
		// Example: a 1920x1128 screen gives mRateX = 1.5 and mRateY = 1.5; a 1280x800 screen gives
		// 1.0 and about 1.064.
		mRateX = (float) GetSizeResolution.getinstance().screenWidth / 1280.0f;
		mRateY = (float) GetSizeResolution.getinstance().screenHeight / 752.0f;		
		  
		popupX = 0;
		popupY = 0;
		
		// Math.random() yields 0..9999 here, and %04d zero-pads, so 42 becomes "0042" and the code
		// always has exactly four digits.
		int random = (int) (Math.random() * 10000);
		m_Code = String.format("%04d",random);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    // A transparent window background lets only the drawn overlay show, and the keyboard is
	    // asked to appear as soon as the dialog opens.
	    this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	    
	    // The content is sized to the popup and placed at the design offset (326, 213) scaled per
	    // axis; at rate 1.5 the margins are 489 and 320.
	    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mScreenWidth, mScreenHeight);
  		params.gravity = Gravity.LEFT | Gravity.TOP;
  		params.setMargins(GetMinRateX(326), GetMinRateY(213), 0, 0);  		
  		
  		layout = new FrameLayout(getContext());
  		// This LinearLayout exists only for its onMeasure hook, which runs on relayout when the
  		// keyboard appears or disappears; it moves the parent layout's top margin, not its own.
  		mLinearLayout = new LinearLayout(getContext())
  		{
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
			{
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				
				Rect r = new Rect();
				getWindowVisibleDisplayFrame(r);
				try
				{
					FrameLayout.LayoutParams ln = (android.widget.FrameLayout.LayoutParams) layout.getLayoutParams();
					int topMargin = ln.topMargin;
					
					int screenHeight = Math.round(GetSizeResolution.getinstance().screenHeight);
					int popupHeight = mScreenHeight;
					// Visible window height while the keyboard is up; the keyboard height is the
					// full screen height minus this.
					int screenHeightOnkeyPad = r.bottom - r.top;
					int m_keyPadheight = screenHeight - screenHeightOnkeyPad;
					
					// Move the popup up while the soft keyboard is shown, back when it is hidden
					if(screenHeightOnkeyPad != 0)
					{
						if(mMoveDistance == 0 && (screenHeightOnkeyPad != screenHeight))
						{
							// Shifts by half the amount the popup bottom (plus a 20-unit gap)
							// overlaps the keyboard; at rate 1.0, popup height 404 and keyboard
							// 300: (213 + 404 + 20 - 300) / 2 = 168, so topMargin goes from 213 to
							// 45.
							mMoveDistance = (GetMinRateY(213) + popupHeight + GetMinRateY(20) - m_keyPadheight) / 2;
							m_keyPadheight = mMoveDistance * -1;
							ln.topMargin = topMargin + m_keyPadheight;
						}
						else if(mMoveDistance != 0 && screenHeightOnkeyPad == screenHeight)
						{
							mMoveDistance = 0;
							ln.topMargin = GetMinRateY(213);
						}
					}
				}catch(Exception e){}
				
			}  			
  		};
  	
  		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
  		// The empty LinearLayout is added first, so it sits beneath every other child.
  		layout.addView(mLinearLayout);	
  		
  		// The layout receives the params here; m_EditText is assigned two lines below and is read
  		// by closeKeyboard and both confirmation paths, so those must not run before onCreate.
  		setContentView(layout, params);
  		addBackgroundImage(layout);
	    layout.addView((m_EditText = addEditText()));
	    layout.addView(addOKButton());
	    layout.addView(addCANCLEButton());
	    
	}
	
	/**
	 * Receives touches the child views do not consume. On release it dismisses when the popup is
	 * not shifted; when shifted it only hides the keyboard, which lets onMeasure restore the
	 * position. It never reports the event as consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) 
	{
		if(e.getAction() == MotionEvent.ACTION_UP)
		{
			if(mMoveDistance == 0)
			 onBackPressed();
			else
			{
				closeKeyboard();
			}
		}
		
		return false;
	}
	
	//하나의 백그라운드에 이미지와 텍스트 모두 넣기---------------------------------------------------------------------------------
	private void addBackgroundImage(FrameLayout layout)
	{
		Bitmap drawBitmap = null;

		//스크린사이즈에 맞게 백그라운드 이미지 사이즈 변형
		try
		{
			InputStream is = this.getContext().getAssets().open("purcharse_agreement_bg.png");
			drawBitmap = BitmapFactory.decodeStream(is);
			is.close();

			// The background is scaled by the X and Y rates separately. If loading or scaling
			// fails, drawBitmap may stay null and the overlay is drawn without it.
			// At the original size the scaler returns the same bitmap, which is kept.
			Bitmap temp = Bitmap.createScaledBitmap(drawBitmap, GetMinRateX(drawBitmap.getWidth()), GetMinRateY(drawBitmap.getHeight()), false);
			if (temp != drawBitmap) drawBitmap.recycle();
			drawBitmap = temp;
		}
		catch(Exception ex) 
		{
		}
		
		try
		{
			// The overlay matches the popup size and starts transparent; the scaled source bitmap
			// is recycled right after it is copied onto the overlay.
			bmOverlay = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
			bmOverlay.eraseColor(Color.TRANSPARENT);
			
			Canvas canvas = new Canvas(bmOverlay);
			if (drawBitmap != null)
			{
				canvas.drawBitmap(drawBitmap, popupX, popupY, null);
				drawBitmap.recycle();
			}

			//---------------------------------
			//CODE
			//---------------------------------
			
			Paint paint = new Paint();
			float fontSize = GetMinRate(30);
			
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(0xffff0000);
			paint.setTextSize(fontSize);
			paint.setTypeface(Typeface.create("", Typeface.BOLD));
			// computeX with center alignment returns half the width and the paint is
			// center-aligned, so at rate 1.0 the code is centered at x = 313, with its baseline
			// 145 plus the font's top offset below popupY.
			DeletDialog.TextProperty textProperty = computeTextProperty(m_Code, 0, 0, paint);
			drawText(popupX, popupY + GetMinRateY(145), GetMinRateX(imageWidth), GetMinRateY(imageHeight), canvas, paint, textProperty, DeletDialog.HORIZONTALALIGN_CENTER);
			
			//---------------------------------
			//안내문자
			//---------------------------------
			paint.setColor(0xFFFFFFFF);
			fontSize = GetMinRate(28);
			paint.setTextSize(fontSize);
			paint.setAntiAlias(true);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTypeface(Typeface.create("", Typeface.BOLD));
			textProperty = computeTextProperty(getContext().getString(R.string.Enter_the_following_safe_code), 0, 0, paint);
			drawText(popupX, popupY + GetMinRateY(76), GetMinRateX(imageWidth), GetMinRateY(imageHeight), canvas, paint, textProperty, DeletDialog.HORIZONTALALIGN_CENTER);
			
			//---------------------------------
			//구매인증번호 입력란
			//---------------------------------
			fontSize = GetMinRate(22);
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setTextSize(fontSize);
			paint.setTypeface(Typeface.create("", Typeface.NORMAL));
			textProperty = computeTextProperty("", GetMinRateX(547), 0, paint);
			drawText(popupX + GetMinRateX(100), popupY + GetMinRateY(130), GetMinRateX(imageWidth), GetMinRateY(imageHeight), canvas, paint, textProperty, DeletDialog.HORIZONTALALIGN_LEFT);
			
			Drawable drawable = new BitmapDrawable(bmOverlay);
			layout.setBackgroundDrawable(drawable);
		}
		catch(Exception ex)
		{
			// If drawing fails partway, whatever was already drawn on the overlay is still used as
			// the background.
			if(bmOverlay != null)
			{
				Drawable drawable = new BitmapDrawable(bmOverlay);
				layout.setBackgroundDrawable(drawable);
			}
		}			
	}
	
	//확인버튼 텍스트 격자 생성---------------------------------------------------------------------------------
	private EditText addEditText()
	{
		float fontSize = GetMinRate(26);
		EditText inputEditText = new EditText(this.getContext().getApplicationContext());
		try
		{
			inputEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mMaxLength)});

			InputStream is = this.getContext().getAssets().open("purcharse_agreement_editbox.png");
			Drawable drawable = Drawable.createFromStream(is, null);
			inputEditText.setBackgroundDrawable(drawable);
			is.close();

			inputEditText.setTypeface(Typeface.create("", Typeface.BOLD));
			inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize);
			inputEditText.setIncludeFontPadding(false);
			inputEditText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			inputEditText.setTextColor(Color.BLACK);
			inputEditText.setPadding(0,1,1,0);

			int oldImeOptions = inputEditText.getImeOptions();
			int newImeOptions = oldImeOptions|EditorInfo.IME_FLAG_NO_EXTRACT_UI;//no fullscreen input editor
			inputEditText.setImeOptions(newImeOptions);

			// Brings up a numeric keyboard; the signed flag allows a minus sign, but the length
			// filter still limits input to four characters.
			inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
			FrameLayout.LayoutParams editTextParams = new FrameLayout.LayoutParams (GetMinRateX(277), GetMinRateY(47), Gravity.LEFT | Gravity.TOP);
				editTextParams.setMargins(popupX + GetMinRateX(176), popupY + GetMinRateY(192), 0, 0);
				inputEditText.setLayoutParams(editTextParams);
				
				inputEditText.setOnEditorActionListener(
						new TextView.OnEditorActionListener() 
						{
							@Override
							public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
							{
								boolean handled = true;
								// Done runs the check; IME_NULL with a null event or a non-down
								// event returns false so the key is not consumed; any other
								// action, including the Enter key-down, only hides the keyboard.
								if (actionId == EditorInfo.IME_ACTION_DONE) 
								{
									// Passes when the text equals m_Code or the one fixed string;
									// the success steps are identical to the OK button's.
									if(m_Code.equals(m_EditText.getText().toString()) || m_EditText.getText().toString().equals("0228"))
									{
										//등록된 콘텐츠 삭제
										pagelayer.Delete_Contents();
										pagelayer.btn_Delete.setNormalImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/delete_off.png"));//삭제취소 버튼 On(본래상태)-> OFF상태로 변환
										pagelayer.btn_Delete.setSelectedImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/delete_off.png"));//삭제취소 버튼 On(본래상태)-> OFF상태로 변환
										pagelayer.is_Delete = false;
										pagelayer.is_Popup = false;
										
										// Closes via onBackPressed, which hides the keyboard,
										// hides the layout, clears is_Popup and dismisses.
										onBackPressed();
									}
									else
									{
										// On a mismatch the field is emptied and the dialog stays
										// open for another try.
										m_EditText.setText("");
									}
								}
								else if (actionId == EditorInfo.IME_NULL && (event == null || event.getAction() != KeyEvent.ACTION_DOWN))
								{
									handled = false;
								}
								else
								{
									closeKeyboard();
								}
								return handled;
							}
						}						
				);
		}catch(Exception e){e.printStackTrace();}
				
		return inputEditText;
		
	}
	
	//확인버튼 생성---------------------------------------------------------------------------------
	private Button addOKButton()
	{

		Button btn_ok = new Button(this.getContext().getApplicationContext());
		// OK sits at scaled (322, 250), to the right of Cancel at (184, 250); both are 132x44
		// design units.
		FrameLayout.LayoutParams ok_layout = new FrameLayout.LayoutParams(GetMinRateX(132), GetMinRateY(44), Gravity.LEFT | Gravity.TOP);
		ok_layout.setMargins(popupX + GetMinRateX(322), popupY + GetMinRateY(250), 0, 0);
		btn_ok.setBackgroundResource(R.drawable.purcharse_agreement_btn_ok);
		btn_ok.setLayoutParams(ok_layout);
		
		btn_ok.setTypeface(Typeface.create("", Typeface.BOLD));
		btn_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX,GetMinRate(26));
		btn_ok.setPadding(0,1,1,0);
		btn_ok.setGravity(Gravity.CENTER);
		btn_ok.setIncludeFontPadding(false);
		
		btn_ok.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v) 
			{
				// The check is posted to a Handler on the thread running onClick, so it runs after
				// the click dispatch returns.
				Handler mHandler_ok = new Handler(); 
				mHandler_ok.post(new Runnable() 
				{
			        public void run() 
			        {
						if(m_Code.equals(m_EditText.getText().toString()) || m_EditText.getText().toString().equals("0228"))
						{
							//등록된 콘텐츠 삭제
							pagelayer.Delete_Contents();
							pagelayer.btn_Delete.setNormalImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/delete_off.png"));//삭제취소 버튼 On(본래상태)-> OFF상태로 변환
							pagelayer.btn_Delete.setSelectedImage(BMAImgClass.spriteLoad("image_src/Button/tab_button/delete_off.png"));//삭제취소 버튼 On(본래상태)-> OFF상태로 변환
							pagelayer.is_Delete = false;
							pagelayer.is_Popup = false;
							
							onBackPressed();
						}
						else
						{
							m_EditText.setText("");
						}
			        }
		        });
			}
		});	
		return btn_ok;
	}
	
	//취소버튼 생성---------------------------------------------------------------------------------
	private Button addCANCLEButton()
	{
		Button btn_cancle = new Button(this.getContext().getApplicationContext());
		FrameLayout.LayoutParams cancle_layout = new FrameLayout.LayoutParams(GetMinRateX(132), GetMinRateY(44), Gravity.LEFT | Gravity.TOP);
		cancle_layout.setMargins(popupX + GetMinRateX(184), popupY + GetMinRateY(250), 0, 0);
		btn_cancle.setBackgroundResource(R.drawable.purcharse_agreement_btn_cancle);
		btn_cancle.setLayoutParams(cancle_layout);
		
		btn_cancle.setTypeface(Typeface.create("", Typeface.BOLD));
		btn_cancle.setTextSize(TypedValue.COMPLEX_UNIT_PX,GetMinRate(26));
		btn_cancle.setPadding(0,1,1,0);
		btn_cancle.setGravity(Gravity.CENTER);
		btn_cancle.setIncludeFontPadding(false);
		btn_cancle.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v) 
			{
				// Cancel clears only is_Popup before closing; is_Delete and the delete button
				// images are left unchanged.
				Handler mHandler_cancle = new Handler();
				mHandler_cancle.post(new Runnable() 
				{
			        public void run() 
			        {
			        	pagelayer.is_Popup = false;
			        	onBackPressed();
			        }
		        });
			}
		});	
		return btn_cancle;
	}
	/**
	 * Also runs for the hardware Back key. The keyboard is hidden while the EditText still has a
	 * window token, then the layout is hidden and the flag cleared before super closes the dialog.
	 */
	@Override
	public void onBackPressed()
	{
		closeKeyboard();//키보드 닫기
		if(layout != null)
			layout.setVisibility(View.GONE);
		
		pagelayer.is_Popup = false;
		
		super.onBackPressed();
	}
	
	
	/**
	 * Releases the overlay when the dialog stops. If bmOverlay is already null, the resulting
	 * exception is caught and printed.
	 */
	@Override
    protected void onStop() 
	{
        super.onStop();
        try
        {
        	if(layout != null)
        		layout.setBackgroundDrawable(null);
        	
        	pagelayer.is_Popup = false;
        	
        	bmOverlay.recycle();
        	bmOverlay = null;
        }catch(Exception e){e.printStackTrace();}
    }
	
	/**
	 * Uses m_EditText's window token, so it needs onCreate to have run; the true/false result of
	 * hiding is returned, but no caller reads it.
	 */
	private boolean closeKeyboard()
	{
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean ret = imm.hideSoftInputFromWindow(m_EditText.getWindowToken(), 0);
			
		return ret;
	}
	
	// Static Methods
	
	private static void drawText(int posX, int posY, int mWidth, int mHeight, Canvas canvas, Paint paint, DeletDialog.TextProperty textProperty, int horizontalAlignment)
	{
		String[] lines = textProperty.mLines;
		
		int y = computeY(paint.getFontMetricsInt(), textProperty.mHeightPerLine, textProperty.mTotalHeight, VERTICALALIGN_TOP);
		for (String line : lines) 
		{
			int x = computeX(line, mWidth, textProperty.mMaxWidth, horizontalAlignment);
			canvas.drawText(line, posX + x, posY + y, paint);
			y += textProperty.mHeightPerLine;
			posY += y;
			y = 0;
		}
	}
	
	/**
	 * Line height is bottom minus top of the paint's metrics. Width is pWidth when nonzero,
	 * otherwise the widest measured line after splitting.
	 */
	private static TextProperty computeTextProperty(String pString, int pWidth, int pHeight, Paint pPaint) 
	{
		FontMetricsInt fm = pPaint.getFontMetricsInt();
		int h = (int) Math.ceil(fm.bottom - fm.top);
		int maxContentWidth = 0;

		String[] lines = splitString(pString, pWidth, pHeight, pPaint);

		if (pWidth != 0) 
		{
			maxContentWidth = pWidth;
		} 
		else 
		{
			for (String line : lines) 
			{
				int temp = (int) FloatMath.ceil(pPaint.measureText(line, 0, line.length()));
				if (temp > maxContentWidth)
					maxContentWidth = temp;
			}
		}

		return new TextProperty(maxContentWidth, h, lines);
	}	
	
	/**
	 * Center returns half the total width because the paint itself centers text on x; right
	 * returns the total minus the widest line; left and unknown values give 0.
	 */
	private static int computeX(String pText, int pTotalWidth, int pMaxWidth, int pHorizontalAlignment) 
	{
		int ret = 0;
		switch (pHorizontalAlignment) 
		{
		case HORIZONTALALIGN_CENTER:
			ret = pTotalWidth / 2;
			break;
		case HORIZONTALALIGN_RIGHT:
			ret = pTotalWidth - pMaxWidth;
			break;
		}
		return ret;
	}	
	
	/**
	 * Starting at minus the font's top puts the top of the glyph box at the given y; with top -30
	 * the result is 30. Center and bottom add slack only when the constraint height exceeds the
	 * text height.
	 */
	private static int computeY(FontMetricsInt pFontMetricsInt, int pConstrainHeight, int pTotalHeight, int pVerticalAlignment) 
	{
		int y = -pFontMetricsInt.top;
		if (pConstrainHeight > pTotalHeight) 
		{
			switch (pVerticalAlignment) 
			{
			case VERTICALALIGN_CENTER:
				y = -pFontMetricsInt.top + (pConstrainHeight - pTotalHeight) / 2;
				break;
			case VERTICALALIGN_BOTTOM:
				y = -pFontMetricsInt.top + (pConstrainHeight - pTotalHeight);
				break;
			}
		}
		return y;
	}	
	
	/**
	 * Splits on newlines. With a max width, lines wider than it are wrapped and the result is cut
	 * to maxLines; with only a height, the first maxLines lines are kept. A height of 0 gives
	 * maxLines 0, meaning no limit; a height of 100 with 35-pixel lines gives 2.
	 */
	private static String[] splitString(String pString, int pMaxWidth, int pMaxHeight, Paint pPaint) 
	{
		String[] ret;
		String[] lines = pString.split("\\n");
		FontMetricsInt fm = pPaint.getFontMetricsInt();
		int heightPerLine = (int) Math.ceil(fm.bottom - fm.top);
		int maxLines = pMaxHeight / heightPerLine;

		if (pMaxWidth != 0) 
		{
			LinkedList<String> strList = new LinkedList<String>();
			for (String line : lines) 
			{
				int lineWidth = (int) FloatMath.ceil(pPaint.measureText(line));
				if (lineWidth > pMaxWidth) 
				{
					strList.addAll(divideStringWithMaxWidth(line, pMaxWidth, pPaint));
				} 
				else 
				{
					strList.add(line);
				}
				// Breaking here can still leave more than maxLines entries when one line wrapped
				// into several, which is why the list is trimmed from the end below.
				if (maxLines > 0 && strList.size() >= maxLines) 
				{
					break;
				}
			}
			if (maxLines > 0 && strList.size() > maxLines) 
			{
				while (strList.size() > maxLines) 
				{
					strList.removeLast();
				}
			}
			ret = new String[strList.size()];
			strList.toArray(ret);
		} 
		else if (pMaxHeight != 0 && lines.length > maxLines) 
		{
			LinkedList<String> strList = new LinkedList<String>();
			for (int i = 0; i < maxLines; i++) 
			{
				strList.add(lines[i]);
			}
			ret = new String[strList.size()];
			strList.toArray(ret);
		} 
		else 
		{
			ret = lines;
		}
		return ret;
	}	
	
	/**
	 * Grows a run from start until its measured width reaches the maximum, then breaks at the last
	 * space after start, or at the character boundary, backing off one character if over. With
	 * 10-pixel characters and a maximum of 30, "ab cd" reaches 30 at "ab ", breaks at the space,
	 * skips it and yields ["ab", "cd"].
	 */
	private static LinkedList<String> divideStringWithMaxWidth(String pString, int pMaxWidth, Paint pPaint) 
	{
		int charLength = pString.length();
		int start = 0;
		final LinkedList<String> strList = new LinkedList<String>();
		int tempWidth;
		for (int i = 1; i <= charLength; ++i) 
		{
			tempWidth = (int) FloatMath.ceil(pPaint.measureText(pString, start, i));
			if (tempWidth >= pMaxWidth) 
			{
				// Keep chars from breaking from the middle of English word.
				int lastIndexOfSpace = pString.substring(0, i).lastIndexOf(" ");
				if (lastIndexOfSpace == -1 || lastIndexOfSpace <= start) 
				{
					if (tempWidth > pMaxWidth) 
					{
						strList.add(pString.substring(start, i - 1));
						i--;
					} 
					else 
					{
						strList.add(pString.substring(start, i));
					}
				} 
				else 
				{
					strList.add(pString.substring(start, lastIndexOfSpace));
					i = lastIndexOfSpace;
				}
				// Remove the first " " in the string, or it can't be justified
				// correctly.
				while (i < charLength && pString.charAt(i) == ' ') 
				{
					i++;
				}
				start = i;
			}
		}
		// Whatever is left after the last break becomes the final line.
		if (start < charLength)
			strList.add(pString.substring(start));
		return strList;
	}	
	
	/**
	 * Inserts a space into each empty line so that line keeps its place; "a\n\nb" becomes "a\n
	 * \nb" and "\nx" becomes " \nx".
	 */
	private static String refactorString(String pString) 
	{
		String ret;
		if (pString.compareTo("") != 0) 
		{
			int index;
			int start = 0;
			StringBuilder strBuilder = new StringBuilder(pString);
			index = strBuilder.indexOf("\n");
			while (index != -1) 
			{
				 // Insert white space in the empty lines.
				if (index == 0 || (index != 0 && strBuilder.charAt(index - 1) == '\n')) 
				{
					strBuilder.insert(start, " ");
					start = index + 2;
				} 
				else 
				{
					start = index + 1;
				}
				// Boundary confirm.
				if (start > strBuilder.length()) 
					break;
				if (index == strBuilder.length()) 
					break;
				index = strBuilder.indexOf("\n", start);
			}
			ret = strBuilder.toString();
		} 
		else 
		{
			// Input string is empty.
			ret = " ";
		}
		return ret;
	}
	
	/**
	 * Holds the split lines with their widest width and per-line height; the total height is the
	 * line count times the per-line height.
	 */
	private static class TextProperty 
	{
		private final int mMaxWidth;
		private final int mHeightPerLine;
		private final int mTotalHeight;
		private final String[] mLines;

		TextProperty(int pMaxWidth, int pHeightPerLine, String[] pLines) {
			this.mMaxWidth = pMaxWidth;
			this.mHeightPerLine = pHeightPerLine;
			this.mTotalHeight = pLines.length * pHeightPerLine;
			this.mLines = pLines;
		}
	}
	
	// Size correcting
	
	
	public static float GetMinRate(float source)
	{
		return Math.round(GetMinRate() * source);
	}

	/**
	 * Using the smaller rate keeps font sizes from outgrowing either screen dimension.
	 */
	public static float GetMinRate() 
	{
		if (mRateX > mRateY)
			return mRateY;

		return mRateX;
	}

	/**
	 * Horizontal positions and widths scale by the X rate alone, rounded; at 1.5, 326 becomes 489.
	 */
	public static int GetMinRateX(int source) 
	{
		return Math.round(mRateX * source);
	}

	/**
	 * Vertical positions and heights scale by the Y rate alone, so on screens with a different
	 * aspect ratio the layout stretches unevenly.
	 */
	public static int GetMinRateY(int source) 
	{
		return Math.round(mRateY * source);
	}

}
