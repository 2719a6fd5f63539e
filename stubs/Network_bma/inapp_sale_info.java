// Stand-in for the maker's price and receipt client (Network_bma), which can't be had: prices
// come from the billing helper; a receipt is confirmed back with its product id.
package Network_bma;

import android.app.Activity;
import android.database.Cursor;

import billing.db.DbAdapter;

import com.google.billing.IabHelper;
import com.google.billing.Inventory;

import java.util.ArrayList;
import java.util.HashMap;

/** The prices of the products that the database sells. */
public class inapp_sale_info {
	private final interfacePriceData listener;
	private HashMap<String, String> prices = null;

	public inapp_sale_info(interfacePriceData listener, Activity activity) {
		this.listener = listener;
	}

	public boolean Check_priceData() {
		return prices != null;
	}

	/** Loads the prices of the market keys of every package row (columns 5 to 7). */
	public void Sale_data(IabHelper helper, DbAdapter db, boolean proceed) {
		ArrayList<String> keys = new ArrayList<String>();
		Cursor cursor = db.Get_All_Package_Cursor();
		while (cursor.moveToNext()) {
			for (int column = 5; column <= 7; column++) {
				String key = cursor.getString(column);
				if (key != null && !keys.contains(key)) {
					keys.add(key);
				}
			}
		}
		cursor.close();
		HashMap<String, String> loaded = new HashMap<String, String>();
		try {
			Inventory inventory = helper.queryInventory(keys);
			for (String key : keys) {
				if (inventory.getPrice(key) != null) {
					loaded.put(key, inventory.getPrice(key));
				}
			}
		} catch (Exception e) {
			loaded.clear();
		}
		if (loaded.isEmpty()) {
			listener.purchaseCall(-1111);
			return;
		}
		prices = loaded;
		if (proceed) {
			listener.purchaseCall(11111);
		}
	}
}
