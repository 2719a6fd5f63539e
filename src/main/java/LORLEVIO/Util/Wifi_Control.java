package LORLEVIO.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The Wi-Fi banner's value: 0 until the first main view of a run on Wi-Fi shows the banner and
 * stores 1; exit stores 0 again.
 */
public class Wifi_Control {

	public static boolean WIFI_IMG_ON(Context context) {
		ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connect.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI
				&& context.getSharedPreferences("wifi", Context.MODE_PRIVATE).getInt("wifi_value", 0) == 0;
	}

	public static void Save(int value, Context context) {
		context.getSharedPreferences("wifi", Context.MODE_PRIVATE).edit().putInt("wifi_value", value).commit();
	}
}
