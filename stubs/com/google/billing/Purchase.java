// Stand-in for the store's billing helper (com.google.billing), which is not rebuilt: it answers
// unpaid. Setup works, the inventory owns nothing, a purchase fails as not paid.
package com.google.billing;

public class Purchase {
	public String getSku() {
		return null;
	}
}
