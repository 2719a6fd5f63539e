/*
 * Builds a cocos2d main-screen layer whose one menu holds three fixed corner buttons plus a page
 * of background images and eight page buttons, and passes taps on to the owning PageLayer or the
 * container activity's handler. The constructor loads the page given by a static index, so a new
 * instance reopens the last page shown. Call_Load_Next and Call_Load_Back move that index within 1
 * to 3, rebuild the buttons through Load_Button, and clear animation sprites through setAction.
 * Teardown runs RemoveMainView, then remove_sprite, then the layer's own cleanup.
 */
package LORLEVIO.Layer;

import LORLEVIO.Cocos2d_Modify.CCLayer_;
import LORLEVIO.GraphicUtil.BMAImgClass;
import LORLEVIO.Util.SoundManager;

import taltemex.cont.englishclubtv_g.ContainerActivity;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class MainView extends CCLayer_ {
	
	/**
	 * Used as both the z-order and the tag when the menu and kids button are added, so they draw
	 * above the backgrounds (default z) and the animation sprites (z 1 and 2).
	 */
	public static final int COCOS2D_TAG_BUTTON = 1501;
	
	
	public CCSprite ani_1 = null;
	public CCSprite ani_2 = null;
	public CCSprite ani_3 = null;
	public CCSprite ani_4 = null;
	public CCSprite ani_5 = null;
	public CCSprite ani_6 = null;
	public CCSprite ani_7 = null;
	
	CCMenuItemImage m_next = null;
	CCMenuItemImage m_back = null;
	
	/**
	 * Static, so the current page survives across MainView instances; it is kept within
	 * MIN_INDEX..MAX_INDEX by the two navigation methods.
	 */
	private static int m_Current_Load_index = 1;
	private final static int MAX_INDEX = 3;
	private final static int MIN_INDEX = 1;
	
	private CCSprite bg_1 = null;
	private CCSprite bg_2 = null;
	
	/**
	 * Created at field initialisation, before the constructor body runs, and shared by the corner
	 * buttons and the page buttons alike.
	 */
	public CCMenu MainView_menu =  CCMenu.menu();
	/**
	 * Each entry pairs a menu item with the load ID that View_Execute forwards; it must be
	 * non-null before Load_Button adds to it.
	 */
	private ArrayList<CCmenuimgItem> m_mainView_load_vbutton = null;
	
	private PageLayer m_Pagelayer = null;
	
	CCMenuItemImage Info;
	CCMenuItemImage MoreApp;
	CCMenuItemImage Restore;
	
	public Kids_World_Button kids;
	
	/**
	 * Popup ID handed to PageLayer.Create_Popup by the restore button.
	 */
	public final static int POPUP_RESTORE = 99999;

	
	/**
	 * Advances the page and clamps it at MAX_INDEX, for example 3 stays 3 and hides the next
	 * button, while 1 becomes 2 and shows both arrows.
	 */
	public void Call_Load_Next(Object obj)
	{
		SoundManager.getinstance().button_play("button.mp3");
		
		m_Current_Load_index++;
		
		
		if ( m_Current_Load_index >= MAX_INDEX )
		{
			m_Current_Load_index = MAX_INDEX;
			m_next.setVisible(false);
			
		}else {
			
			m_next.setVisible(true);
			m_back.setVisible(true);
			
		}
		Load_Button(m_Current_Load_index);
		setAction(m_Current_Load_index);
		
	}
	
	
	
	/**
	 * Mirror of Call_Load_Next: steps back and clamps at MIN_INDEX, hiding the back button when
	 * the first page is reached.
	 */
	public void Call_Load_Back(Object obj)
	{
		SoundManager.getinstance().button_play("button.mp3");
		
		
		
		m_Current_Load_index--;
		
		if( m_Current_Load_index <=MIN_INDEX  )
		{
			m_Current_Load_index = MIN_INDEX;
			
			m_back.setVisible(false);
		}else {
			
			m_back.setVisible(true);
			m_next.setVisible(true);
		}
		Load_Button(m_Current_Load_index);
		setAction(m_Current_Load_index);
	}
	
	/**
	 * remove_sprite always runs first, and no case does anything further, so the visible effect of
	 * this call is clearing the animation sprites.
	 */
	public void setAction(int Ac_Index)
	{
		remove_sprite();
		
		switch (Ac_Index)
		{
			case 1 :
				break;
				
			case 2 :
				break;
				
			case 3 :
				break;
			
		}
	}

	/**
	 * Only index 1 has a case; any other index leaves the current backgrounds and buttons in
	 * place.
	 */
	public void Load_Button(int index)
	{
		
		switch(index)
		{
		case 1:
			
			// Clearing first keeps the list and menu from holding the previous page's buttons
			// twice when page 1 is loaded again.
			removeButton();
			
			bg_1 = BMAImgClass.ImgLoad_Anchor_Start("mainview/bg_p1/bg1.png" , 0f, 800f);
			bg_2 = BMAImgClass.ImgLoad_Anchor_Start("mainview/bg_p1/bg2.png" , 640f, 800f);
			
			addChild(bg_1);
			addChild(bg_2);
			
			// The first constructor argument is the load ID later sent by View_Execute, here 1;
			// the later buttons use 6, 10, 14, 18, 21, 26 and 30.
			m_mainView_load_vbutton.add(new CCmenuimgItem(1, 1, 
												BMAImgClass.itemLoad(
														
														"mainview/button/page_"+index+"/_bt_"+1+"_!52@190#.png", 
														"mainview/button/page_"+index+"/push_bt_"+1+"_!52@190#.png"	, 999, 999, 
														
														this, 
														
														"View_Execute" 
														)
			));
			
			m_mainView_load_vbutton.add(new CCmenuimgItem(6, 1, 
					BMAImgClass.itemLoad(
							
							"mainview/button/page_"+index+"/_bt_"+2+"_!459@190#.png", 
							"mainview/button/page_"+index+"/push_bt_"+2+"_!459@190#.png"	, 999, 999, 
							
							this, 
							
							"View_Execute" 
							)
			));
			
			m_mainView_load_vbutton.add(new CCmenuimgItem(10, 1, 
					BMAImgClass.itemLoad(
							
							"mainview/button/page_"+index+"/_bt_"+3+"_!865@190#.png", 
							"mainview/button/page_"+index+"/push_bt_"+3+"_!865@190#.png"	, 999, 999, 
							
							this, 
							
							"View_Execute" 
							)
			));
			
			m_mainView_load_vbutton.add(new CCmenuimgItem(14, 1, 
					BMAImgClass.itemLoad(
							
							"mainview/button/page_"+index+"/_bt_"+4+"_!52@388#.png", 
							"mainview/button/page_"+index+"/push_bt_"+4+"_!52@388#.png"	, 999, 999, 
							
							this, 
							
							"View_Execute" 
							)
			));
			
			m_mainView_load_vbutton.add(new CCmenuimgItem(18, 1, 
					BMAImgClass.itemLoad(
							
							"mainview/button/page_"+index+"/_bt_"+5+"_!865@388#.png", 
							"mainview/button/page_"+index+"/push_bt_"+5+"_!865@388#.png"	, 999, 999, 
							
							this, 
							
							"View_Execute" 
							)
			));
			
			m_mainView_load_vbutton.add(new CCmenuimgItem(21, 1, 
					BMAImgClass.itemLoad(
							
							"mainview/button/page_"+index+"/_bt_"+6+"_!52@592#.png", 
							"mainview/button/page_"+index+"/push_bt_"+6+"_!52@592#.png"	, 999, 999, 
							
							this, 
							
							"View_Execute" 
							)
			));
			
			m_mainView_load_vbutton.add(new CCmenuimgItem(26, 1, 
					BMAImgClass.itemLoad(
							
							"mainview/button/page_"+index+"/_bt_"+7+"_!459@592#.png", 
							"mainview/button/page_"+index+"/push_bt_"+7+"_!459@592#.png"	, 999, 999, 
							
							this, 
							
							"View_Execute" 
							)
			));
			
			m_mainView_load_vbutton.add(new CCmenuimgItem(30, 1, 
					BMAImgClass.itemLoad(
							
							"mainview/button/page_"+index+"/_bt_"+8+"_!865@592#.png", 
							"mainview/button/page_"+index+"/push_bt_"+8+"_!865@592#.png"	, 999, 999, 
							
							this, 
							
							"View_Execute" 
							)
			));
			
			// The list was emptied by removeButton, so this loop attaches just the eight buttons
			// created above.
			for( CCmenuimgItem addbutton : m_mainView_load_vbutton)
			{
				MainView_menu.addChild(addbutton.getM_Menuimg());
			}
			
			break;
		}
		
	}
	
	public void nullfunction(Object oj)
	{
		
	}
	
	private void removeButton()
	{
		// Backgrounds are detached from the layer before their cleanup, then nulled so the next
		// load starts from fresh sprites.
		removeChild(bg_1, true);
		removeChild(bg_2, true);
		
		if (bg_1 != null)
		{
			bg_1.cleanup();
			bg_1 = null;
		}
		
		if (bg_2 != null)
		{
			bg_2.cleanup();
			bg_2 = null;
		}
		
		if ( m_mainView_load_vbutton != null )
		{
			// Each button is detached from the shared menu before its item is cleared, then the
			// list is emptied for reuse.
			for( int i = 0; i < m_mainView_load_vbutton.size(); i++ )
			{
				MainView_menu.removeChild( m_mainView_load_vbutton.get(i).getM_Menuimg() , true );
				m_mainView_load_vbutton.get(i).Clear();
			}
			
			m_mainView_load_vbutton.clear();
			
		}
	}
	
	public MainView(int page, PageLayer pagelayer)
	{

		m_Pagelayer = pagelayer;

		
		// The list has to exist before Load_Button runs below, since that method adds to it
		// without a null check.
		m_mainView_load_vbutton = new ArrayList<CCmenuimgItem>();

		// Each corner item names its callback as a string, so these strings must keep matching the
		// public callback methods of this class.
		Info = BMAImgClass.itemLoad("mainview/M_and_k_info_on_!1124@11#.png",
				"mainview/M_and_k_info_push_!1124@11#.png", 965,  789,
				this, "help_btn_Callback");

		MoreApp = BMAImgClass.itemLoad("mainview/M_and_k_more_on_!965@10#.png",
				"mainview/M_and_k_more_push_!965@10#.png", 1035,  790,
				this, "moreApps_btn_Callback");

		Restore = BMAImgClass.itemLoad("mainview/M_and_k_option_on_!1194@11#.png",
				"mainview/M_and_k_option_push_!1194@11#.png", 1194, 789,
				this, "restore_btn_Callback");
		
		// Placing the menu at the origin with a zero anchor makes item coordinates equal to layer
		// coordinates.
		MainView_menu.setAnchorPoint(0f, 0f);
		MainView_menu.setPosition(0f, 0f);
		
		MainView_menu.addChild(Info);
		MainView_menu.addChild(MoreApp);
		MainView_menu.addChild(Restore);
		
		kids = new Kids_World_Button(pagelayer);
		kids.setAnchorPoint(0f, 1f);
		kids.setPosition(-5f, 5f);
		
		// Uses the static index, so the page reopened here is whichever one the previous instance
		// last showed.
		Load_Button(m_Current_Load_index);
		setAction(m_Current_Load_index);
		
	
		addChild(MainView_menu, COCOS2D_TAG_BUTTON, COCOS2D_TAG_BUTTON);
		addChild(kids, COCOS2D_TAG_BUTTON, COCOS2D_TAG_BUTTON);
	
	}
	
	public void help_btn_Callback(Object obj) {

		// Touch stays off until something calls setIsTouch(true), which blocks repeated taps while
		// SELET_CREATE_INFOMENU is handled.
		setIsTouch(false);

		// The message is sent from inside a Runnable passed to runOnUiThread rather than directly
		// from this cocos2d callback.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {

				m_Pagelayer.containerActivity.mainHandler.sendEmptyMessage(ContainerActivity.SELET_CREATE_INFOMENU);
				
				
			}
		});

	}

	public void restore_btn_Callback(Object obj) {

		// Touch remains off until the popup flow calls setIsTouch(true).
		setIsTouch(false);

		// Create Popup
		m_Pagelayer.Create_Popup(POPUP_RESTORE, 0);

	}
	
	
	public void moreApps_btn_Callback(Object obj) {

		// With no network nothing happens and touch stays enabled; otherwise touch is switched off
		// only inside the UI-thread task, after the webview message is sent.
		if (m_Pagelayer.Check_Network_info()) {
			
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
				public void run() {

					m_Pagelayer.containerActivity.mainHandler.sendEmptyMessage(ContainerActivity.SELET_CREATE_WEBVIEW);
					setIsTouch(false);
				}
			});

		}

	}
	
	/**
	 * Finds the tapped item by equality in the page list and forwards its load ID, so tapping the
	 * second page-1 button sends 6; senders of other types, or items not in the list, are ignored.
	 */
	public void View_Execute(Object obj)
	{
		if ( obj instanceof CCMenuItemImage )
		{
			
			for( CCmenuimgItem loaditem : m_mainView_load_vbutton)
			{
				if(loaditem.getM_Menuimg().equals(obj))
				{
				
					m_Pagelayer.View_Execute(loaditem.getM_Load_ID());
					
					break;
				}	
			}

		}
	}
	
	public void setIsTouch(boolean bool)
	{
		// Null checks are needed because RemoveMainView nulls kids, and this may still be called
		// afterwards.
		if(MainView_menu != null)
			MainView_menu.setIsTouchEnabled(bool);
		
		if(kids != null)
			kids.setIsTouchEnabled(bool);
		
		
	}
	
	public void SET_1_Action()
	{
		// Asset paths take the current page number, so the same method loads set_1, set_2 or set_3
		// images.
		ani_1 = BMAImgClass.ImgLoad_Anchor_Start("mainview/action/set_"+ m_Current_Load_index +"/_ani_1_!-2@162#.png" , 999f, 999f);
		ani_2 = BMAImgClass.ImgLoad_Anchor_Start("mainview/action/set_"+ m_Current_Load_index +"/_ani_2_!325@91#.png" ,558f, 481f);
		ani_2.setAnchorPoint(.5f, .5f);
		
			// Runs at the same time as the rotation below: a pulse 1.0 to 1.5 and back every 0.4 s
			// while turning a full circle every 10 s about the centre anchor.
			ani_2.runAction( CCRepeatForever.action(
						CCSequence.actions(
										
									CCScaleTo.action( 0.2f, 1.5f ) ,
									CCScaleTo.action( 0.2f, 1.0f ) 		
												
								)
					) 
			);
			
			ani_2.runAction( CCRepeatForever.action(
						CCSequence.actions(CCRotateBy.action(10, 360))
							) );
			
			// Every 2.7 s cycle waits 2 s, then makes two 30-unit hops in 0.7 s; the zero
			// displacement returns the sprite to its starting point.
			ani_1.runAction( CCRepeatForever.action(
					CCSequence.actions(
							CCDelayTime.action(2),
							CCJumpBy.action(0.7f, CGPoint.ccp(0, 0), 30, 2)
							)
							)
							);
			
			
		addChild(ani_2 , 2);
		addChild(ani_1 , 2);
		
	}

	
	public void SET_2_Action()
	{
		ani_1 = BMAImgClass.ImgLoad_Anchor_Start("mainview/action/set_"+ m_Current_Load_index +"/m_2tap_image1_!-31@55#.png" , 999f, 999f);
		ani_2 = BMAImgClass.ImgLoad_Anchor_Start("mainview/action/set_"+ m_Current_Load_index +"/m_2tap_image2_!848@130#.png" ,999f, 999f);
		ani_3 = BMAImgClass.ImgLoad_Anchor_Start("mainview/action/set_"+ m_Current_Load_index +"/m_2tap_image3_!634@321#.png" ,891f, 59f);
		ani_4 = BMAImgClass.ImgLoad_Anchor_Start("mainview/action/set_"+ m_Current_Load_index +"/m_2tap_image4_!444@195#.png" ,536f, 352f);
		ani_5 = BMAImgClass.ImgLoad_Anchor_Start("mainview/action/set_"+ m_Current_Load_index +"/m_2tap_image5_!435@434#.png" ,999f, 999f);
		
		ani_1.setOpacity(0);
		// Jumps 600 left while still transparent, becomes visible, then slides back 580 and a
		// final 20, a net move of zero that ends at the load position.
		ani_1.runAction(CCSequence.actions(
							CCMoveBy.action(0f, CGPoint.ccp(-600f, 0)) ,
							CCFadeIn.action(0),
							CCMoveBy.action(0.7f, CGPoint.ccp(580f, 0)) ,
							CCMoveBy.action(0.2f, CGPoint.ccp(20f, 0)) 
							) );
		
		ani_2.setOpacity(0);
		// After 1 s it is placed at x 2000, shown, and slides to (848, 670) in 0.3 s.
		ani_2.runAction(CCSequence.actions(
				CCDelayTime.action(1),
				CCMoveTo.action(0, CGPoint.ccp(2000, 670f)),
				CCFadeIn.action(0),
				CCMoveTo.action(0.3f, CGPoint.ccp(848, 670)) 
				) );
				
		 
		ani_3.setScale(0.1f);
		ani_3.setOpacity(0);
		ani_3.setAnchorPoint(CGPoint.ccp(1.0f, 0.0f));
		// Appears after 1.5 s and grows from 0.1 to full size in 0.5 s; the parallel sequence
		// below offsets it by (200, 30) at the same moment and brings it back over the same 0.5 s.
		ani_3.runAction(CCSequence.actions(
				CCDelayTime.action(1.5f),
				CCFadeIn.action(0),
				CCScaleTo.action(0.5f, 1.0f)
				) );
		
		
		ani_3.runAction(CCSequence.actions(
				CCDelayTime.action(1.5f),
				CCMoveBy.action(0f, CGPoint.ccp(200f, 30f)) ,
				CCMoveBy.action(0.5f, CGPoint.ccp(-200f, -30f)) 
				)
				);
		
		ani_4.setOpacity(0);
		ani_4.setScale(0.0f);
		ani_4.setAnchorPoint(0.5f, 0.0f);
		// With a bottom-centre anchor it grows from zero upwards while the parallel sequence adds
		// one 50-unit hop over the same half second.
		ani_4.runAction(CCSequence.actions(
				CCDelayTime.action(1.5f),
				CCFadeIn.action(0),
				CCScaleTo.action(0.5f, 1.0f)
				) );
				
		ani_4.runAction(CCSequence.actions(
				CCDelayTime.action(1.5f),
				CCJumpBy.action(0.5f, CGPoint.ccp(0f, 0f), 50f, 1)
				)
				);
		
		ani_5.setScale(0.1f);
		ani_5.setOpacity(0);
		ani_5.runAction(CCSequence.actions(
				CCDelayTime.action(1.5f),
				CCFadeIn.action(0),
				CCScaleTo.action(0.5f, 1.0f)
				) 
				);
		
		
		
		// The first two sprites sit on z 2, above the three growing sprites on z 1.
		addChild(ani_1, 2);
		addChild(ani_2, 2);
		addChild(ani_3, 1);
		addChild(ani_4, 1);
		addChild(ani_5, 1);
	}
	
	public void SET_3_Action()
	{
		ani_1 = BMAImgClass.ImgLoad_Anchor_Start("mainview/action/set_"+ m_Current_Load_index +"/m_3tap_image1_!-71@64#.png" , 285f, -08f);
		ani_2 = BMAImgClass.ImgLoad_Anchor_Start("mainview/action/set_"+ m_Current_Load_index +"/m_3tap_image2_!744@99#.png" ,1050f, -02f);
		ani_3 = BMAImgClass.ImgLoad_Anchor_Start("mainview/action/m_logo_!474@34#.png" ,474f, 766f);
		
		
		ani_1.setAnchorPoint(0.5f,0.0f);
		ani_1.setScale(1.5f);
		// Starts 100 left of its load position at 1.5x scale and, together with the scale action
		// below, slides back and shrinks to 1.0 over the same 2.5 s; ani_2 mirrors this from the
		// right.
		ani_1.runAction(CCSequence.actions(
				CCMoveBy.action(0f, CGPoint.ccp(-100f, 0)) ,
				CCFadeIn.action(0),
				CCMoveBy.action(2.5f, CGPoint.ccp(100f, 0)) 
				));
		
		ani_1.runAction(CCSequence.actions(
				CCScaleTo.action(2.5f, 1.0f) 
				));		
		
		
		ani_2.setAnchorPoint(0.5f,0.0f);
		ani_2.setScale(1.5f);
		ani_2.runAction(CCSequence.actions(
				CCMoveBy.action(0f, CGPoint.ccp(100f, 0)) ,
				CCFadeIn.action(0),
				CCMoveBy.action(2.5f, CGPoint.ccp(-100f, 0)) 
				));
		
		ani_2.runAction(CCSequence.actions(CCScaleTo.action(2.5f, 1.0f) ) );		
		
		addChild(ani_1, 1);
		addChild(ani_2, 1);
		
		
	}
	
	/**
	 * Afterwards the page list and kids are null, so Load_Button must not run again on this
	 * instance.
	 */
	public void RemoveMainView()
	{
		if( m_mainView_load_vbutton != null )
		{
			for ( CCmenuimgItem clear_button : m_mainView_load_vbutton )
			{
				MainView_menu.removeChild(clear_button.getM_Menuimg(), true);
				
			}
			
			m_mainView_load_vbutton.clear();
			m_mainView_load_vbutton = null;
		}
		
		// Also removes the three corner items, which are then cleaned up and nulled below.
		MainView_menu.removeAllChildren(true);

		kids.setVisible(false);
		kids.stopAllActions();
		kids.removeAllChildren(true);
		kids.cleanup();
		kids = null;
		
		Info.cleanup();
		Info = null;
		Restore.cleanup();
		Restore = null;
		MoreApp.cleanup();
		MoreApp = null;
	
		
	}
	
	/**
	 * Each of ani_1 through ani_6 is detached, its actions stopped, cleaned up and nulled, so the
	 * next animation set starts with fresh sprites.
	 */
	private void remove_sprite()
	{
		
		if (ani_1 != null )
		{
			removeChild(ani_1, true);
			ani_1.stopAllActions();
			ani_1.cleanup();
			ani_1 = null;
		}
		
		if (ani_2 != null )
		{
			removeChild(ani_2, true);
			ani_2.stopAllActions();
			ani_2.cleanup();
			ani_2 = null;
		}
		
		if (ani_3 != null )
		{
			removeChild(ani_3, true);
			ani_3.stopAllActions();
			ani_3.cleanup();
			ani_3 = null;
		}
		
		if (ani_4 != null )
		{
			removeChild(ani_4, true);
			ani_4.stopAllActions();
			ani_4.cleanup();
			ani_4 = null;
		}
		
		if (ani_5 != null )
		{
			removeChild(ani_5, true);
			ani_5.stopAllActions();
			ani_5.cleanup();
			ani_5 = null;
		}
		
		if (ani_6 != null )
		{
			removeChild(ani_6, true);
			ani_6.stopAllActions();
			ani_6.cleanup();
			ani_6 = null;
		}
		
		
	}
	
	/**
	 * Order matters: the menu and buttons are dismantled, then the animation sprites, and only
	 * then the layer itself.
	 */
	public void Cleanup(){
		
		
		RemoveMainView();
		remove_sprite();
		
		cleanup();
	}
}
