// Stand-in for the store's billing helper (com.google.billing), which is not rebuilt: it answers
// unpaid. Setup works, the inventory owns nothing, a purchase fails as not paid.
package com.google.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	public interface OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		public void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	protected final Handler mHandler = new Handler(Looper.getMainLooper());
	protected int mRequestCode = -1;
	protected OnIabPurchaseFinishedListener mPurchaseListener = null;

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		final Inventory inventory = queryInventory(null);
		mHandler.post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
			}
		});
	}

	/** The store's answer for these products: owned by no one, each with its price. */
	public Inventory queryInventory(List<String> skus) {
		Inventory inventory = new Inventory();
		if (skus != null) {
			for (String sku : skus) {
				inventory.mPrices.put(sku, "0.99");
			}
		}
		return inventory;
	}

	/** The store's page opens; its answer comes back as the activity result: not paid. */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		final int code = requestCode;
		mHandler.post(new Runnable() {
			public void run() {
				handleActivityResult(code, Activity.RESULT_CANCELED, null);
			}
		});
	}

	/** Takes only the request code of the purchase in flight, which it ends. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != mRequestCode || mPurchaseListener == null) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		mRequestCode = -1;
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Not paid."), null);
		return true;
	}

	public void dispose() {
		mPurchaseListener = null;
		mRequestCode = -1;
	}
}
