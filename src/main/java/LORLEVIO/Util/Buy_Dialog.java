/*
 * Shows a full-screen translucent purchase confirmation dialog that asks the user to type back a
 * random four-digit code. The constructor sizes the popup and sets the shared scale rates, and
 * onCreate builds a FrameLayout from a pre-rendered background bitmap, a numeric EditText and
 * OK/cancel buttons. A matching code, sent from the keyboard's Done action or from OK, calls
 * purchaseItem on BmaManager's page layer and closes the dialog; a wrong code clears the field. A
 * LinearLayout measure hook shifts the popup up while the soft keyboard covers it. Static helpers
 * scale positions against a 1280 by 752 layout and wrap text for canvas drawing.
 */
package LORLEVIO.Util;

import LORLEVIO.Layer.PageLayer;
import LORLEVIO.Manager.BmaManager;
import Bluepin.lib.GetSizeResolution;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

/**
 * A custom Dialog 
 * that provides custom layout and a listener on it's buttons
 */
public class Buy_Dialog extends Dialog {

	 /**
	  * Context passed to the constructor; child views themselves are built on the application
	  * context.
	  */
	 Context m_Context=null;
	 /**
	  * Set in onCreate before any listener or closeKeyboard can read it.
	  */
	 EditText m_EditText=null; 
	 String m_ItemId = null;
	 /**
	  * The four-digit code the user must type, fixed for the life of this dialog.
	  */
	 String m_Code=null;
	 /**
	  * Unscaled size of the text drawing area, passed through GetMinRateX/GetMinRateY before use.
	  */
	 int imageWidth=627;
	 int imageHeight=404;
	 /**
	  * Maximum characters accepted by the EditText, equal to the length of m_Code.
	  */
	 int mMaxLength=4;
	 /**
	  * Zero while the popup sits at its normal position; nonzero after the measure hook has
	  * shifted it up for the keyboard.
	  */
	 int mMoveDistance=0;
	 /**
	  * Composited background; kept in a field so onStop can recycle it.
	  */
	 private Bitmap bmOverlay = null;
	 private PageLayer pagelayer=null;
	 
    private FrameLayout layout = null;
    private LinearLayout mLinearLayout = null;
    /**
     * Popup window size in pixels, worked out in the constructor.
     */
    int mScreenWidth;
	int mScreenHeight;
	/**
	 * Offsets added to every drawn and placed element; both are 0.
	 */
	int popupX,popupY;
	/**
	 * Static, so every instance and every static helper shares the rates from the latest
	 * constructor call; before any construction they are 0 and all scaled values come out 0.
	 */
	private static float mRateX, mRateY;
	
	/**
     * Constructor
     */
    public Buy_Dialog(Context p_Context, PageLayer pagelayer) 
    {
        // The translucent full-screen theme lets the touch handler see taps outside the popup
        // area.
        super(p_Context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.pagelayer=pagelayer;
        this.m_Context = p_Context;
        
        try{	        
        	InputStream in = getContext().getAssets().open("purcharse_agreement_bg.png");
			// The decode is used only for outWidth/outHeight, which give the popup size.
			BitmapFactory.Options option = (BitmapFactory.Options)new WeakReference( new Options()).get();
			BitmapFactory.decodeStream(in, null, option);

			// The image's pixel size goes through get_BSC_width to become the popup's width and
			// height.
			mScreenWidth = (int)GetSizeResolution.getinstance().get_BSC_width((float)option.outWidth);
			mScreenHeight = (int)GetSizeResolution.getinstance().get_BSC_width((float)option.outHeight);  
			if(in!=null)
				in.close();

        }catch(IOException e){
        	e.printStackTrace();
        }
		
		// Fallback when the asset could not be read and both sizes stayed 0.
		if(mScreenWidth == 0 && mScreenHeight == 0){
	        mScreenWidth = (int)GetSizeResolution.getinstance().screenWidth;
	        mScreenHeight = (int)GetSizeResolution.getinstance().screenHeight;
        }
        
        // Last resort when the screen size is still non-positive: use the default display's size.
        if(mScreenWidth <= 0 || mScreenHeight <= 0)
        {
	        // Get window manager
	        WindowManager wm = (WindowManager)p_Context.getSystemService(Context.WINDOW_SERVICE);
	        
	        // Get default display instance
	        Display display = wm.getDefaultDisplay();
	        
	        // Get screen width
	        mScreenWidth = display.getWidth();
	        mScreenHeight = display.getHeight();
        }
        
        // Example: a 1920x1080 screen gives rateX 1.5 and rateY about 1.436.
        mRateX = GetSizeResolution.getinstance().screenWidth /1280f;
        mRateY = GetSizeResolution.getinstance().screenHeight /752f;
       
        popupX= 0;
        popupY = 0;
        
        // Math.random() is below 1, so random is 0 to 9999; %04d pads it, e.g. 42 becomes "0042",
        // so the code is always four digits.
        int random=(int) (Math.random()*10000);
        m_Code=String.format("%04d", random);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
       
        // A transparent window background, so only the drawn overlay shows over the screen behind.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Opens the soft keyboard as soon as the dialog shows, which starts the measure hook's
        // shift.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mScreenWidth, mScreenHeight);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Puts the popup's top-left at (326, 213) in layout units, e.g. (489, 306) on a 1920x1080
        // screen.
        layoutParams.setMargins(GetMinRateX(326), GetMinRateY(213), 0, 0);
        layout = new FrameLayout(getContext());
        // This view has no visible content; it exists so its onMeasure runs on layout passes and
        // can track how much of the window the keyboard covers.
        mLinearLayout = new LinearLayout(getContext()) {
        	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        		
        		Rect r = new Rect();
    		    getWindowVisibleDisplayFrame(r);

    		    try {
		            // These are the params passed to setContentView, so changing topMargin moves
		            // the whole popup.
		            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
		            int MoveDistance = params.topMargin;
		            int formerScreenHeigth = Math.round(GetSizeResolution.getinstance().screenHeight);
		            int screenHeight = mScreenHeight;
		            // Despite the name, this is the visible window height; m_keyPadheight is the
		            // part of the screen it leaves out, the keyboard's height.
		            int onkeyPadHeight        = r.bottom - r.top;
		            int m_keyPadheight  = formerScreenHeigth - onkeyPadHeight;
		            
		            if(onkeyPadHeight==0){
		            	
		            }else{		            	
			            // Keyboard just appeared: shift up by half of (popup height + 213 + 20
			            // scaled, minus keyboard height). With rate 1, height 404 and a 300-pixel
			            // keyboard: (404+213+20-300)/2 = 168, so the top margin goes from 213 to
			            // 45.
			            if( mMoveDistance==0 && onkeyPadHeight != formerScreenHeigth ) {
			            	
			            	mMoveDistance = (screenHeight + (GetMinRateY(213)) + Buy_Dialog.GetMinRateY(20) - m_keyPadheight) / 2;
			                int margin = mMoveDistance * -1;			                
			                params.topMargin = MoveDistance + margin;
			            }else if(mMoveDistance!=0 && onkeyPadHeight == formerScreenHeigth){
			            	mMoveDistance = 0;
			                params.topMargin = GetMinRateY(213);
			            }
		            }
		        } catch(Exception e) {}
        	}
        };
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // The measure-hook view is added first; the children below are placed with absolute
        // margins, so their order only sets drawing order.
        layout.addView(mLinearLayout);
        setContentView(layout, layoutParams);
        addBackgroundImage(layout);
        // Assigns the field as well, so the editor listener, OK button and closeKeyboard can reach
        // the field.
        layout.addView(m_EditText = addEditText());
        layout.addView(addOKButton());
        layout.addView(addCANCLEButton());
    }
    @Override
	public boolean onTouchEvent(MotionEvent event){
		switch (event.getAction())
		{
			case MotionEvent.ACTION_UP:
				if(mMoveDistance==0)
					this.onBackPressed();
				else
					closeKeyboard();
		}
		return false;
		
	}

	/**
	 * Builds one bitmap holding the background art and three fixed text blocks, then sets it as
	 * the layout's background, so the text is not made of views.
	 */
	private void addBackgroundImage(FrameLayout layout)
    {
    	Bitmap m_purchase_Bg = null;
        
        try{
			InputStream in = getContext().getAssets().open( "purcharse_agreement_bg.png");				
			m_purchase_Bg = BitmapFactory.decodeStream(in);
			
			// 이미지리소스를 닫아줌(메모리헤제)
			in.close();
			// Each axis is scaled by its own rate, and the unscaled bitmap is recycled as soon as
			// the copy exists. At the original size the scaler returns the same bitmap, which is kept.
			Bitmap res = Bitmap.createScaledBitmap(m_purchase_Bg, GetMinRateX(m_purchase_Bg.getWidth()), GetMinRateY(m_purchase_Bg.getHeight()), false);
			// createScaledBitmap returns the same bitmap when the size does not change, so
			// recycling is limited to a true copy.
			if (res != m_purchase_Bg) m_purchase_Bg.recycle();
			m_purchase_Bg = res;

		}catch(Exception e){}
		
    
        try
        {

        	// A transparent ARGB canvas the size of the popup, onto which the art and text are
        	// composed.
        	bmOverlay = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Config.ARGB_8888);
        	bmOverlay.eraseColor(0);
        	Canvas canvas = new Canvas(bmOverlay);
        	
        	if(m_purchase_Bg!=null){
        		canvas.drawBitmap(m_purchase_Bg, popupX, popupY, null);
        		// The scaled art is now copied into bmOverlay, so its own pixels can be released.
        		m_purchase_Bg.recycle();
        	}
        	        	
			Paint paint = new Paint();
			
			// Text sizes use the smaller of the two rates, so glyphs keep their shape on screens
			// with a different aspect ratio.
			float f = GetMinRate(30f);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(Color.RED);
	        paint.setTextSize(f);
	        paint.setTypeface(Typeface.create("", Typeface.BOLD));
	        
	        // The code in red: width 0 means no wrapping, and with center alignment the text is
	        // centered on the middle of the 627-unit area, 166 units down.
	        TextProperty _mTextProperties = computeTextProperty(m_Code, 0, 0, paint);
            drawText(popupX,popupY+GetMinRateY(166), GetMinRateX(imageWidth), GetMinRateY(imageHeight), canvas, paint, _mTextProperties, HORIZONTALALIGN_CENTER);
            
            paint.setColor(Color.WHITE);
            f = GetMinRate(28f);
            paint.setTextSize(f);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            
            paint.setTypeface(Typeface.create("", Typeface.BOLD));
            
            _mTextProperties = computeTextProperty(getContext().getString(R.string.Purchase_Confirmation), 0, 0, paint);
            drawText(popupX,popupY+GetMinRateY(76), GetMinRateX(imageWidth), GetMinRateY(imageHeight), canvas, paint, _mTextProperties, HORIZONTALALIGN_CENTER);

            f = GetMinRate(22f);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(f);
            paint.setTypeface(Typeface.create("", Typeface.NORMAL));
            
            // Wraps the re-confirmation text at 547 units and draws it left-aligned from x = 100,
            // so computeX returns 0 for each line.
            _mTextProperties = computeTextProperty(getContext().getString(R.string.Re_confirmation), GetMinRateX(547), 0, paint);
            drawText(popupX+GetMinRateX(100),popupY+GetMinRateY(130), GetMinRateX(imageWidth), GetMinRateY(imageHeight), canvas, paint, _mTextProperties, HORIZONTALALIGN_LEFT);
                                             
            Drawable d = new BitmapDrawable(bmOverlay);
            
            layout.setBackgroundDrawable(d);
            
        }
        catch(Exception e)
        {
            // If drawing fails partway, whatever was composed so far is still used as the
            // background.
            if(bmOverlay !=null){
            	Drawable d = new BitmapDrawable(bmOverlay);
                layout.setBackgroundDrawable(d);
            }
        }
	
        
    }
    
    /**
     * Builds the field where the user types the code, placed at (176, 212) with a size of 277x47
     * in layout units.
     */
    private EditText addEditText(){
    	float f;
 
    	f = GetMinRate(26.0f);
    	
    	EditText m_Edittext = new EditText(getContext().getApplicationContext());
    	try{
    		m_Edittext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mMaxLength) });
    		
    		InputStream in = getContext().getAssets().open("purcharse_agreement_editbox.png");			
    		m_Edittext.setBackgroundDrawable(Drawable.createFromStream(in,  null));
    					
    		in.close();
    		
    		m_Edittext.setTypeface(Typeface.create("", Typeface.BOLD));
            m_Edittext.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
            m_Edittext.setIncludeFontPadding(false);
            m_Edittext.setGravity(Gravity.CENTER);
            m_Edittext.setTextColor(Color.BLACK);
            m_Edittext.setPadding(0,1,1,0);
            
            int oldImeOptions = m_Edittext.getImeOptions();
            // NO_EXTRACT_UI keeps the IME from covering the screen with its own full-screen editor
            // in landscape, so the popup stays visible.
            m_Edittext.setImeOptions(oldImeOptions | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            m_Edittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            
    		FrameLayout.LayoutParams TextParams = new FrameLayout.LayoutParams( GetMinRateX(277), GetMinRateY(47) );
            TextParams.gravity = Gravity.TOP | Gravity.LEFT;
            TextParams.setMargins( popupX+GetMinRateX(176), popupY+GetMinRateY(212),0,0 );
            m_Edittext.setLayoutParams(TextParams);
            
            m_Edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					 boolean handled = true;
				        // Done checks the typed text against m_Code: a match buys the item and
				        // closes the dialog, and a mismatch clears the field so the user can
				        // retry.
				        if (actionId == EditorInfo.IME_ACTION_DONE) {
				        	if(m_Code.equals(m_EditText.getText().toString())){//확인코드 비교
				        		BmaManager.getInstance().pagelayer.purchaseItem();
				        		Buy_Dialog.this.onBackPressed();
				        	}
				        	else{ //비번 틀린경우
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
			});
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
        
		return m_Edittext; 
    }
    
    /**
     * OK sits at (322, 264) and cancel at (184, 264) in layout units, both 132x44.
     */
    private Button addOKButton(){
    	Button btn_ok = new Button(getContext().getApplicationContext());
    	
        FrameLayout.LayoutParams ok_layout = new FrameLayout.LayoutParams( GetMinRateX(132), GetMinRateY(44) );
        ok_layout.gravity = Gravity.TOP | Gravity.LEFT;
        ok_layout.setMargins( popupX+GetMinRateX(322), popupY+GetMinRateY(264),0,0 );
        btn_ok.setBackgroundResource(R.drawable.purcharse_agreement_btn_ok);
        btn_ok.setLayoutParams(ok_layout);
        btn_ok.setTypeface(Typeface.create("", Typeface.BOLD));
    	btn_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, GetMinRate(26.0f));
    	btn_ok.setPadding(0,1,1,0);
    	btn_ok.setGravity(Gravity.CENTER);
    	btn_ok.setIncludeFontPadding(false);
    	btn_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The Handler is bound to the UI thread's looper, so the check runs after the
				// current click dispatch returns, with the same outcome as the keyboard's Done
				// action.
				Handler mHandler = new Handler();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if(m_Code.equals(m_EditText.getText().toString())){//확인코드 비교
							BmaManager.getInstance().pagelayer.purchaseItem();
			        		Buy_Dialog.this.onBackPressed();
			        		
			        	}
			        	else{ //비번 틀린경우
			        		m_EditText.setText("");
			        	}
					}
				});	
			}
		});		  
        
    	return btn_ok;
    }
    
    private Button addCANCLEButton(){
    	Button btn_cancle = new Button(getContext().getApplicationContext());
    	
    	FrameLayout.LayoutParams cancle_layout = new FrameLayout.LayoutParams( GetMinRateX(132), GetMinRateY(44) );
        cancle_layout.gravity = Gravity.TOP | Gravity.LEFT;
        cancle_layout.setMargins( popupX+GetMinRateX(184), popupY+GetMinRateY(264),0,0 );
        btn_cancle.setBackgroundResource(R.drawable.purcharse_agreement_btn_cancle);
        btn_cancle.setLayoutParams(cancle_layout);
        btn_cancle.setTypeface(Typeface.create("", Typeface.BOLD));
    	btn_cancle.setTextSize(TypedValue.COMPLEX_UNIT_PX, GetMinRate(26.0f));
    	btn_cancle.setPadding(0,1,1,0);
    	btn_cancle.setGravity(Gravity.CENTER);
    	btn_cancle.setIncludeFontPadding(false);
    	btn_cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Posting delays the close until the click has been handled; onBackPressed does
				// the keyboard and layout cleanup.
				Handler mHandler = new Handler();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						onBackPressed();
					}
				});
			}
		});
    	
    	return btn_cancle;
    }
	
	@Override
	public void onBackPressed() 
	{
        // The keyboard is hidden and the layout hidden before the default dialog back handling
        // runs, so no shifted popup flashes while the dialog closes.
        closeKeyboard();
        if(layout != null)
        	layout.setVisibility(View.GONE);
        super.onBackPressed();
    }
	
	@Override
	protected void onStop(){
		super.onStop();
		
		// The background is detached before recycling so the layout never draws a recycled bitmap;
		// if bmOverlay is already null, the exception is caught and printed.
		try{
			if(layout != null)
				layout.setBackgroundDrawable(null);
			bmOverlay.recycle();
			bmOverlay = null;
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private boolean closeKeyboard(){
		//text editview에서 vep를 닫음
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    	// Needs m_EditText, so this is only valid after onCreate; returns whether the IME reported
    	// hiding a keyboard.
    	boolean ret = imm.hideSoftInputFromWindow(m_EditText.getWindowToken(), 0);
    	return ret;
	}
	
	/**
	 * Draws each line of textProperty one line height below the one before, starting at the first
	 * line's baseline. x comes from computeX, so for center alignment posX + mWidth/2 is the point
	 * the Paint centers each line on.
	 */
	private static void drawText(int posX, int posY, int mWidth, int mHeight, Canvas canvas, Paint paint, 
            TextProperty textProperty, int horizontalAlignment) {
        String[] lines = textProperty.mLines;
        // With TOP alignment this is -fm.top, the distance from the line box top to the baseline;
        // e.g. fm.top = -28 puts the first baseline 28 pixels below posY.
        int y = Buy_Dialog.computeY(paint.getFontMetricsInt(), textProperty.mHeightPerLine, textProperty.mTotalHeight, Buy_Dialog.VERTICALALIGN_TOP);
        for (String line : lines) {
            int x = Buy_Dialog.computeX(line, mWidth, textProperty.mMaxWidth, horizontalAlignment);
            canvas.drawText(line, posX + x, posY + y, paint);
            posY += textProperty.mHeightPerLine;
        }
    }
	
	/**
	 * Measured text block: widest line, height of one line, total height (lines times line height)
	 * and the lines themselves.
	 */
	private static class TextProperty {
        private final int mMaxWidth;
        private final int mHeightPerLine;
        private final int mTotalHeight;
        private final String[] mLines;

        TextProperty(int pMaxWidth, int pHeightPerLine, String[] pLines) {
            mMaxWidth = pMaxWidth;
            mHeightPerLine = pHeightPerLine;
            mTotalHeight = pLines.length * pHeightPerLine;
            mLines = pLines;
        }
    }
	
	/**
	 * pWidth nonzero both wraps lines at that width and reports it as the block width; 0 keeps the
	 * text's own newlines and reports the widest measured line.
	 */
	private static TextProperty computeTextProperty(String pString, int pWidth,
            int pHeight, Paint pPaint) {
        Paint.FontMetricsInt fm = pPaint.getFontMetricsInt();
        // Line height is the font's full top-to-bottom extent, so lines never overlap.
        final int h = (int)Math.ceil(fm.bottom - fm.top);
        int maxContentWidth = 0;

        final String[] lines = Buy_Dialog.splitString(pString, pWidth, pHeight, pPaint);

        if (pWidth != 0) {
            maxContentWidth = pWidth;
        } else {
            for (String line : lines) {
                int temp = (int)FloatMath.ceil(pPaint.measureText(line, 0, line.length()));
                if (temp > maxContentWidth) {
                    maxContentWidth = temp;
                }
            }
        }
        return new TextProperty(maxContentWidth, h, lines);
    }
	
	/**
	 * Returns a per-block offset, not a per-line one: center gives half the total width, right
	 * gives total minus widest line, and left falls through to 0.
	 */
	private static int computeX(String pText, int pTotalWidth, int pMaxWidth, int pHorizontalAlignment) {
        int ret = 0;

        switch (pHorizontalAlignment) {
        case HORIZONTALALIGN_CENTER:
            ret = (pTotalWidth / 2);
            break;
        case HORIZONTALALIGN_RIGHT:
            ret = (pTotalWidth - pMaxWidth);
            break;
        default:
            break;
        }
        return ret;
    }
	
	private static final int HORIZONTALALIGN_LEFT   = 1;
    private static final int HORIZONTALALIGN_RIGHT  = 2;
    private static final int HORIZONTALALIGN_CENTER = 3;
	
	private static final int VERTICALALIGN_TOP = 1;
    private static final int VERTICALALIGN_BOTTOM = 2;
    private static final int VERTICALALIGN_CENTER = 3;
	private static int computeY(Paint.FontMetricsInt pFontMetricsInt, int pConstrainHeight, 
            int pTotalHeight, int pVerticalAlignment) {
        // Only adjusted when the line height exceeds the total height, which needs zero lines; in
        // every other case, and always for TOP, the result is -fm.top.
        int y = -pFontMetricsInt.top;

        if (pConstrainHeight > pTotalHeight) {
            switch (pVerticalAlignment) {
            case VERTICALALIGN_TOP:
                y = -pFontMetricsInt.top;
                break;
            case VERTICALALIGN_BOTTOM:
                y = -pFontMetricsInt.top + (pConstrainHeight - pTotalHeight);
                break;
            case VERTICALALIGN_CENTER:
                y = -pFontMetricsInt.top + ((pConstrainHeight - pTotalHeight) / 2);
                break;
            default:
                break;
            }
        }
        return y;
    }
	
	/**
	 * Splits on newlines, wraps any line wider than pMaxWidth, and keeps at most pMaxHeight /
	 * lineHeight lines. A pMaxHeight of 0 makes maxLines 0, which means no line limit; every call
	 * in this file passes 0.
	 */
	private static String[] splitString(String pString, int pMaxWidth, int pMaxHeight, Paint pPaint) {
        String[] lines = pString.split("\\n");
        String[] ret = null;

        Paint.FontMetricsInt fm = pPaint.getFontMetricsInt();
        final int heightPerLine = (int)Math.ceil(fm.bottom - fm.top);
        final int maxLines = pMaxHeight / heightPerLine;

        if (pMaxWidth != 0) {
            LinkedList<String> strList = new LinkedList<String>();

            for (String line : lines) {
                // For each line, measure the line.
                int lineWidth = (int)FloatMath.ceil(pPaint.measureText(line));
                // if line's width exceed max width, divide it into several lines. 
                if (lineWidth > pMaxWidth) {
                    LinkedList<String> divided = Buy_Dialog.divideStringWithMaxWidth(line, pMaxWidth, pPaint);
                    strList.addAll(divided);
                } else {
                    strList.add(line);
                }

                // Stops reading source lines once the limit is reached; a wrapped line can still
                // push past it, and the trim below removes the extra.
                if (maxLines > 0 && strList.size() >= maxLines) {
                    break;
                }
            }

            if (maxLines > 0 && strList.size() > maxLines) {
                while (strList.size() > maxLines) {
                    strList.removeLast();
                }
            }

            ret = new String[strList.size()];
            strList.toArray(ret);
        } else if (pMaxHeight != 0) {
            if (lines.length > maxLines) {
                LinkedList<String> strList = new LinkedList<String>();
                for (int i = 0; i < maxLines; i++) {
                    strList.add(lines[i]);
                }
                ret = new String[strList.size()];
                strList.toArray(ret);
            } else {
                ret = lines;
            }
        } else {
            ret = lines;
        }
        return ret;
    }
	
	/**
	 * Measures from start one more character at a time; when the width reaches pMaxWidth, it
	 * breaks at the last space after start, otherwise before the overflowing character, or after
	 * it if the width fits exactly. Spaces at the break are skipped, so lines never begin with
	 * one. Example with 10-pixel characters and max 35 on "ab cde": at "ab c" the width is 40, the
	 * break falls at the space, giving "ab", then the rest gives "cde".
	 */
	private static LinkedList<String> divideStringWithMaxWidth(String pString, int pMaxWidth, Paint pPaint) {
        int charLength = pString.length();

        int start = 0;
        int tempWidth;
        int lastIndexOfSpace;

        LinkedList<String> strList = new LinkedList<String>();

        for (int i = 1; i <= charLength; i++) {
            tempWidth = (int)FloatMath.ceil(pPaint.measureText(pString, start, i));
            if (tempWidth >= pMaxWidth) {
                lastIndexOfSpace = pString.substring(0, i).lastIndexOf(" ");
                if (lastIndexOfSpace != -1 && lastIndexOfSpace > start) {
                    strList.add(pString.substring(start, lastIndexOfSpace));
                    // The loop's i++ moves past the space, and the space skip below handles any
                    // that follow.
                    i = lastIndexOfSpace;
                } else {
                    if (tempWidth > pMaxWidth) {
                        strList.add(pString.substring(start, i - 1));
                        i--;
                    } else {
                        strList.add(pString.substring(start, i));
                    }
                }
                while (i < charLength && pString.charAt(i) == ' ') {
                    i++;
                }
                start = i;
            }
        }

        // Whatever remains after the last break, shorter than the limit, becomes the final line.
        if (start < charLength) {
            strList.add(pString.substring(start));
        }

        return strList;
    }
	
	/**
	 * Returns a single space for an empty string. Otherwise it walks each newline and, when one
	 * starts the text or follows another newline, inserts a space at the current scan start.
	 */
	private static String refactorString(String pString) {
        if (pString.compareTo("") != 0) {
            StringBuilder strBuilder = new StringBuilder(pString);

            String temp = "\n";
            int start = 0;
            int index = strBuilder.indexOf(temp);

            while (index != -1) {
                if (index == 0 || strBuilder.charAt(index - 1)  == '\n') {
                    strBuilder.insert(start, " ");
                    start = index + 2;
                } else {
                    start = index + 1;
                }

                if (start > strBuilder.length() || index == strBuilder.length()) {
                    break;
                }

                index = strBuilder.indexOf(temp, start);
            }

            return strBuilder.toString();
        } else {
            return " ";
        }
    }
	
	/**
	 * Scales a size by the smaller rate and rounds it, e.g. 30 on a 1920x1080 screen is round(30 x
	 * 1.436) = 43.
	 */
	public static float GetMinRate(float source)
	{
		return (float)Math.round( GetMinRate() * source );
	}
	public static float GetMinRate()
	{
		return (mRateX > mRateY) ? mRateY : mRateX;
	}
	/**
	 * Rounds a horizontal layout unit to pixels with rateX, e.g. 326 becomes 489 at rate 1.5;
	 * GetMinRateY does the same vertically with rateY.
	 */
	public static int GetMinRateX(int source)
	{
		return Math.round( mRateX * source );
	}
	public static int GetMinRateY(int source)
	{
		return Math.round( mRateY * source );
	}
}
