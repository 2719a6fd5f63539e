// Stand-in for the maker's library (Bluepin.lib), which can't be had: a small working replacement.
package Bluepin.lib;

/** The library's name for LORLEVIO.Util.GetSizeResolution: one display, one scale. */
public class GetSizeResolution extends LORLEVIO.Util.GetSizeResolution {
	private static GetSizeResolution singleton = null;

	public static GetSizeResolution getinstance() {
		if (singleton == null) {
			singleton = new GetSizeResolution();
		}
		return singleton;
	}

	public float get_BSC_width(float width) {
		return GetOperaterWidth(width);
	}

	public float get_BSC_height(float height) {
		return GetOperaterHeight(height);
	}
}
