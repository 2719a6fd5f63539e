/*
 * Builds a cocos2d layer with two background images and swaps in animated sprite sets chosen by
 * page number. The constructor adds both backgrounds once and then calls setAction, which clears
 * the previous sprites through RemoveSprite, loads the folder's two images for the page's range
 * and starts the fade loop in setAction_1. setAction_2 and setAction_3 add other hand-placed
 * animated sets into the same eight sprite fields. RemoveSprite and CleanUp share those fields and
 * the layer, and CleanUp ends the object's use because it nulls the layer.
 */
package LORLEVIO.Layer;

import LORLEVIO.GraphicUtil.BMAImgClass;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Action_Layer
{
	
	/**
	 * Page constants; setAction does not use them and takes raw page numbers from 1 to 33.
	 */
	final static public int PAGE_1 = 1;
	final static public int PAGE_2 = 2;
	final static public int PAGE_3 = 3;
	final static public int PAGE_4 = 4;
	final static public	String defaultPath = "bgimg/";
	public CCSprite ani_1;
	/**
	 * Only ani_1 to ani_3 are assigned in this class; RemoveSprite still checks all eight.
	 */
	CCSprite ani_2,ani_3,ani_4,ani_5,ani_6,ani_7,ani_8;
	CCLayer layer = CCLayer.node();

	public Action_Layer(int page)
	{
		
		// The two backgrounds are added at the default z-order, below the page sprites, which are
		// added at z 2, and RemoveSprite never touches them.
		layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"defualt/_bg_!-2@-2#.png",0, 800));
		layer.addChild(BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"defualt/_bg2_!-2@-2#.png",640, 800));
		
		setAction(page);
	}
	
	public void setAction(int page)
	{
		
		 // Stops, detaches and nulls the previous page's sprites before the fields are reassigned;
		 // the two backgrounds stay.
		 RemoveSprite();
		// Maps page ranges to image folders: 1 to 5 go to "1", 6 to 9 to "2", 10 to 13 to "3", 14
		// to 17 to "4", 18 to 20 to "5", 21 to 25 to "6", 26 to 29 to "7", and 30 to 33 to "8".
		// For example, page 7 loads "2/image1.png" and "2/image2.png".
		switch (page) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:	
				ani_1 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"1/image1.png",0, 800);
				ani_2 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"1/image2.png",0, 800);
				layer.addChild(ani_1,2);
				layer.addChild(ani_2,2);
				break;
		case 6:	
		case 7:	
		case 8:	
		case 9:	
			ani_1 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"2/image1.png",0, 800);
			ani_2 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"2/image2.png",0, 800);
			layer.addChild(ani_1,2);
			layer.addChild(ani_2,2);
			break;
		case 10:
		case 11:
		case 12:
		case 13:
			ani_1 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"3/image1.png",0, 800);
			ani_2 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"3/image2.png",0, 800);
			layer.addChild(ani_1,2);
			layer.addChild(ani_2,2);
			
			break;
		case 14:
		case 15:
		case 16:
		case 17:
			ani_1 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"4/image1.png",0, 800);
			ani_2 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"4/image2.png",0, 800);
			layer.addChild(ani_1,2);
			layer.addChild(ani_2,2);
			
			break;
		case 18:
		case 19:
		case 20:
			ani_1 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"5/image1.png",0, 800);
			ani_2 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"5/image2.png",0, 800);
			layer.addChild(ani_1,2);
			layer.addChild(ani_2,2);
			break;
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
				ani_1 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"6/image1.png",0, 800);
				ani_2 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"6/image2.png",0, 800);
				layer.addChild(ani_1,2);
				layer.addChild(ani_2,2);
				break;
			case 26:
			case 27:
			case 28:
			case 29:
				ani_1 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"7/image1.png",0, 800);
				ani_2 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"7/image2.png",0, 800);
				layer.addChild(ani_1,2);
				layer.addChild(ani_2,2);
				break;
			case 30:
			case 31:
			case 32:
			case 33:
				ani_1 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"8/image1.png",0, 800);
				ani_2 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"8/image2.png",0, 800);
				layer.addChild(ani_1,2);
				layer.addChild(ani_2,2);
			break;
		// For a page outside 1 to 33, such as 0 or 34, no sprite is loaded, the fields stay null
		// after RemoveSprite, and setAction_1 then does nothing.
		default:
			break;
		}
		setAction_1();
	}

	public void setAction_1()
	{
		// Makes ani_2 start invisible, then loops over 7 seconds: 3 s hidden, a 0.5 s fade-in, 3 s
		// shown over ani_1, and a 0.5 s fade-out.
		if(ani_2 != null)
		{
			ani_2.setOpacity(0);
				ani_2.runAction(CCRepeatForever.action(
				CCSequence.actions(
						CCDelayTime.action(3),
						CCFadeIn.action(.5f),
						CCDelayTime.action(3),
						CCFadeOut.action(.5f)
						)
				)
			);
			
		}
	}

	public void setAction_2()
	{
		// Unlike setAction, this does not call RemoveSprite, so sprites already held in these
		// fields stay on the layer but lose their field reference.
		ani_1 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"action/set2/S2_ob_!105@15#.png", 441, 247);
		ani_2 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"action/set2/S2_star1_!624@58#.png", 646, 720);
		ani_3 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"action/set2/S2_star2_!644@102#.png", 665, 681);
		
		// With a bottom-centre anchor, the y-scale grows upward from the base and the rotation
		// pivots on the base. One cycle is three 0.6 s bounces to 1.05 height (1.8 s), two 1 s
		// rocks of ±10 degrees (2 s) and a 1 s pause, 4.8 s in all.
		ani_1.setAnchorPoint(0.5f,0);
		ani_1.runAction(CCRepeatForever.action(
				CCSequence.actions(
						CCScaleTo.action( .3f,1,1.05f),
						CCScaleTo.action( .3f,1,1),
						CCScaleTo.action( .3f,1,1.05f),
						CCScaleTo.action( .3f,1,1),
						CCScaleTo.action( .3f,1,1.05f),
						CCScaleTo.action( .3f,1,1),
						CCRotateBy.action( .5f,10),
						CCRotateBy.action( .5f,-10),
						CCRotateBy.action( .5f,10),
						CCRotateBy.action( .5f,-10),
						CCDelayTime.action(1)
				)));
		
		ani_2.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		
		// Fades in while it spins 1000 degrees and drifts (100, 50) over 3 s, fades out in 0.2 s,
		// and then jumps back by (-100, -50) in zero time so each loop starts at the same spot.
		// The 0.6 s wait gives a 3.8 s cycle.
		ani_2.runAction(CCRepeatForever.action(
				CCSequence.actions(
						CCSpawn.actions(
								CCFadeIn.action(.3f),
								CCRotateBy.action( 3,1000),
								CCMoveBy.action(3, CGPoint.ccp(100, 50))
								),
						CCFadeOut.action(.2f),
						CCMoveBy.action(0, CGPoint.ccp(-100,-50)),
						CCDelayTime.action(.6f)
				)));
		ani_3.setAnchorPoint(0.5f, 0.5f);
		// Same cycle as ani_2, but it drifts (100, -10) and is undone by (-100, 10).
		ani_3.runAction(CCRepeatForever.action(
				CCSequence.actions(
						CCSpawn.actions(
								CCFadeIn.action(.3f),
								CCRotateBy.action( 3,1000),
								CCMoveBy.action(3, CGPoint.ccp(100, -10))
								),
						CCFadeOut.action(.2f),
						CCMoveBy.action(0, CGPoint.ccp(-100,10)),
						CCDelayTime.action(.6f)
				)));

		layer.addChild(ani_1,2);
		// z 1 puts the first star below the object and the second star, which are both at z 2.
		layer.addChild(ani_2,1);
		layer.addChild(ani_3,2);
	}

	public void setAction_3()
	{
		ani_1 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"action/set3/_ani2_1_!502@14#.png", 999, 999);
		ani_2 = BMAImgClass.ImgLoad_Anchor_Start(defaultPath+"action/set3/_ani2_2_!863@87#.png", 1021, 470);
		
		
		// A jump with zero displacement hops in place: two hops 30 high in 0.5 s, then a 1.5 s
		// rest, giving a 2 s cycle.
		ani_1.runAction(CCRepeatForever.action(
				CCSequence.actions(
						CCJumpBy.action(0.5f, CGPoint.ccp(0, 0),30,2),
						CCDelayTime.action(1.5f)
				)
				));
		// Two forever actions run at once on ani_2: a 3.2 s rock of ±10 degrees around its centre
		// and a 3.8 s vertical bob of 5 units. Because the periods differ, the two motions drift
		// out of step over time.
		ani_2.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		ani_2.runAction(CCRepeatForever.action(
				CCSequence.actions(
						
						CCRotateBy.action( 1.6f,10),
						CCRotateBy.action( 1.6f,-10)
				)
				));
		ani_2.runAction(CCRepeatForever.action(
				CCSequence.actions(
						CCMoveBy.action(1.5f, CGPoint.ccp(0, -5)),
						CCMoveBy.action(1.5f, CGPoint.ccp(0, 5)),
						CCDelayTime.action(.8f)
				)
				));

		layer.addChild(ani_1,2);
		layer.addChild(ani_2,1);

	}
	
	
	/**
	 * Each field is handled alone: stop its actions, detach it from the layer with cleanup, then
	 * null it. Calling this again does nothing for fields that are already null.
	 */
	public void RemoveSprite()
	{
		if(ani_1 != null)
		{
			ani_1.stopAllActions();
			layer.removeChild(ani_1, true);
			ani_1=null;
		}
		
		if(ani_2 != null)
		{
			ani_2.stopAllActions();
			layer.removeChild(ani_2, true);
			ani_2=null;
		}
		if(ani_3 != null)
		{
			ani_3.stopAllActions();
			layer.removeChild(ani_3, true);
			ani_3=null;
		}
		
		if(ani_4 != null)
		{
			ani_4.stopAllActions();
			layer.removeChild(ani_4, true);
			ani_4=null;
		}
		
		if(ani_5 != null)
		{
			ani_5.stopAllActions();
			layer.removeChild(ani_5, true);
			ani_5=null;
		}
		
		if(ani_6 != null)
		{
			ani_6.stopAllActions();
			layer.removeChild(ani_6, true);
			ani_6=null;
		}
		
		if(ani_7 != null)
		{
			ani_7.stopAllActions();
			layer.removeChild(ani_7, true);
			ani_7=null;
		}
		
		if(ani_8 != null)
		{
			ani_8.stopAllActions();
			layer.removeChild(ani_8, true);
			ani_8=null;
		}
	}
	
	/**
	 * Changes the anchor and moves the position by the same offset, so a sprite that was anchored
	 * at its top-left corner stays where it was on screen. For example, a 100x50 sprite at (10,
	 * 200) given anchor (0.5, 0.5) moves to (60, 175). It returns the same sprite object it was
	 * passed.
	 */
	public CCSprite _setAnchorPoint(CCSprite sprite, float x, float y) {
		CCSprite _sprite = sprite;
		_sprite.setAnchorPoint(x, y);
		_sprite.setPosition(sprite.getPosition().x + sprite.getContentSize().width * x,
				sprite.getPosition().y - sprite.getContentSize().height * (1.f - y));

		return _sprite;
	}
	
	
	/**
	 * After this, layer is null, so every other method that uses it, including setAction and
	 * RemoveSprite, would fail if called.
	 */
	public void CleanUp()
	{
		RemoveSprite();
		layer.removeAllChildren(true);
		layer.cleanup();
		layer = null;
	}
}
