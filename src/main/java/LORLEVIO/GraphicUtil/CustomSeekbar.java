/*
 * Draws a slider from three bitmaps and keeps a value between 0 and mMax. onTouchEvent turns the
 * finger's x into a value, and setProgress clamps and stores it, asks for a redraw and tells the
 * listener. onDraw then turns the value back into the thumb's x through thumbX. Only a move
 * changes the value; a down or an up only reports that tracking starts or stops.
 */
package LORLEVIO.GraphicUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A seek bar drawn from a background, a progress and a thumb bitmap. Its layout params are sized
 * to the bitmaps, so the caller can cast and position them.
 */
public class CustomSeekbar extends View {

	public interface OnSeekBarChangeListener {
		public void onProgressChanged(CustomSeekbar seekBar, int progress, boolean fromUser);

		public void onStartTrackingTouch(CustomSeekbar seekBar);

		public void onStopTrackingTouch(CustomSeekbar seekBar);
	}

	private Bitmap mBackground, mProgress, mThumb;
	private int mMax = 100;
	private int mValue = 0;
	private OnSeekBarChangeListener mListener = null;

	public CustomSeekbar(Context context, Bitmap background, Bitmap progress, Bitmap thumb) {
		super(context);
		mBackground = background;
		mProgress = progress;
		mThumb = thumb;
		// The extra thumb width leaves half a thumb free on each side of the background, so the
		// thumb fits at either end.
		setLayoutParams(new FrameLayout.LayoutParams(background.getWidth() + thumb.getWidth(),
				Math.max(background.getHeight(), thumb.getHeight())));
	}

	public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
		mListener = listener;
	}

	public void setMaxValue(int max) {
		mMax = max;
	}

	public int getProgress() {
		return mValue;
	}

	/**
	 * Keeps the value within 0..max and tells the listener, as Android's SeekBar does.
	 */
	public void setProgress(int progress) {
		setProgress(progress, false);
	}

	private void setProgress(int progress, boolean fromUser) {
		// With mMax 100, a value of 150 becomes 100 and -5 becomes 0.
		mValue = Math.max(0, Math.min(mMax, progress));
		invalidate();
		if (mListener != null) {
			mListener.onProgressChanged(this, mValue, fromUser);
		}
	}

	// The thumb's centre runs over the background, which starts half a thumb in.
	private int thumbX() {
		// The long product keeps width times value from overflowing int. With width 200, max 100
		// and value 50, the thumb's left edge is at 100.
		return mMax <= 0 ? 0 : (int) ((long) mBackground.getWidth() * mValue / mMax);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int left = mThumb.getWidth() / 2;
		int top = (getHeight() - mBackground.getHeight()) / 2;
		canvas.drawBitmap(mBackground, left, top, null);
		int x = thumbX();
		// Source and target have the same width, min(x, progress width), so the progress bitmap is
		// cut off at the thumb rather than stretched.
		canvas.drawBitmap(mProgress, new Rect(0, 0, Math.min(x, mProgress.getWidth()), mProgress.getHeight()),
				new Rect(left, top, left + Math.min(x, mProgress.getWidth()), top + mProgress.getHeight()), null);
		canvas.drawBitmap(mThumb, x, (getHeight() - mThumb.getHeight()) / 2, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This inverts thumbX. With a thumb 20 wide, a background 200 wide and max 100, a touch at
		// x 110 gives (110 - 10) * 100 / 200 = 50.
		int progress = mBackground.getWidth() <= 0 ? 0
				: (int) ((event.getX() - mThumb.getWidth() / 2) * mMax / mBackground.getWidth());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (mListener != null) {
				mListener.onStartTrackingTouch(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			setProgress(progress, true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mListener != null) {
				mListener.onStopTrackingTouch(this);
			}
			break;
		}
		// Returning true claims the gesture, so the moves and the up that follow a down still
		// arrive.
		return true;
	}
}
