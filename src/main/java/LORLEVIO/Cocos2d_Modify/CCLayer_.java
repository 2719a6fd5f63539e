package LORLEVIO.Cocos2d_Modify;

import org.cocos2d.layers.CCLayer;

/**
 * The app's layer over the engine's CCLayer.
 */
public class CCLayer_ extends CCLayer {

	/**
	 * BmaManager tears down the page it switches away from through onPageFinalize; the back key
	 * closes an open popup through onCloasePopup, which returns true when it closed one.
	 */
	public interface onPageFinalizeListener {
		public void onPageFinalize();

		public boolean onCloasePopup();
	}

	public static CCLayer_ node() {
		return new CCLayer_();
	}
}
