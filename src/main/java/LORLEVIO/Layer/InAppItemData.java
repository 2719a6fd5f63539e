package LORLEVIO.Layer;

import java.util.ArrayList;

/**
 * The custom popup's texts, one entry per content button, lines split by "\n".
 */
public class InAppItemData {
	public ArrayList<String> Array_Text = new ArrayList<String>();
}
