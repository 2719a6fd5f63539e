// Stand-in for the maker's price and receipt client (Network_bma), which can't be had: prices
// come from the billing helper; a receipt is confirmed back with its product id.
package Network_bma;

public interface interfaceReceipt {
	/** 1000: the receipt of the product key was confirmed. */
	public void interfaceReceipt_Complete(int value, String key);
}
