// Stand-in for the store's billing helper (com.google.billing), which is not rebuilt: it answers
// unpaid. Setup works, the inventory owns nothing, a purchase fails as not paid.
package com.google.billing;

public class IabResult {
	private final int mResponse;

	public IabResult(int response, String message) {
		mResponse = response;
	}

	public int getResponse() {
		return mResponse;
	}

	public boolean isSuccess() {
		return mResponse == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
