package LORLEVIO.Util;

/**
 * Page-info reading. Nothing in this app starts one, so pageStop has nothing to end.
 */
public class ReadPageInfo {
	private static ReadPageInfo singleton = null;

	public static ReadPageInfo getInstanse() {
		if (singleton == null) {
			singleton = new ReadPageInfo();
		}
		return singleton;
	}

	public void pageStop() {
	}
}
