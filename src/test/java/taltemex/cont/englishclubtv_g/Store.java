/*
 * A billing helper whose inventory owns exactly the products in owned, and whose purchase flow,
 * when paid is set, succeeds at once with the product asked for; otherwise it takes IabHelper's
 * unpaid flow.
 */
package taltemex.cont.englishclubtv_g;

import android.app.Activity;

import com.google.billing.IabHelper;
import com.google.billing.IabResult;
import com.google.billing.Inventory;
import com.google.billing.Purchase;

import java.util.HashSet;
import java.util.Set;

/** A store for the tests alone: it can own products and answer a purchase as paid. */
public class Store extends IabHelper {
	public final Set<String> owned = new HashSet<String>();
	public boolean paid = false;
	/**
	 * Records the last product a purchase was started for, paid or not.
	 */
	public String launched = null;

	public Store(Activity activity) {
		super(activity, ContainerActivity.InAppKey);
	}

	@Override
	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		// The listener is called before this method returns, not posted to the main thread as
		// IabHelper does.
		listener.onQueryInventoryFinished(new IabResult(0, "ok"), new Inventory() {
			@Override
			public boolean hasPurchase(String sku) {
				return owned.contains(sku);
			}
		});
	}

	@Override
	public void launchPurchaseFlow(Activity act, final String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		launched = sku;
		if (!paid) {
			// An unpaid purchase goes through IabHelper, which posts a cancelled result.
			super.launchPurchaseFlow(act, sku, requestCode, listener);
			return;
		}
		listener.onIabPurchaseFinished(new IabResult(0, "paid"), new Purchase() {
			@Override
			public String getSku() {
				return sku;
			}
		});
	}
}
