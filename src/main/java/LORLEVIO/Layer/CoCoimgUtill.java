/*
 * Builds looping frame animations from lists of image paths and reads screen positions encoded in
 * image file names. Each path is loaded through the shared texture cache into a frame that covers
 * the whole texture. The frames are wrapped in an animation that a forever action repeats after a
 * delay. parsePoint turns a top-down coordinate from a name into cocos2d's bottom-up coordinates
 * using the window height.
 */
package LORLEVIO.Layer;

import LORLEVIO.GraphicUtil.BMAImgClass;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CoCoimgUtill
{
	
	/**
	 * Each frame shows for 0.1 s after a fixed 1 s pause. For example, five images give a 0.5 s
	 * animation and a 1.5 s cycle.
	 */
	public CCAction Sprite_Animation(ArrayList<String> imgPath_list,String name)
	{
		ArrayList<CCSpriteFrame> arraySprite = new ArrayList<CCSpriteFrame>();
		CCAnimate animate;
		
		for (int i = 0; i < imgPath_list.size(); i++) {
			
			CCTexture2D btnTexture = CCTextureCache.sharedTextureCache().addImage(imgPath_list.get(i));
			CGRect textureRect = CGRect.make(0, 0, btnTexture.getWidth(), btnTexture.getHeight());
			CCSpriteFrame spriteFrame = CCSpriteFrame.frame(btnTexture, textureRect, CGPoint.make(0, 0));
			arraySprite.add(spriteFrame);
		}
		
		CCAnimation animation = CCAnimation.animation(name, 0.1f, arraySprite);
		animate = CCAnimate.action(animation);
		CCRepeatForever ccrepeat = CCRepeatForever.action(

				CCSequence.actions(
						CCDelayTime.action(1),
						animate
				));
		
		return ccrepeat;
		
	}
	
	/**
	 * Same as the two-argument version, but each frame shows for 0.5 s and the pause before each
	 * run is set by the caller.
	 */
	public CCAction Sprite_Animation(ArrayList<String> imgPath_list,String name,float delaytime)
	{
		ArrayList<CCSpriteFrame> arraySprite = new ArrayList<CCSpriteFrame>();
		CCAnimate animate;
		
		for (int i = 0; i < imgPath_list.size(); i++) {
			
			CCTexture2D btnTexture = CCTextureCache.sharedTextureCache().addImage(imgPath_list.get(i));
			CGRect textureRect = CGRect.make(0, 0, btnTexture.getWidth(), btnTexture.getHeight());
			CCSpriteFrame spriteFrame = CCSpriteFrame.frame(btnTexture, textureRect, CGPoint.make(0, 0));
			arraySprite.add(spriteFrame);
		}
		
		CCAnimation animation = CCAnimation.animation(name, 0.5f, arraySprite);
		animate = CCAnimate.action(animation);
		CCRepeatForever ccrepeat = CCRepeatForever.action(

				CCSequence.actions(
						CCDelayTime.action(delaytime),
						animate
				));
		
		return ccrepeat;
		
	}
	
	 public CCSprite MenuAn_Animation(String defualtimg_Path,	ArrayList<String> resource_list, String an_name,float delaytime)
	 {
		 // The returned sprite already runs its animation, and the caller must add it to a layer.
		 CCSprite S_Ani = BMAImgClass.ImgLoad(defualtimg_Path, 999, 999);
		 S_Ani.runAction(Sprite_Animation(resource_list, an_name,delaytime));
		return S_Ani;
	}
	

	 public static CGPoint parsePoint(String path) 
		{

			String strx;
			String stry;
			float x = 0;
			float y = 0;
			// Two name formats are read. One is "!x@y#", as in "_bg_!-2@-2#.png", which gives -2
			// and -2. The other is the first two underscore-separated tokens after the first
			// underscore, as in "a_10_20_b.png", which gives 10 and 20. A name with "@" but no
			// "#", or with too few underscores, makes substring throw.
			if (path.contains("@")) 
			{
				strx = path.substring(path.indexOf("!") + 1, path.indexOf("@"));
				stry = path.substring(path.indexOf("@") + 1, path.indexOf("#"));
			} else {
				path = path.substring(path.indexOf("_") + 1);
				strx = path.substring(0, path.indexOf("_"));
				path = path.substring(path.indexOf("_") + 1);
				stry = path.substring(0, path.indexOf("_"));
			}
			
			// An empty token becomes 0, and a token that fails to parse leaves the value at 0
			// because the exception is swallowed.
			try {

				if (strx == null || strx.length() < 1)
					x = 0;
				else
					x = Float.parseFloat(strx);

			} catch (Exception e) {
			}
			try {

				if (stry == null || stry.length() < 1)
					y = 0;
				else
					y = Float.parseFloat(stry);

			} catch (Exception e) {
			}
			CGSize size = CCDirector.sharedDirector().winSize();
			// Flips y from top-down to bottom-up: with a window height of 800, a name value of 15
			// becomes 785.
			y = size.height - y;

			return CGPoint.ccp(x, y);
		}
	
}
