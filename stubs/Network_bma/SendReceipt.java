// Stand-in for the maker's price and receipt client (Network_bma), which can't be had: prices
// come from the billing helper; a receipt is confirmed back with its product id.
package Network_bma;

import android.app.Activity;

import com.google.billing.Purchase;

/** Sends a purchase's receipt; the stand-in's server confirms it. */
public class SendReceipt {
	private final Activity activity;

	public SendReceipt(Activity activity, inapp_sale_info saleInfo) {
		this.activity = activity;
	}

	public void HttpPostData(final Purchase purchase, final interfaceReceipt callback) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				callback.interfaceReceipt_Complete(1000, purchase.getSku());
			}
		});
	}
}
