/*
 * Layer that, on construction, posts a MOVIE_START message carrying itself to the shared container
 * activity's main handler.
 */
package LORLEVIO.Layer;

import LORLEVIO.Util.BmaPageOption;

import android.os.Message;

import taltemex.cont.englishclubtv_g.ContainerActivity;

import org.cocos2d.layers.CCLayer;

public class Media_Video extends CCLayer {

	private final int MOVIE_START = 0; // use in Handlers
	
	private ContainerActivity containerActivity = null;
	
	public static final int NUMBER = 999;
	
	private Media_Video media_video = null;
	
	public Media_Video(int num)
	{
		media_video = this;
		
		containerActivity = BmaPageOption.getinstance().shareActivity;
		
		// Message.obtain binds the handler as target, with what set to MOVIE_START and obj set to
		// this layer.
		Message msg = Message.obtain( containerActivity.mainHandler, MOVIE_START, media_video);
		containerActivity.mainHandler.sendMessage(msg);
		
	}
	
}
