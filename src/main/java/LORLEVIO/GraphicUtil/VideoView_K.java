/*
 * Plays a comma-separated list of files one after another in a MediaPlayer drawn on this GL
 * surface. Creating the surface calls mediaplayerCreate, which runs FileEncrypt on the current
 * path, opens the file and prepares it; onPrepared calls start, which seeks, plays, starts a 90 ms
 * timer that posts position and duration to timeHandle, and sizes the view. onCompletion steps to
 * the next path or, after the last one, releases the player, adds a new Splash to
 * BmaManager.frame, asks ContainerActivity to remove the movie and returns to the previous window.
 * EXIT does the same teardown at once, and isFinish, cur_time and video_Path carry state between
 * these steps.
 */
package LORLEVIO.GraphicUtil;

import LORLEVIO.Manager.BmaManager;
import LORLEVIO.Util.BmaPageOption;

import Bluepin.lib.FileWriteRead;
import Bluepin.lib.NDKActivity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import taltemex.cont.englishclubtv_g.ContainerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.bma5.lib.encrypt;

public class VideoView_K extends GLSurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener {
	public MediaPlayer mPlayer;
	public final int REPEAT_MODE = 0;
	public final int NON_REPEAT_MODE = 1;
	private Context context = null;
	public static final int SIZE_SMALL = 1;
	public static final int SIZE_LARGE = 2;
	FrameLayout.LayoutParams param = null;
	int recount;
	ContainerActivity Ac;
	int cur_time;
	float play_time;
	public ArrayList<String> PathList;
	public String video_Path;
	/**
	 * Static, so the small-mode size found by one instance carries over to later ones and only
	 * ever grows.
	 */
	private static int mSmall_width = 0;
	private static int mSmall_height = 0;
	final String exception = "SHW-M250, ";
	int Size_State;
	boolean isMute;
	public TimerTask updateTimerTask = null;
	public Timer timer = null;

	public void newVideoView_K(Context context_, String folder, String filenames) {
		context = context_;
		recount = 0;
		cur_time = 0;
		play_time = 0;
		Size_State = SIZE_SMALL;
		isMute = false;
		Ac = (ContainerActivity) context_;

		// Each name becomes folder plus name here with no separator inserted, unlike the
		// constructor, so folder must already end with one.
		String[] names = filenames.split(",");
		PathList = new ArrayList<String>();

		for (int i = 0; i < names.length; i++) {
			PathList.add(folder + names[i]);
		}
		video_Path = PathList.get(0);

		try {
			String deviceName = android.os.Build.DEVICE;

			deviceName = deviceName.toUpperCase();

			// Upper-casing the name and dropping one trailing S, K or L lets variant device codes
			// match; isexception is set when the result occurs anywhere in the exception string.
			if (deviceName.endsWith("S") || deviceName.endsWith("K")
					|| deviceName.endsWith("L")) {
				deviceName = deviceName.substring(0, deviceName.length() - 1);
			}

			if (exception.contains(deviceName)) {
				isexception = true;
			}
		} catch (Exception e) {
		}

		setId(10002);
		setHolder();
		Audio_Manager = (AudioManager) context_.getSystemService(Context.AUDIO_SERVICE);
		// Unmutes the global music stream on creation, undoing a mute left over from an earlier
		// Toggle_Mute.
		Audio_Manager.setStreamMute(AudioManager.STREAM_MUSIC, false);
	}

	public VideoView_K(Context context_, String folder, String filenames) {
		super(context_);
		context = context_;
		recount = 0;
		cur_time = 0;
		play_time = 0;
		Size_State = SIZE_SMALL;
		isMute = false;
		Ac = (ContainerActivity) context_;

		String[] names = filenames.split(",");
		PathList = new ArrayList<String>();

		for (int i = 0; i < names.length; i++) {
			// Unlike newVideoView_K, a slash is put between folder and name.
			PathList.add(folder + "/" + names[i]);
		}
		video_Path = PathList.get(0);

		FileWriteRead.Log("d","cocos2d","video_Path : " + video_Path);

		try {
			String deviceName = android.os.Build.DEVICE;

			deviceName = deviceName.toUpperCase();

			if (deviceName.endsWith("S") || deviceName.endsWith("K")
					|| deviceName.endsWith("L")) {
				deviceName = deviceName.substring(0, deviceName.length() - 1);
			}

			if (exception.contains(deviceName)) {
				isexception = true;
			}
		} catch (Exception e) {
		}

		setId(10002);
		setHolder();
		Audio_Manager = (AudioManager) context_.getSystemService(Context.AUDIO_SERVICE);
		Audio_Manager.setStreamMute(AudioManager.STREAM_MUSIC, false);
	}

	public void Toggle_Mute() {
		if (isMute) {
			isMute = false;
		} else {
			isMute = true;
		}
		// setStreamMute acts on the whole music stream, so it silences other audio on that stream
		// too, not only this player.
		Audio_Manager.setStreamMute(AudioManager.STREAM_MUSIC, isMute);
	}

	/**
	 * Pauses, clamps the target to the range 0 through duration in ms, and seeks; the player stays
	 * paused afterwards. At 3000 with -5000 it seeks to 0, and at 58000 with +5000 on a 60000
	 * track it seeks to 60000.
	 */
	public void Seek_Position(int Change_Time) {
		mPlayer.pause();
		if (Change_Time < 0) {
			if ((mPlayer.getCurrentPosition() + Change_Time) < 0) {
				cur_time = 0;
			} else {
				cur_time = (mPlayer.getCurrentPosition() + Change_Time);
			}
		} else {
			if ((mPlayer.getCurrentPosition() + Change_Time) > mPlayer.getDuration()) {
				cur_time = mPlayer.getDuration();
			} else {
				cur_time = (mPlayer.getCurrentPosition() + Change_Time);
			}
		}
		mPlayer.seekTo(cur_time);

	}

	public void startUpdateTimer() {
		// ndk의 static에 락걸기(sleep) .핸드폰이 죽지 앟도록..
		NDKActivity.locksleep();
		// The null check keeps a second call from scheduling another timer while one is already
		// running.
		if (updateTimerTask == null && timer == null) {
			updateTimerTask = new TimerTask() {
				@Override
				public void run() {
					if (mPlayer != null) {
						try {

							if (mPlayer.isPlaying()) {
								// Grows by 0.1 on each tick, but only while playing; ReduceCoin
								// sets it back to 0.
								play_time += 0.1f;
							}
							try {
								// If the player is in a state where its position can't be read,
								// cur_time keeps its last value.
								cur_time = mPlayer.getCurrentPosition();
							} catch (IllegalStateException e) {
							}
							Message msg = new Message();
							msg.arg1 = cur_time;
							msg.arg2 = mPlayer.getDuration();
							// Nothing reaches a caller until timeHandle has been assigned from
							// outside; any failure inside the tick is swallowed, so the timer
							// keeps running.
							timeHandle.sendMessage(msg);
						} catch (Exception e) {
						}
					}
				}
			};
			timer = new Timer();
			timer.schedule(updateTimerTask, 0, 90);
		}
	}

	public void StopUpdateTimer() {
		// ndk의 static에 언락걸기(sleep) .핸드폰이 죽지 앟도록..
		NDKActivity.unlocksleep();
		if (timer != null) {
			timer.cancel();
			// Both fields go back to null so that startUpdateTimer can create a fresh timer later.
			timer = null;
		}
		if (updateTimerTask != null) {
			updateTimerTask.cancel();
			updateTimerTask = null;
		}
	}

	public Handler timeHandle;

	private void setHolder() {
		try {
			getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			// Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no
			// stencil buffer.
			setEGLConfigChooser(8, 8, 8, 8, 16, 0);
			getHolder().addCallback(this);
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
			getHolder().setFormat(PixelFormat.RGB_888);
		} catch (Exception e) {
		}
	}

	/**
	 * Each step sits in its own try, so a step that throws in the player's current state doesn't
	 * stop the later steps, release included, from running. The caller keeps its own reference and
	 * must drop it itself.
	 */
	public static void release(MediaPlayer mp) {

		if (mp != null) {
			try {
				mp.stop();
			} catch (Exception e) {
			}
			try {
				mp.setOnPreparedListener(null);
			} catch (Exception e) {
			}
			try {

				mp.setOnCompletionListener(null);
			} catch (Exception e) {
			}
			try {
				mp.setOnBufferingUpdateListener(null);
			} catch (Exception e) {
			}
			try {
				mp.setOnErrorListener(null);
			} catch (Exception e) {
			}
			try {
				mp.setDisplay(null);
			} catch (Exception e) {
			}
			try {
				mp.release();
			} catch (Exception e) {
			}
		}

	}

	boolean prepared = false;
	boolean entertransitiondidfinish = false;
	public long totaltime = 0;
	boolean isexception = false;
	boolean isFinish;

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		mediaplayerCreate();
	}

	AudioManager Audio_Manager = null;

	public void FileEncrypt(String Path) {
		/** mp4인코딩 **/
		File f = new File(Path);
		// The directory passed is the path with the file name removed, so /a/b/c.mp4 gives /a/b/
		// plus c.mp4 for both name arguments. The same call is made before each open in
		// mediaplayerCreate and once after play in onCompletion or EXIT.
		encrypt.movie(f.getPath().replace(f.getName(), ""),f.getName(),f.getName());
	}

	public void mediaplayerCreate() {
		// Any earlier player is released first, so each surface creation or NextPlay starts a new
		// one from scratch.
		if (mPlayer != null) {
			release(mPlayer);
			mPlayer = null;

		}
		if (mPlayer == null) {
			mPlayer = new WeakReference<MediaPlayer>(new MediaPlayer()).get();
		}
		
		FileEncrypt(video_Path);

		try {
			mPlayer.setLooping(false);
			mPlayer.setOnPreparedListener(this);
			mPlayer.setOnCompletionListener(this);
			mPlayer.setOnErrorListener(new WeakReference<MediaPlayer.OnErrorListener>(new MediaPlayer.OnErrorListener() {
				public boolean onError(MediaPlayer mp, int what, int extra) {

					switch (what) {
					case 0:
					case MediaPlayer.MEDIA_ERROR_UNKNOWN:
						break;
					case -38:

						FileWriteRead.Log("d", "VideoView_", "MediaPlayer.onError : " + video_Path);
						break;
					}
					// Returning false makes MediaPlayer call onCompletion after an error, so a
					// failed file moves on or ends playback just as a normal finish would.
					return false;
				}
			}).get());
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mPlayer.setDisplay(getHolder());
			FileInputStream inputstream = new WeakReference<FileInputStream>(new FileInputStream(
					video_Path)).get();
			// The player keeps its own copy of the descriptor, so the stream is closed right
			// after setDataSource, whether or not it succeeds.
			try {
				mPlayer.setDataSource(inputstream.getFD());
			} finally {
				inputstream.close();
			}
			mPlayer.prepare();

		} catch (Exception e) {
			// Any failure retries by recursion, and start resets recount, so the limit counts
			// consecutive failures. Starting from 0, five retries run and the sixth failure gives
			// up, six attempts in all.
			if (recount < 5) {
				recount++;
				mediaplayerCreate();
			} else {
				// 미디어플레이어 없애고 이전 창으로 이동
				release(mPlayer);
				BmaManager.frame.addView(BmaPageOption.getinstance().shareSplash =
						(Splash) new WeakReference(new Splash(BmaPageOption
								.getinstance().shareActivity.getApplicationContext())).get());

				ContainerActivity con = BmaPageOption.getinstance().shareActivity;
				con.mainHandler.sendEmptyMessage(ContainerActivity.SELET_REMOVE_MOVIEW);
				BmaManager.getInstance().GoPrevWnd();
			}
		}

	}

	public void NextPlay(String Path) {
		mediaplayerCreate();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// 타이머 정지를 먼저 한다.
		StopUpdateTimer();

		// isFinish makes this closing call happen once per play; start clears it again.
		if (!isFinish) {
			FileEncrypt(video_Path);
		}
		isFinish = true;

		// Only continues when this app's task is on top; otherwise playback stops here with the
		// timer already stopped and the file encrypted again.
		if (isForegrdound()) {

			// start skips its seek while isFinish is true, so the next file plays from 0; cur_time
			// is reset for the timer and for later seeks.
			cur_time = 0;

			// indexOf finds the first match, so with paths a,b,a the last entry leads back to b.
			// With three distinct paths, index 1 moves on to 2 and index 2 tears down.
			if (PathList.size() - 1 > PathList.indexOf(video_Path)) {
				video_Path = PathList.get(PathList.indexOf(video_Path) + 1);
				NextPlay(video_Path);
			} else {
				// 미디어플레이어 없애고 이전 창으로 이동
				release(mPlayer);

				BmaManager.frame.addView(BmaPageOption.getinstance().shareSplash =
						(Splash) new WeakReference(new Splash(BmaPageOption
								.getinstance().shareActivity.getApplicationContext())).get());

				ContainerActivity con = BmaPageOption.getinstance().shareActivity;
				con.mainHandler.sendEmptyMessage(ContainerActivity.SELET_REMOVE_MOVIEW);
				BmaManager.getInstance().GoPrevWnd();
			}
		}

	}

	public void EXIT() {
		StopUpdateTimer();
		// A file left mid-play is encrypted again, as onCompletion does.
		if (!isFinish) {
			FileEncrypt(video_Path);
		}
		isFinish = true;
		release(mPlayer);
		BmaManager.frame.addView(BmaPageOption.getinstance().shareSplash =
				(Splash) new WeakReference(new Splash(BmaPageOption
						.getinstance().shareActivity.getApplicationContext())).get());
		ContainerActivity con = BmaPageOption.getinstance().shareActivity;
		con.mainHandler.sendEmptyMessage(ContainerActivity.SELET_REMOVE_MOVIEW);
		BmaManager.getInstance().GoPrevWnd();
	}

	public boolean isForegrdound() {
		ActivityManager am = (ActivityManager) Ac.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		// getRunningTasks(1) returns the top task, and its top activity's package must contain
		// this app's package name.
		ComponentName cn = list.get(0).topActivity;
		String name = cn.getPackageName();
		if (name.indexOf(Ac.getPackageName()) > -1) return true;
		else return false;
	}

	public void ReduceCoin() {
		play_time = 0;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		start();
	};

	public void onEnterTransitionDidFinish() {
		entertransitiondidfinish = true;
	}

	public void start() {
		// While isFinish is false, a player recreated mid-play resumes at the saved cur_time; on
		// the first play this is 0.
		if (!isFinish) mPlayer.seekTo(cur_time);
		totaltime = mPlayer.getDuration();
		// Reaching this point means prepare succeeded, so the retry count starts over.
		recount = 0;
		isFinish = false;
		mPlayer.start();
		startUpdateTimer();

		Media_Screen_Size_Change();
	}

	/**
	 * Only flips the state; the layout changes on the next Media_Screen_Size_Change call, which
	 * start makes.
	 */
	public void Change_Size_Mode() {
		if (Size_State == SIZE_LARGE) {
			Size_State = SIZE_SMALL;
		} else {
			Size_State = SIZE_LARGE;
		}
	}

	public void Media_Screen_Size_Change() {
		if (Size_State == SIZE_LARGE) {
			// Views may only be changed on the UI thread, so the new layout params are posted
			// there.
			Ac.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) new WeakReference(
							new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
									FrameLayout.LayoutParams.MATCH_PARENT)).get();
					param.gravity = Gravity.CENTER;
					param.setMargins(0, 0, 0, 0);
					setLayoutParams(param);
				}
			});
		} else if (Size_State == SIZE_SMALL) {
			Ac.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						int x, y;
						float rate = 0f;
						y = Ac.getWindowManager().getDefaultDisplay()
								.getHeight();
						// Fits the video to the screen height, then to the width if the result is
						// too wide. On a 1024x768 screen, a 1920x1080 video gives x=1365 at full
						// height, so it becomes 1024x576.
						rate =
								(float) y / (float) mPlayer.getVideoHeight();
						x = (int) (mPlayer.getVideoWidth() * rate);
						if (x > Ac.getWindowManager().getDefaultDisplay()
								.getWidth()) {

							x = Ac.getWindowManager().getDefaultDisplay()
									.getWidth();
							rate =
									(float) x / (float) mPlayer.getVideoWidth();
							y = (int) (mPlayer.getVideoHeight() * rate);
						}
						int tempWidth = x;
						int tempheight = y;
						// The stored size is only replaced when both new sides are positive and
						// larger, so a zero size from a player that isn't ready leaves it as it
						// was.
						if (tempWidth > 0 && mSmall_width < tempWidth
								&& tempheight > 0 && mSmall_height < tempheight) {
							mSmall_height = tempheight;
							mSmall_width = tempWidth;
						}

						x = mSmall_width;
						y = mSmall_height;

						FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) new WeakReference(
								new FrameLayout.LayoutParams(x, y)).get();
						param.gravity = Gravity.CENTER;
						param.setMargins(0, 0, 0, 0);
						setLayoutParams(param);

					} catch (Exception e) {
					}
				}
			});
		}

	}
}
