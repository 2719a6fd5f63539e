// Stand-in for the store's billing helper (com.google.billing), which is not rebuilt: it answers
// unpaid. Setup works, the inventory owns nothing, a purchase fails as not paid.
package com.google.billing;

import java.util.HashMap;

/** What the store answered: no purchase owned, and a price for each product asked about. */
public class Inventory {
	final HashMap<String, String> mPrices = new HashMap<String, String>();

	public boolean hasPurchase(String sku) {
		return false;
	}

	public String getPrice(String sku) {
		return mPrices.get(sku);
	}
}
