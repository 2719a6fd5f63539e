/*
 * Plays downloaded videos from a series page and checks VideoView_K with its control bar. The
 * downloaded helper writes an empty video file into the bundle's folder and sets that bundle to
 * state 3, and play taps a content button and creates the video surface. Because Host.prepare
 * makes every media source report 3000 ms, idling the looper 3000 ms brings each video to its end:
 * back to the page, or on to the next downloaded video when continuous play is on. Control-bar
 * children are reached by index, so a change to their order in video_control breaks these tests.
 */
package taltemex.cont.englishclubtv_g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import LORLEVIO.GraphicUtil.VideoView_K;
import LORLEVIO.Layer.PageLayer;
import LORLEVIO.Manager.BmaManager;
import LORLEVIO.Util.BmaPageOption;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Playing downloaded videos, in turn with continuous play, and the player controls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.QUALIFIERS)
public class PlayTest {
	ContainerActivity activity;

	@Before
	public void setUp() throws Exception {
		Host.prepare();
		// Every test starts from the main view of a freshly launched app.
		activity = Host.launch();
	}

	/** The bundle as a finished download leaves it: its folder with the video, state 3. */
	private String downloaded(int page, int index, int bundle) throws Exception {
		File folder = new File(activity.getExternalCacheDir(), "englishclubtv_" + bundle);
		folder.mkdirs();
		File video = new File(folder, "englishclubtv_" + bundle + ".mp4");
		// The file stays empty; the player's length comes from the media info set in prepare, 3000
		// ms for any source.
		new FileOutputStream(video).close();
		// State 3 is what the page treats as playable here; the path is returned so it can be
		// compared with video_Path.
		activity.db.update_State_Note(activity.db.GetBundle_id(page, index), 3);
		return video.getPath();
	}

	private VideoView_K play(int index) {
		Host.tap(Host.items("button_Callback").get(index));
		// While a video is on, PageNumber is 999 and the cocos2d view is hidden.
		assertEquals(999, BmaPageOption.PageNumber);
		assertEquals(View.GONE, BmaManager.getInstance().getVisibility());
		// The player gets its surface here, through surfaceCreated on each registered callback.
		Host.createSurface(activity.video);
		return activity.video;
	}

	@Test
	public void downloadedVideoPlaysAndThePageReturnsAtTheEnd() throws Exception {
		String path = downloaded(1, 0, 1);
		Host.tap("View_Execute", "_bt_1_");
		VideoView_K video = play(0);
		assertTrue(video.video_Path.endsWith(path));
		assertTrue(video.mPlayer.isPlaying());
		// Pause frees the player; resume brings it back.
		Host.idle();
		activity.onPause();
		// onPause releases the player and leaves mPlayer null; onResume makes a new one that plays
		// again.
		assertNull(video.mPlayer);
		activity.onResume();
		Host.idle();
		assertTrue(video.mPlayer.isPlaying());
		// 3000 ms on the looper clock reaches the video's end: page 1 returns, the controls are
		// taken off and the two buttons are back.
		Host.idleFor(3000);
		assertEquals(1, BmaPageOption.PageNumber);
		assertEquals(View.VISIBLE, BmaManager.getInstance().getVisibility());
		assertNull(activity.video_control.getParent());
		assertEquals(2, Host.items("button_Callback").size());
	}

	@Test
	public void leavingMidVideoStopsItsTimer() throws Exception {
		downloaded(1, 0, 1);
		Host.tap("View_Execute", "_bt_1_");
		VideoView_K video = play(0);
		assertNotNull(video.timer);
		// EXIT stops playback, and after 1000 ms of looper time the timer is null and page 1 is
		// back.
		video.EXIT();
		Host.idleFor(1000);
		assertNull(video.timer);
		assertEquals(1, BmaPageOption.PageNumber);
	}

	@Test
	public void continuousPlayPlaysEachDownloadedVideoFromTheTappedOneInTurn() throws Exception {
		Host.tap("View_Execute", "_bt_1_");
		Host.tap("tab_btn_Callback", "_part1_");
		// Page 2 gets downloaded bundles at indexes 1, 0 and 3; ButtonUpdata(2) redraws its
		// buttons with these states.
		String first = downloaded(2, 1, 4);
		downloaded(2, 0, 3);
		String last = downloaded(2, 3, 6);
		Host.page().ButtonUpdata(2);
		Host.tap("continuousPlay_btn_Callback", "all_play_off");
		// Tapping index 1 queues only the downloaded ones from there on, indexes 1 and 3, so
		// PathList has 2 and index 0 is left out: bundle 4 plays first, bundle 6 after 3000 ms,
		// and page 2 returns after another 3000 ms.
		VideoView_K video = play(1);
		assertEquals(2, video.PathList.size());
		assertTrue(video.video_Path.endsWith(first));
		Host.idleFor(3000);
		assertTrue(video.video_Path.endsWith(last));
		assertTrue(video.mPlayer.isPlaying());
		Host.idleFor(3000);
		assertEquals(2, BmaPageOption.PageNumber);
	}

	private static void press(View view, int action) {
		// The touch lands at (5, 5) in the view, with down time and event time both set to now.
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0));
		Host.idle();
	}

	private static void tap(View view) {
		press(view, MotionEvent.ACTION_DOWN);
		press(view, MotionEvent.ACTION_UP);
	}

	@Test
	public void playerControlsAnswer() throws Exception {
		downloaded(1, 0, 1);
		Host.tap("View_Execute", "_bt_1_");
		VideoView_K video = play(0);
		FrameLayout controls = activity.video_control;
		// The controls are taken by position in video_control: 7 and 8 are the current and total
		// time texts.
		View play = controls.getChildAt(1), next = controls.getChildAt(2), prev = controls.getChildAt(3), size = controls.getChildAt(4);
		View sound = controls.getChildAt(6), mute = controls.getChildAt(9), home = controls.getChildAt(10), lock = controls.getChildAt(11);
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

		// Times and the progress bar follow the player.
		Host.idleFor(1000);
		Thread.sleep(300);
		Host.idle();
		// The total reads 00:03, from the 3000 ms duration; the current time reads 00:01 after
		// 1000 ms on the looper clock.
		assertEquals("00:03", ((TextView) controls.getChildAt(8)).getText().toString());
		assertEquals("00:01", ((TextView) controls.getChildAt(7)).getText().toString());

		tap(play);
		assertFalse(video.mPlayer.isPlaying());
		tap(play);
		assertTrue(video.mPlayer.isPlaying());

		// Holding next seeks forward in growing steps; a short tap on previous goes to the start.
		int before = video.mPlayer.getCurrentPosition();
		// Next is held down for 600 ms of looper time, and await then waits for the position to
		// move at least 1000 ms.
		press(next, MotionEvent.ACTION_DOWN);
		Host.idleFor(600);
		assertTrue(Host.await(() -> video.mPlayer.getCurrentPosition() >= before + 1000));
		press(next, MotionEvent.ACTION_UP);
		assertTrue(video.mPlayer.getCurrentPosition() >= before + 1000);
		// A short tap on previous takes the position back to under 100 ms.
		tap(prev);
		assertTrue(video.mPlayer.getCurrentPosition() < 100);

		tap(mute);
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		tap(mute);
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

		press(sound, MotionEvent.ACTION_DOWN);
		// A move to x = 10 on the volume control, released, leaves the music stream at volume 0.
		sound.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 5, 0));
		press(sound, MotionEvent.ACTION_UP);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// The size button switches the video between full width (MATCH_PARENT) and its former
		// width.
		tap(size);
		assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, video.getLayoutParams().width);
		tap(size);
		assertNotEquals(FrameLayout.LayoutParams.MATCH_PARENT, video.getLayoutParams().width);

		// Locking hides the play button but keeps the lock visible, so the screen can be unlocked
		// again.
		lock.performClick();
		assertEquals(View.GONE, play.getVisibility());
		assertEquals(View.VISIBLE, lock.getVisibility());
		lock.performClick();
		assertEquals(View.VISIBLE, play.getVisibility());

		// Left alone, the controls hide after about three seconds.
		Thread.sleep(4500);
		// After a 4500 ms real sleep the controls are hidden; a click on the bar shows them again.
		Host.idle();
		assertEquals(View.GONE, play.getVisibility());
		controls.performClick();
		assertEquals(View.VISIBLE, play.getVisibility());

		// The home button ends the video and returns to page 1.
		home.performClick();
		Host.idle();
		assertEquals(1, BmaPageOption.PageNumber);
	}
}
