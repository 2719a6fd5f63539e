/*
 * Builds a full-screen overlay of playback controls over a VideoView_K: play/pause, previous/next
 * with a fast seek on long press, a position bar, a music-volume bar, mute, size toggle, home and
 * a screen lock, plus current and total time labels. The constructor adds each child at positions
 * scaled by fix_x and fix_y and gives its timeHandle to the video view; messages to that handler
 * update the labels, the position bar and the volume bar. An auto-hide timer, set_layout_Timer,
 * hides the controls when nothing resets it; controls stop it on touch-down and restart it on
 * release. While m_isScreenLock is set, Set_all_Visible affects only the lock button. Dragging
 * either bar sends its work through a Handler created on the first drag.
 */
package LORLEVIO.GraphicUtil;

import Bluepin.lib.GetSizeResolution;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import taltemex.cont.englishclubtv_g.R;

import java.util.Timer;
import java.util.TimerTask;

public class Video_Control_Frame extends FrameLayout {
	
	Button next, prev, sizeChange, play, home, Mute, lock;
	CustomSeekbar mMovie_Progress_SeekBar, mSoundseekbar;
	TextView txt_curTime, txt_totalTime;
	/**
	 * Step in milliseconds passed to vdo.Seek_Position on each seek-timer tick during a long
	 * press; prev sets it to -1000, next to 1000, and each tick doubles it.
	 */
	int SEEK_TIMER;
	Context context;
	VideoView_K vdo;
	int REVISION;
	float FONT_SCALE;
	/**
	 * Set by a long click on prev or next; ACTION_UP reads it to skip the jump to start or end,
	 * then clears it.
	 */
	boolean islongPush;
	/**
	 * Half-step flag of the auto-hide timer: one tick sets it and the following tick hides the
	 * controls, so hiding takes two ticks with no reset between them.
	 */
	boolean toggle_task;
	Activity Ac;
	public boolean m_isScreenLock;
	public boolean is_pause = false; 
	
	Handler mPlayerHandler, mSoundHandler;
	/**
	 * True while a seek message is queued for mPlayerHandler; onProgressChanged queues nothing
	 * more until the handler clears it, so a fast drag yields one seek at a time.
	 */
	boolean mPlayertask = false;
	public Video_Control_Frame(Context ctx,final VideoView_K videoView) {
		super(ctx);
		
		context = ctx;
		vdo = videoView;
		FONT_SCALE = getResources().getDisplayMetrics().scaledDensity;
		islongPush = false;
		toggle_task = false;
		this.bringToFront();
		Ac = (Activity) context;
		// Example: a display 720 px high gives REVISION 80, and one 800 px high gives 0.
		if (800 - Ac.getWindowManager().getDefaultDisplay().getHeight() != 0) {
			REVISION = 800 - Ac.getWindowManager().getDefaultDisplay().getHeight();
		} else {
			REVISION = 0;
		}
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		ImageView Back_View = new ImageView(context);
		FrameLayout.LayoutParams Back_layout = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		Back_View.setLayoutParams(Back_layout);
		// Added before any control so it is drawn beneath them; as a child it is also hidden and
		// shown by the tap and lock loops.
		Back_View.setBackgroundResource(R.drawable.mov_control_back);
		addView(Back_View);
		this.setLayoutParams(layout);
		// Children are added in this call order, which sets their drawing order in the frame.
		set_btn_play();
		set_btn_next();
		set_btn_prev();
		set_btn_sizeChange();
		set_Movie_SeekBar();
		set_Sound_SeekBar();
		set_Txt_time();
		set_btn_Mute();
		set_btn_home();
		set_btn_lock();
		videoView.timeHandle = timeHandle;
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// If any child is showing, the tap hides everything and stops the countdown; if
				// none is, it shows everything and starts the countdown.
				int Visible = View.VISIBLE;
				for (int i = 0; i < getChildCount(); i++) {
					if (getChildAt(i).getVisibility() == View.VISIBLE) {
						Visible = View.GONE;
					}
				}
				if (Visible == View.GONE) {
					set_layout_Timer(false);
				} else {
					set_layout_Timer(true);
				}
			Set_all_Visible(Visible);
				
			}
		});
		// Auto-hide starts at once: the tick at 0 ms sets toggle_task and the tick at 2990 ms
		// hides the controls.
		set_layout_Timer(true);
	}
	
	void set_btn_home() {
		home = new Button(context);
		FrameLayout.LayoutParams home_layout = new FrameLayout.LayoutParams(fix_x(79), fix_y(80));
		home_layout.gravity = Gravity.LEFT;
		home_layout.leftMargin = fix_x(150);
		home_layout.topMargin = fix_y(12);
		home.setLayoutParams(home_layout);
		home.setBackgroundResource(R.drawable.btn_home);
		home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// PathList is emptied before onCompletion runs, and the player is released only
				// after onCompletion has received it.
				if(vdo.PathList != null) vdo.PathList.clear();
				vdo.onCompletion(vdo.mPlayer);
				VideoView_K.release(vdo.mPlayer);
				
			}
		});
		addView(home);
	}
	
	void set_btn_lock() {
		lock = new Button(context);
		FrameLayout.LayoutParams lock_layout = new FrameLayout.LayoutParams(fix_x(79), fix_y(80));
		lock_layout.gravity = Gravity.LEFT;
		lock_layout.leftMargin = fix_x(1181);
		lock_layout.topMargin = fix_y(13);
		lock.setLayoutParams(lock_layout);
		lock.setBackgroundResource(R.drawable.lock_off);
		lock.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Locking hides every child except lock, background included, with its own loop
				// rather than Set_all_Visible.
				if (!m_isScreenLock) {
					lock.setBackgroundResource(R.drawable.lock_on);
					for (int i = 0; i < getChildCount(); i++) {
						if (!getChildAt(i).equals(lock))
							getChildAt(i).setVisibility(View.GONE);
					}
					m_isScreenLock = !m_isScreenLock;
				} else {
					// The flag is cleared before Set_all_Visible so that method takes its unlocked
					// path and shows every child, not just lock.
					m_isScreenLock = !m_isScreenLock;
					lock.setBackgroundResource(R.drawable.lock_off);
					Set_all_Visible(View.VISIBLE);
				}
				// The stop-then-start pair restarts auto-hide; when locked, the later hide touches
				// only lock, so the lock button also disappears after the timeout.
				set_layout_Timer(false);
				set_layout_Timer(true);
			}
		});
		m_isScreenLock =false;
		addView(lock);
	}
	
	void set_btn_Mute() {
		Mute = new Button(context);
		FrameLayout.LayoutParams Mute_layout = new FrameLayout.LayoutParams(fix_x(74), fix_y(60));
		Mute_layout.gravity = Gravity.LEFT;
		Mute_layout.leftMargin = fix_x(840);
		// This margin is raw pixels, not passed through fix_y, and puts the button 200 px above
		// the frame's top edge.
		Mute_layout.topMargin = -200;
		Mute.setLayoutParams(Mute_layout);
		Mute.setBackgroundResource(R.drawable.sound_on);
		Mute.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				//Disable timer
				case MotionEvent.ACTION_DOWN:
					set_layout_Timer(false);
					break;
				//Enable timer
				case MotionEvent.ACTION_UP:
					set_layout_Timer(true);		
					vdo.Toggle_Mute();
					if (vdo.isMute) 
						Mute.setBackgroundResource(R.drawable.sound_off);
					else
						Mute.setBackgroundResource(R.drawable.sound_on);
					break;
				}
				// Returning false leaves the event unconsumed, so the button's default touch
				// handling still runs.
				return false;
			}
		});
		addView(Mute);
	}
	
	/**
	 * Moves the bar one volume step; the stream volume follows only through onProgressChanged,
	 * which sends nothing until mSoundHandler exists after the first drag.
	 */
	public void set_Sound_Up() {
		mSoundseekbar.setProgress(mSoundseekbar.getProgress() + 1);
	}
	
	public void set_Sound_Down() {
		mSoundseekbar.setProgress(mSoundseekbar.getProgress() - 1);
		
	}
	
	/**
	 * Resets the bar to the device's current music volume; timeHandle calls this on every time
	 * update, so volume changes made elsewhere show up here.
	 */
	public void set_Sound_For_Device() {

			mSoundseekbar.setProgress(vdo.Audio_Manager.getStreamVolume(AudioManager.STREAM_MUSIC));

	}
	
void set_Sound_SeekBar() {
		
		Bitmap background, progress, thumb;
		background = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.sound_seekbar_timeline);
		progress = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.sound_seekbar_timeline_check);
		thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_sound_head);
		mSoundseekbar = new CustomSeekbar(context,
				Bitmap.createScaledBitmap(background, fix_x(background.getWidth()), fix_y(background.getHeight()), false), 
				Bitmap.createScaledBitmap(progress, fix_x(progress.getWidth()), fix_y(progress.getHeight()), false), 
				Bitmap.createScaledBitmap(thumb, fix_x(thumb.getWidth()), fix_y(thumb.getHeight()), false));
		// The cast expects the bar to hold FrameLayout params from its constructor; they are
		// changed in place before addView.
		LayoutParams SeekBar_layout = (LayoutParams) mSoundseekbar.getLayoutParams();
		SeekBar_layout.gravity = Gravity.BOTTOM | Gravity.LEFT;
		SeekBar_layout.leftMargin = fix_x(453);
		SeekBar_layout.bottomMargin = fix_y(10);
		addView(mSoundseekbar);
		// With the max set to the stream's highest index, each bar step is one volume step.
		mSoundseekbar.setMaxValue(vdo.Audio_Manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		mSoundseekbar.setProgress(vdo.Audio_Manager.getStreamVolume(AudioManager.STREAM_MUSIC));
		mSoundseekbar
				.setOnSeekBarChangeListener(new CustomSeekbar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(CustomSeekbar seekBar) {
						if (mSoundHandler != null) {
							Message msg = new Message();
							Bundle bundle = new Bundle();
							bundle.putBoolean("layouttimer", true);
							msg.setData(bundle);
							mSoundHandler.sendMessage(msg);

						}
					}

					@Override
					public void onStartTrackingTouch(CustomSeekbar seekBar) {
						// The handler is created on the first drag; before that, progress changes
						// and stop events send nothing.
						if (mSoundHandler == null) {
							mSoundHandler = new Handler() {

								@Override
								public void handleMessage(Message msg) {
									// A message carries either "seekto", the new volume index, or
									// "layouttimer", passed to set_layout_Timer; -1 marks a
									// missing "seekto".
									if (msg.getData().getInt("seekto", -1) != -1) {
										// Flag 0 requests no system volume UI or sound.
										vdo.Audio_Manager.setStreamVolume(AudioManager.STREAM_MUSIC, msg.getData().getInt("seekto"), 0);
									} else {
										set_layout_Timer(msg.getData().getBoolean("layouttimer"));
										if (msg.getData().getInt("seekto", -1) != -1) {
											vdo.Audio_Manager.setStreamVolume(AudioManager.STREAM_MUSIC, msg.getData().getInt("seekto"), 0);
										}
									}
								}
							};
						}
						if (mSoundHandler != null) {

							Message msg = new Message();
							Bundle bundle = new Bundle();
							bundle.putInt("seekto", seekBar.getProgress());
							// Auto-hide stays off for the whole drag and is turned back on by the
							// "layouttimer" message from onStopTrackingTouch.
							set_layout_Timer(false);
							msg.setData(bundle);
							mSoundHandler.sendMessage(msg);

						}
					}

					@Override
					public void onProgressChanged(CustomSeekbar seekBar,
							int progress, boolean fromUser) {
						if (mSoundHandler != null) {
							
							Message msg = new Message();
							Bundle bundle = new Bundle();
							bundle.putInt("seekto", seekBar.getProgress());
							msg.setData(bundle);
							mSoundHandler.sendMessage(msg);
						}
					}
				});
	
	}
							
	void set_Movie_SeekBar() {
		
		Bitmap background, progress, thumb;
		background = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.btn_movplayer_timeline);
		progress = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.btn_movplayer_timeline_check);
		thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_movplayer_head);
		mMovie_Progress_SeekBar = new CustomSeekbar(context, 
				Bitmap.createScaledBitmap(background, fix_x(background.getWidth()), fix_y(background.getHeight()), false), 
				Bitmap.createScaledBitmap(progress, fix_x(progress.getWidth()), fix_y(progress.getHeight()), false), 
				Bitmap.createScaledBitmap(thumb, fix_x(thumb.getWidth()), fix_y(thumb.getHeight()), false));
		LayoutParams SeekBar_layout = (LayoutParams) mMovie_Progress_SeekBar.getLayoutParams();
		SeekBar_layout.gravity = Gravity.LEFT|Gravity.TOP;
		SeekBar_layout.leftMargin = fix_x(228);
		SeekBar_layout.topMargin = fix_y(0);
		addView(mMovie_Progress_SeekBar);
		// Stands until timeHandle sets the max to the duration in milliseconds, after which
		// progress is also in milliseconds.
		mMovie_Progress_SeekBar.setMaxValue(100);
		
		
		mMovie_Progress_SeekBar.setOnSeekBarChangeListener(new CustomSeekbar.OnSeekBarChangeListener() {

			@Override
			public void onStartTrackingTouch(CustomSeekbar seekBar) {
				try {
					if (vdo.mPlayer != null) {

						// The update timer is stopped and the player paused for the drag; playback
						// resumes only when the message from onStopTrackingTouch is handled.
						vdo.StopUpdateTimer();
						vdo.mPlayer.pause();

						if (mPlayerHandler == null) {

							mPlayerHandler = new Handler() {

								@Override
								public void handleMessage(Message msg) {
									
									try {
										// Messages from onProgressChanged carry "progress" and
										// seek; the one from onStopTrackingTouch carries only
										// "seekto", so it takes the else branch and resumes
										// playback.
										if (mPlayertask && msg.getData().getInt("progress", -1) != -1) {
											if (vdo.mPlayer.isPlaying()) {
												vdo.StopUpdateTimer();
												vdo.mPlayer.pause();
											}
											// Example: progress 125000 ms gives 125 s, shown as
											// 02:05.
											int curTime = (msg.getData().getInt("progress")) / 1000;
											vdo.mPlayer.seekTo(msg.getData().getInt("seekto"));
											vdo.cur_time =  msg.getData().getInt("progress");
											txt_curTime.setText(String.format("%02d:%02d", curTime / 60, curTime % 60));
										} else {
											play.setBackgroundResource(R.drawable.btn_pause);
											vdo.startUpdateTimer();
											vdo.mPlayer.start();
										}
									} catch (Exception e) {
										// Any failure while seeking or resuming ends playback
										// through EXIT.
										vdo.EXIT();
									}
									// Cleared after every message so the next progress change may
									// queue another seek.
									mPlayertask = false;
								}

							};

						}

					} else {
						vdo.EXIT();
					}

				} catch (Exception e) {
					vdo.EXIT();
				}
				set_layout_Timer(false);
			}

			@Override
			public void onStopTrackingTouch(CustomSeekbar seekBar) {
					if (vdo.mPlayer != null && mPlayerHandler != null) {
						// Setting the flag before sending makes onProgressChanged skip changes
						// that arrive before the resume message is handled.
						mPlayertask = true;
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putInt("seekto", seekBar.getProgress());
						msg.setData(bundle);
						mPlayerHandler.sendMessage(msg);
					}
				set_layout_Timer(true);
			}
			@Override
			public void onProgressChanged(CustomSeekbar seekBar, int progress, boolean fromUser) {
				if (vdo.mPlayer != null) {
					try {
						// While the player is playing, progress changes queue no seek; otherwise
						// only one seek is queued at a time.
						if (!vdo.mPlayer.isPlaying() && !mPlayertask && mPlayerHandler != null) {
							mPlayertask = true;
							Message msg = new Message();
							Bundle bundle = new Bundle();
							bundle.putInt("seekto", progress);
							bundle.putInt("progress", progress);
							msg.setData(bundle);
							mPlayerHandler.sendMessage(msg);
						}
					} catch (Exception e) {
						vdo.EXIT();
					}

				} else {
					vdo.EXIT();
				}
			}
		});
	}
	
	/**
	 * While locked, only the lock button changes; every other child, background included, keeps
	 * its visibility.
	 */
	void Set_all_Visible(int Visible) {
		for (int i = 0; i < getChildCount(); i++) {
			if (m_isScreenLock && getChildAt(i).equals(lock)) {
				getChildAt(i).setVisibility(Visible);
			} else if (!m_isScreenLock) {
				getChildAt(i).setVisibility(Visible);
			}
		}
	}
	
	void set_Txt_time() {
		// The font size is the smaller of the two scaled 25-unit sizes: fix_x(25)=30 and
		// fix_y(25)=27 give 27.
		float fontValue;
		float BscWidth = fix_x(25);
		float BscHeight = fix_y(25);
		if (BscWidth > BscHeight) {
			fontValue = BscHeight;
		} else {
			fontValue = BscWidth;
		}
		txt_curTime = new TextView(context);
		txt_curTime.setGravity(Gravity.LEFT);		
		FrameLayout.LayoutParams cur_layout = new FrameLayout.LayoutParams(fix_x(200), fix_y(40));
		cur_layout.gravity = Gravity.LEFT;
		cur_layout.topMargin = fix_y(85);
		cur_layout.leftMargin = fix_x(263);
		txt_curTime.setTextColor(Color.WHITE);
		// Dividing by scaledDensity turns the pixel size into sp, setTextSize's default unit: 27
		// px at density 1.5 gives 18.
		txt_curTime.setTextSize(fontValue / FONT_SCALE);
		txt_curTime.setLayoutParams(cur_layout);
		setIncludePaddinginfo(txt_curTime, fontValue / FONT_SCALE);
		addView(txt_curTime);
		txt_totalTime = new TextView(context);
		txt_totalTime.setGravity(Gravity.RIGHT);
		FrameLayout.LayoutParams total_layout = new FrameLayout.LayoutParams(fix_x(200), fix_y(40));
		// The total label is right-aligned with a right margin, the current label left-aligned,
		// both at the same scaled top.
		total_layout.gravity = Gravity.RIGHT;
		total_layout.topMargin = fix_y(85);
		total_layout.rightMargin = fix_x(261);
		txt_totalTime.setTextColor(Color.WHITE);
		txt_totalTime.setTextSize(fontValue / FONT_SCALE);
		txt_totalTime.setLayoutParams(total_layout);
		setIncludePaddinginfo(txt_totalTime, fontValue / FONT_SCALE);
		addView(txt_totalTime);
	}
	/**
	 * Text Size와 제작 PPI를 고려하여 Padding 을 필요이상 갖는 것을 방지하는 유틸
	 */
	public static void setIncludePaddinginfo(TextView tv, float Size) {

		// Replaces the earlier text size with the same number in dip units and drops the font's
		// extra top and bottom padding.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,Size);
		tv.setIncludeFontPadding(false);

		int x = tv.getPaddingLeft();
		int y = tv.getPaddingTop();
		int w = tv.getPaddingRight();
		int h = tv.getPaddingBottom();

		// Padding is rescaled only if the scaled left padding is non-zero; otherwise the current
		// values are written back unchanged.
		if ((int) GetSizeResolution.getinstance().get_BSC_width(x) != 0) {
			x = (int) GetSizeResolution.getinstance().get_BSC_width(x);
			y = (int) GetSizeResolution.getinstance().get_BSC_width(y);
			w = (int) GetSizeResolution.getinstance().get_BSC_height(w);
			h = (int) GetSizeResolution.getinstance().get_BSC_height(h);
		}

		tv.setPadding(x, y, w, h);
	}
	
	void set_btn_sizeChange() {
		sizeChange = new Button(context);
		FrameLayout.LayoutParams sizeChange_layout = new FrameLayout.LayoutParams(fix_x(79), fix_y(80));
		sizeChange_layout.gravity = Gravity.LEFT;
		sizeChange_layout.leftMargin = fix_x(1056);
		sizeChange_layout.topMargin = fix_y(13);
		sizeChange.setLayoutParams(sizeChange_layout);
		if (vdo.Size_State == VideoView_K.SIZE_LARGE) {
			sizeChange.setBackgroundResource(R.drawable.screen_large);
		} else {
			sizeChange.setBackgroundResource(R.drawable.screen_small);
		}
		sizeChange.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						set_layout_Timer(false);
						break;
					case MotionEvent.ACTION_UP:
						if(vdo.mPlayer!=null){
						// Size_State is read for the icon only after both calls have run.
						vdo.Change_Size_Mode();
						vdo.Media_Screen_Size_Change();
							// The icon follows Size_State: SIZE_LARGE shows screen_large,
							// anything else screen_small.
							if (vdo.Size_State == VideoView_K.SIZE_LARGE) {
								sizeChange.setBackgroundResource(R.drawable.screen_large);
							}	else {
								sizeChange.setBackgroundResource(R.drawable.screen_small);
							}
									
						}
							// Auto-hide restarts even when there is no player and nothing changed.
							set_layout_Timer(true);
						break;
				}
				return false;
			}
		});
		addView(sizeChange);
	}
	
	void set_btn_prev() {
		prev = new Button(context);
		FrameLayout.LayoutParams prev_layout = new FrameLayout.LayoutParams(fix_x(108), fix_y(91));
		prev_layout.gravity = Gravity.LEFT;
		prev_layout.leftMargin = fix_x(465);
		prev_layout.topMargin =  fix_y(607);
		prev.setLayoutParams(prev_layout);
		prev.setBackgroundResource(R.drawable.btn_prev);
		prev.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Exceptions in either branch, such as from a null player, are swallowed, so
				// timers stay in whatever state they had reached.
				try {

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						set_layout_Timer(false);//set disable timer
						SEEK_TIMER = -1000;
						// The timer runs from touch-down, but its ticks seek only after
						// onLongClick has set islongPush.
						set_Seek_Timer(true);
						break;
					case MotionEvent.ACTION_UP:
						// After a long press the position stays where the fast seek stopped; a
						// short tap restarts from 0.
						if (islongPush) {
							islongPush = false;
						} else {
							btn_setstart();
							vdo.mPlayer.seekTo(0);
						}
						vdo.mPlayer.start();
						set_Seek_Timer(false);	
						set_layout_Timer(true);//set enable timer
						break;

					}
				} catch (Exception e) {
				}
				return false;
			}
		});
		prev.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				btn_setstart();
				islongPush = true;

				return false;
			}
		});
		addView(prev);
	}
	
	void set_btn_next() {
		next = new Button(context);
		FrameLayout.LayoutParams next_layout = new FrameLayout.LayoutParams(fix_x(108), fix_y(91));
		next_layout.gravity = Gravity.LEFT;
		next_layout.leftMargin = fix_x(716);
		next_layout.topMargin = fix_y(607);
		next.setLayoutParams(next_layout);
		next.setBackgroundResource(R.drawable.btn_next);
		next.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
					try {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							SEEK_TIMER = 1000;
							set_Seek_Timer(true);
							set_layout_Timer(false);//set disable timer
							break;
						case MotionEvent.ACTION_UP:
							if (islongPush) {
								islongPush = false;
							} else {
									btn_setstart();
									// A short tap on next seeks to the player's reported duration.
									vdo.mPlayer.seekTo(vdo.mPlayer.getDuration());
							}
							vdo.mPlayer.start();
							set_Seek_Timer(false);
							set_layout_Timer(true);//set enable timer
							break;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				return false;
			}
		});
		next.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// btn_setstart restarts updates and shows the pause icon; the player itself starts
				// only on ACTION_UP.
				btn_setstart();
				islongPush = true;
				return false;
			}
		});
		addView(next);
	}
	
	private TimerTask seekTimerTask = null;
	private Timer Seektimer = null;
	/**
	 * A true call while a timer runs, or a false call when none exists, goes to the else branch;
	 * with no timer it throws, and the exception is swallowed.
	 */
	public void set_Seek_Timer(boolean set) {
		try {
			if (set && Seektimer == null) {
				seekTimerTask = new TimerTask() {

					@Override
					public void run() {
						if (islongPush) {
							vdo.Seek_Position(SEEK_TIMER);
							// Doubling stops once the step exceeds 32000: 1000, 2000, 4000, 8000,
							// 16000, 32000, then 64000 on every later tick.
							if (Math.abs(SEEK_TIMER) <=32000)	SEEK_TIMER *= 2;
						}
					}
				};
				Seektimer = new Timer();
				// The first tick runs at once, then about every second, on the Timer's own thread.
				Seektimer.schedule(seekTimerTask, 0, 990);
			} else {
				Seektimer.cancel();
				Seektimer = null;
				seekTimerTask.cancel();
				seekTimerTask = null;
			}
		} catch (Exception e) {
		}
	}
	
	private TimerTask layoutTimerTask = null;
	private Timer layoutTimer = null;
	/**
	 * A timer starts only when none exists; a true call while one runs goes to the else branch and
	 * stops it, so callers pair false then true to restart. Every stop also clears toggle_task.
	 */
	public void set_layout_Timer(boolean set) {
		if (set && layoutTimer == null) {
			layoutTimerTask = new TimerTask() {

				@Override
				public void run() {
					if (toggle_task) {
						toggle_task = false;
						// The task cancels its own timer before hiding, so each started timer
						// hides the controls at most once.
						set_layout_Timer(false);
						// layouthandler belongs to the thread that built this view, so the hide
						// runs there and not on the Timer thread.
						layouthandler.sendEmptyMessage(0);
					} else {
						toggle_task = true;
					}
				}
			};
			layoutTimer = new Timer();
			layoutTimer.schedule(layoutTimerTask, 0, 2990);
		} else {
			if (layoutTimer != null && layoutTimerTask != null) {
				layoutTimer.cancel();
				layoutTimer = null;
				layoutTimerTask.cancel();
				layoutTimerTask = null;
			}
			toggle_task = false;
		}
	}
	
	public void onBackPressed() {
		// Back does nothing unless locked; then it shows the lock button again and restarts
		// auto-hide so the button hides again later.
		if (m_isScreenLock) {
			if (lock.getVisibility() == View.GONE) {
				lock.setVisibility(View.VISIBLE);
			}
			set_layout_Timer(false);
			set_layout_Timer(true);
		}
	}
	
	/**
	 * Changes only the update timer and icon; the player and is_pause stay as they are.
	 */
	public void btn_setpause(){
		vdo.StopUpdateTimer();
		play.setBackgroundResource(R.drawable.btn_pause);
	}
	
	/**
	 * Pauses the player itself and records is_pause; btn_play is the icon while paused.
	 */
	public void set_pause(){
		is_pause = true;
		vdo.mPlayer.pause();
		vdo.StopUpdateTimer();
		play.setBackgroundResource(R.drawable.btn_play);
	}
	
	public void btn_setstart(){
		vdo.startUpdateTimer();
		play.setBackgroundResource(R.drawable.btn_pause);
	}
	
	public void set_start(){
		is_pause = false;
		vdo.mPlayer.start();
		vdo.startUpdateTimer();
		play.setBackgroundResource(R.drawable.btn_pause);
	}
	
	public Handler timeHandle = new Handler(){
		public void handleMessage(Message msg) {
			
			set_Sound_For_Device();
			
			// arg1 and arg2 are read as milliseconds: arg1=65000 shows 01:05, and arg2=3725000
			// shows 62:05, since minutes are not folded into hours.
			int curTime = msg.arg1 / 1000;
			int totalTime = msg.arg2 / 1000;
			txt_curTime.setText(String.format("%02d:%02d", curTime / 60, curTime % 60));
			txt_totalTime.setText(String.format("%02d:%02d", totalTime / 60, totalTime % 60));
			// Max is set before progress, so the bar's range is in milliseconds when the position
			// is applied.
			mMovie_Progress_SeekBar.setMaxValue(msg.arg2);
			mMovie_Progress_SeekBar.setProgress(msg.arg1);
		}
	};
	public Handler layouthandler = new Handler(){
		public void handleMessage(Message msg) {
			Set_all_Visible(View.GONE);
		}
	};
	
	void set_btn_play() {
		play = new Button(context);
		FrameLayout.LayoutParams play_layout = new FrameLayout.LayoutParams(fix_x(108), fix_y(91));
		play_layout.gravity = Gravity.LEFT;
		play_layout.leftMargin = fix_x(594);
		play_layout.topMargin = fix_y(607);
		play.setLayoutParams(play_layout);
		play.setBackgroundResource(R.drawable.btn_pause);
		play.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					set_layout_Timer(false);//set disable timer
					break;
				case MotionEvent.ACTION_UP:
					if (vdo.mPlayer != null) {
						// The toggle follows the player's actual state, not is_pause.
						if (vdo.mPlayer.isPlaying()) {
							set_pause();
						} else {
							set_start();
						}
					}
					set_layout_Timer(true);//set enable timer
					break;
				}
				return false;
			}
		});
		addView(play);
	}
	/**
	 * Converts a layout value to screen pixels through GetSizeResolution and drops any fraction.
	 */
	public int fix_x(int x){
		return (int)GetSizeResolution.getinstance().get_BSC_width(x);

	}
	
	public int fix_y(int y){
		return (int)GetSizeResolution.getinstance().get_BSC_height(y);

	}
}
