/*
 * Plays looping background music and one-off button sounds from app assets through MediaPlayer. It
 * stores the music on/off choice in the "sound" preferences under BGPLAY. The single instance is
 * held in BmaManager and created by getinstance(). bgm() and button_play() each release the player
 * they replace before building a new one. A playback error on the music player reloads the last
 * music path through onError().
 */
package LORLEVIO.Util;

import LORLEVIO.Manager.BmaManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.cocos2d.nodes.CCDirector;

public class SoundManager implements MediaPlayer.OnErrorListener{
	private MediaPlayer bgm;
	private MediaPlayer button_mp;
	private String path = null;
	private boolean is_play = false;
	
	public static SoundManager getinstance(){
		// A new instance is made only while the cocos2d director is not paused; if it is paused
		// and no instance exists yet, null is returned.
		if(BmaManager.getInstance().soundManager==null&&!CCDirector.sharedDirector().getIsPaused()){
			BmaManager.getInstance().soundManager = (SoundManager) new WeakReference(new SoundManager()).get();
		}
		
		return BmaManager.getInstance().soundManager;
	}
	
	public boolean Is_play() {
		return is_play;
	}

	public void setIs_play(boolean is_play) {
		this.is_play = is_play;
		// The choice is kept across restarts, and check_bgm_on() reads it back.
		SharedPreferences sharedpreferences = BmaPageOption.getinstance().shareActivity.getSharedPreferences("sound", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean("BGPLAY", SoundManager.getinstance().Is_play());
		editor.commit();
		editor.clear();
	}
	
	public boolean check_bgm_on(){
		SharedPreferences sharedpreferences = BmaPageOption.getinstance().shareActivity.getSharedPreferences("sound", Context.MODE_PRIVATE);
		// Defaults to true, so music stays on until it is turned off, and is on again after
		// remove_check_bgm_value().
		return sharedpreferences.getBoolean("BGPLAY", true);
	}
	
	
	public void remove_check_bgm_value(){
		SharedPreferences sharedpreferences = BmaPageOption.getinstance().shareActivity.getSharedPreferences("sound", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.remove("BGPLAY");
		editor.commit();
		editor.clear();
	}
	
	private SoundManager(){
	}
	
	
	public void bgm(String path){
		this.path = path;
		// The player this one replaces is released first.
		if(bgm!=null)bgm.release();
		bgm = (MediaPlayer) new WeakReference(new MediaPlayer()).get();
		try{
			// Opens the asset as a descriptor range, which may be closed as soon as
			// setDataSource() returns.
			AssetFileDescriptor afd = BmaPageOption.getinstance().shareActivity.getApplicationContext().getAssets().openFd(path);
		    bgm.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			bgm.setLooping(true);
			bgm.prepare();
			bgm.setOnErrorListener(this);
		}catch(IllegalArgumentException e){
			e.printStackTrace();
		}catch(IllegalStateException e){
			e.printStackTrace();
		}catch(IOException			e){
			e.printStackTrace();
		}
		
		// Starts only after the page layer's enter transition has finished and the preference is
		// on; otherwise the player stays prepared for playBGM().
		if(BmaManager.getInstance().pagelayer.isonEnterTransitionDidFinish&&check_bgm_on())bgm.start();
	}
	
	public void button_mp(String path){
		// button_play() releases the previous player before it calls this.
		button_mp = (MediaPlayer) new WeakReference(new MediaPlayer()).get();
		try{
			AssetFileDescriptor afd = BmaPageOption.getinstance().shareActivity.getApplicationContext().getAssets().openFd(path);
		    button_mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			button_mp.setLooping(false);
			button_mp.prepare();
		}catch(IllegalArgumentException e){
			e.printStackTrace();
		}catch(IllegalStateException e){
			e.printStackTrace();
		}catch(IOException			e){
			e.printStackTrace();
		}
	}
	
	public boolean is_buttonPlay(){
		boolean result = false;
		if(button_mp!=null){
			result = button_mp.isPlaying();
		}
		
		return result;
	}
	
	public void buttonStop(){
		// Pauses rather than stops, so is_buttonPlay() turns false while the player stays
		// prepared.
		if(button_mp!=null)button_mp.pause();
	}
	
	public void button_play(String path){
		// The previous button sound is stopped if it still plays, and released before its
		// replacement is created.
		if(button_mp!=null){
			if(button_mp.isPlaying())button_mp.stop();
			button_mp.reset();
			button_mp.release();
			button_mp = null;
		}
		button_mp(path);
		button_mp.start();
	}
	
	public boolean isPlay(){
		// Returns false when no music is loaded; the other BGM calls do nothing in that case.
		if(is_bgmNull())return false;
		return bgm.isPlaying();
	}
	
	public void StopBGM(){
		if(is_bgmNull())return;
		bgm.pause();
	}
	
	public void playBGM(){
		if(is_bgmNull())return;
		if(bgm.isPlaying()==false)bgm.start();
	}
	
	public void ReleaseBGM(){
		if(is_bgmNull())return;
		if(bgm.isPlaying())bgm.stop();
		bgm.release();
		bgm = null;
	}
	
	public void effect(String path){
	}
	
	public boolean is_bgmNull(){
		if(bgm==null){
			_Debug.Log("Null Point Exception");
			return true;
		}
		return false;
	}

	@Override
	public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
		bgm(path);
		return false;
	}
}
