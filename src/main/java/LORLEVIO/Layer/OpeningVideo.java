/*
 * Shows two loading images for two seconds, then plays an intro video full screen in an Android
 * VideoView. The video is first copied from the app's assets into the external cache folder,
 * unless a copy is already there. The constructor registers the layer as BmaManager's pagelayer_
 * and schedules Call. Call runs createOpening on the UI thread. Touching or finishing the video
 * sends message 0 to BmaManager's OpeningHandler and switches to MAIN_PAGE.
 */
package LORLEVIO.Layer;

import LORLEVIO.Cocos2d_Modify.CCLayer_;
import LORLEVIO.GraphicUtil.BMAImgClass;
import LORLEVIO.Manager.BmaManager;
import LORLEVIO.Util.BmaPageOption;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;

public class OpeningVideo extends CCLayer_ implements CCLayer_.onPageFinalizeListener
{
	public static final int WEBVIEW_QNA = 1000;
	public static final int WEBVIEW_MOREAPP = 1001;
	public static final int WEBVIEW_COUPON = 1002;
	public static final int COCOS2D_TAG_BACKGROUND = -1;
	float rateHeight = 0.0f, rateWidth = 0.0f;
	int titleHeight = 0, webviewHeight = 0;
	/**
	 * Evaluated when the object is created, so shareActivity must already be set. The trailing "/"
	 * lets file names be appended directly.
	 */
	String Cache_folder = BmaPageOption.getinstance().shareActivity.getExternalCacheDir().getAbsolutePath()+"/";
	String Intro_Path = "1.mp4";
	public OpeningVideo(int pageNum)
	{
		rateHeight = (float)BmaPageOption.getinstance().shareActivity.getWindowManager().getDefaultDisplay().getHeight() / 800.0f;
		rateWidth = (float)BmaPageOption.getinstance().shareActivity.getWindowManager().getDefaultDisplay().getWidth() / 1280.0f;
		titleHeight = Math.round(rateHeight * 101.0f);
		webviewHeight = BmaPageOption.getinstance().shareActivity.getWindowManager().getDefaultDisplay().getHeight() - titleHeight;
		webviewHeight = webviewHeight + Math.round(rateHeight * 10.0f);
		
		if(BmaManager.getInstance()!=null)
			BmaManager.getInstance().pagelayer_=this;
		
		// Tags 100 and 101 are the handles Call uses to remove these images.
		addChild(BMAImgClass.ImgLoad("loading1.png",0.0f,800.0f),100,100);
		addChild(BMAImgClass.ImgLoad("loading2.png",640.0f,800.0f),101,101);
		// CCCallFunc finds Call by its name, so renaming Call or making it non-public breaks the
		// switch after the two seconds.
		runAction(CCSequence.actions(CCDelayTime.action(2.0f), CCCallFunc.action(this, "Call")));
	}
	public void Call()
	{
		// The images are removed on the cocos2d side first. Creating and adding the VideoView is
		// posted to the UI thread, because Android views must be touched there.
		removeChildByTag(101, true);
		removeChildByTag(100, true);
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
		{
		    @Override
		    public void run() 
			{
		    	createOpening();
		    }
		});
	}
	public void createOpening()
	{
		// Copy the intro video out of the assets on first use
		File intro_file = new File(Cache_folder+Intro_Path);
		// A file left from an earlier run skips the copy.
		if(!intro_file.isFile())
			FileMove();
			
		WeakReference<VideoView> video =new WeakReference<VideoView>(new VideoView(BmaPageOption.getinstance().shareActivity));
		// The VideoView is used through BmaManager.video from here on, so the touch and completion
		// handlers reach the same instance through the manager.
		BmaManager.getInstance().video=video.get();
		FrameLayout.LayoutParams Backparam = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		Backparam.gravity = Gravity.CENTER;
		BmaManager.getInstance().video.setLayoutParams(Backparam);  
		BmaManager.getInstance().video.setVideoPath(Cache_folder+Intro_Path);
		// A touch ends the opening the same way completion does: message 0 to OpeningHandler, then
		// SetCurWnd(BmaPageOption.MAIN_PAGE, true). Returning false leaves the touch unconsumed.
		BmaManager.getInstance().video.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{	
				BmaManager.getInstance().OpeningHandler.sendEmptyMessage(0);
				BmaManager.getInstance().SetCurWnd(BmaPageOption.MAIN_PAGE, true);
				return false;
			}
		});
		BmaManager.getInstance().video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
		{
		    @Override
		     public void onCompletion(MediaPlayer mp) 
		    {
		    	BmaManager.getInstance().OpeningHandler.sendEmptyMessage(0);
				BmaManager.getInstance().SetCurWnd(BmaPageOption.MAIN_PAGE, true);
		    }
		});
		
		// The view is attached to the shared frame before start so playback has a surface to draw
		// on.
		BmaManager.frame.addView(BmaManager.getInstance().video);
		BmaManager.getInstance().video.start(); 
	}
	
	public void button_Callback(Object obj)
	{
		BmaManager.getInstance().OpeningHandler.sendEmptyMessage(0);
		// Same exit as touch and completion, except that SetCurWnd gets false as its second
		// argument.
		BmaManager.getInstance().SetCurWnd(BmaPageOption.MAIN_PAGE, false);
	}


	public void FileMove()
	{
		File outDir = new File(Cache_folder);
		outDir.mkdirs();
		try
		{
			InputStream is = BmaPageOption.getinstance().shareActivity.getAssets().open(Intro_Path);
		
        	// The buffer is sized by available(). The loop below keeps reading until -1, so the
        	// whole asset is copied even if the first read returns less.
        	int size = is.available();
        	byte[] buffer = new byte[size];
        
        	File outfile = new File(outDir+"/"+Intro_Path);
        	FileOutputStream fos = new FileOutputStream(outfile);
        
        	int c;
        	while ((c = is.read(buffer)) != -1) 
        	{
        		fos.write(buffer, 0, c);
        	}

        	is.close();
        	fos.close();

		} 
		catch (IOException e)
		{
			// On an IOException the error is only printed. createOpening still points the
			// VideoView at the cache path.
			e.printStackTrace();
		}

	}
	@Override
	public void onPageFinalize()
	{
		// Sends the same message 0 to OpeningHandler as the exits above, without changing pages.
		BmaManager.getInstance().OpeningHandler.sendEmptyMessage(0);	
	}


	@Override
	public boolean onCloasePopup()
	{
		return false;
	}
}
