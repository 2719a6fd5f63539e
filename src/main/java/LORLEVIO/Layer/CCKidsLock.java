/*
 * Shows a modal confirmation popup over a PageLayer, with a dim backdrop, a language-specific
 * image and blue and red buttons. The delete or purchase action on the page runs only when the
 * blue button is held long enough for a delayed Runnable on the Android Handler to fire. The touch
 * handlers share m_CallFunction and that pending callback: pressing blue arms them, and red,
 * leaving the buttons or lifting the finger disarms them. Lifting on red or outside both buttons
 * closes the popup through removeSelf, which restores the page's menu state. set_BGImg must run
 * before any touch arrives, because the handlers read the button sprites.
 */
package LORLEVIO.Layer;

import LORLEVIO.Cocos2d_Modify.CCLayer_;
import LORLEVIO.GraphicUtil.BMAImgClass;

import android.os.Handler;
import android.view.MotionEvent;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor4B;

public class CCKidsLock extends CCLayer_
{
	/**
	 * Option values passed to set_BGImg. With the default 0, the Runnable only closes the popup.
	 */
	final static public int Opiton_DELETE = 1;
	final static public int Opiton_PURCHASE = 2;
	
	private int Option 	= 0;
	
	private PageLayer pageLayer = null;
	private CCKidsLock ckidslock = null;
	
	private CCSprite m_kidspopup = null;
	private CCSprite m_blue_btn = null;
	private CCSprite m_red_btn = null;
	
	private CCColorLayer m_bgcolor = null;
	
	private boolean m_CallFunction 	= false;
	
	public Handler m_handler = new Handler();
	
	
	/**
	 * Runs on the Handler after the hold delay. It checks m_CallFunction again, so a callback that
	 * was disarmed but not yet removed does nothing.
	 */
	public Runnable runnable = new Runnable() {
		
        @Override
        public void run() 
        {
        	if(m_CallFunction)
        	{
        		// The popup is removed before the page action runs, so the page's menu state is
        		// restored first.
        		ckidslock.removeSelf();
        		
        		switch (Option) {
				case Opiton_DELETE:
					pageLayer.Delete_Contents();
					break;
				case Opiton_PURCHASE:
					pageLayer.purchaseItem();
					break;
				}
        	}
        }
    };
		
	
	/**
	 * Keeps a reference to this instance for use by the anonymous Runnable.
	 */
	protected CCKidsLock() {
		ckidslock = this;
	}


	
	
	public void set_BGImg(PageLayer player,int option)
	{
		setIsTouchEnabled(true);
		Option = option;
		pageLayer = player;
		// Turns off the page's menu touches and popup while this layer is open. removeSelf turns
		// the popup back on in every case but turns the touches back on only for the delete
		// option.
		pageLayer.menuTouch_false();
		pageLayer.menePopup(false);
		// Alpha 0, then opacity 180 of 255, dims the page behind the popup; z -1 keeps it beneath
		// the popup and its buttons.
		m_bgcolor =CCColorLayer.node(new ccColor4B(0, 0, 0, 0));
		m_bgcolor.setOpacity(180);
		m_kidspopup = BMAImgClass.ImgLoad_Anchor_Start("saftyforkids/safepop"+player._Languge+".png",377, 674);
		m_blue_btn = BMAImgClass.ImgLoad_Anchor_Start("saftyforkids/btn_blue_nor.png",676, 400);
		m_red_btn = BMAImgClass.ImgLoad_Anchor_Start("saftyforkids/btn_red_nor.png",469, 400);
		addChild(m_blue_btn);
		addChild(m_red_btn);
		addChild(m_kidspopup);
		addChild(m_bgcolor, -1);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) 
	{
		CGPoint touch_p = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		// The touch becomes a 5x5 rectangle in GL coordinates (origin at bottom-left) so it can be
		// tested against the button bounding boxes.
		final CGRect touchRect = CGRect.make(touch_p.x,touch_p.y,5,5);
		CGRect rect_1 = m_blue_btn.getBoundingBox();
		CGRect rect_2 = m_red_btn.getBoundingBox();

		if(CGRect.intersects(touchRect, rect_1))
		{
			m_CallFunction = true;
			m_blue_btn.setTexture(BMAImgClass.spriteLoad("saftyforkids/btn_blue_push.png").getTexture());
			// Holding the blue button from the first touch fires the action after 2 s, unless it
			// is cancelled first.
			m_handler.postDelayed(runnable, 2000);
		}else if(CGRect.intersects(touchRect, rect_2))
		{
			m_CallFunction = false;
			m_handler.removeCallbacks(runnable);
			m_red_btn.setTexture(BMAImgClass.spriteLoad("saftyforkids/btn_red_push.png").getTexture());
		}else
		{
			m_handler.removeCallbacks(runnable);
			m_CallFunction = false;
		}
		
	
		return super.ccTouchesBegan(event);
	}

	@Override
	public void removeSelf()
	{
		super.removeSelf();
		this.removeAllChildren(true);
		
		m_bgcolor.cleanup();
		m_bgcolor = null;
		
		m_kidspopup.cleanup();
		m_kidspopup= null;
		
		m_blue_btn.cleanup();
		m_red_btn = null;
		this.cleanup();

		pageLayer.menePopup(true);
			// Only the delete option restores menu touches and clears the page's is_Popup flag.
			switch (Option) {
			case Opiton_DELETE:
				pageLayer.menuTouch_true();
				pageLayer.is_Popup = false;
				break;
			}
		// Detaches this layer from the page, which must be its parent.
		pageLayer.removeChild(this, true);
			
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) 
	{
		CGPoint touch_p = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		final CGRect touchRect = CGRect.make(touch_p.x,touch_p.y,5,5);
		CGRect rect_1 = m_blue_btn.getBoundingBox();
		CGRect rect_2 = m_red_btn.getBoundingBox();

		if(!CGRect.intersects(touchRect, rect_1)
				&& !CGRect.intersects(touchRect, rect_2)
		)
		{
			m_blue_btn.setTexture(BMAImgClass.spriteLoad("saftyforkids/btn_blue_nor.png").getTexture());
			m_red_btn.setTexture(BMAImgClass.spriteLoad("saftyforkids/btn_red_nor.png").getTexture());
			m_handler.removeCallbacks(runnable);
			m_CallFunction = false;
		}


		if(CGRect.intersects(touchRect, rect_2))
		{
			m_red_btn.setTexture(BMAImgClass.spriteLoad("saftyforkids/btn_red_push.png").getTexture());
			m_handler.removeCallbacks(runnable);
			m_CallFunction = false;
		}
		
		// Sliding onto blue arms a 3 s timer, but only when none is armed, so further moves inside
		// the button do not post more callbacks. For example, after a press on blue, the flag is
		// already true and the original 2 s timer stays.
		if(CGRect.intersects(touchRect, rect_1))
		{
			m_blue_btn.setTexture(BMAImgClass.spriteLoad("saftyforkids/btn_blue_push.png").getTexture());
			if(!m_CallFunction)
				m_handler.postDelayed(runnable, 3000);
			m_CallFunction = true;
		}
	

		return super.ccTouchesMoved(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		
		CGPoint touch_p = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		final CGRect touchRect = CGRect.make(touch_p.x,touch_p.y,5,5);
		CGRect rect_1 = m_blue_btn.getBoundingBox();
		CGRect rect_2 = m_red_btn.getBoundingBox();
		// Lifting the finger always disarms the timer, so a release before the delay runs nothing.
		m_CallFunction = false;
		m_handler.removeCallbacks(runnable);
		if(CGRect.intersects(touchRect, rect_1))
		{
			// Releasing on blue only restores its texture and leaves the popup open for another
			// try.
			m_blue_btn.setTexture(BMAImgClass.spriteLoad("saftyforkids/btn_blue_nor.png").getTexture());
			
		}else if(CGRect.intersects(touchRect, rect_2))
		{
			m_red_btn.setTexture(BMAImgClass.spriteLoad("saftyforkids/btn_red_nor.png").getTexture());
			removeSelf();
		}else{
			removeSelf();
		}
		
		return super.ccTouchesEnded(event);
	}
	
	
	
	
}
