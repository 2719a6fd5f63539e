// Stand-in for the maker's price and receipt client (Network_bma), which can't be had: prices
// come from the billing helper; a receipt is confirmed back with its product id.
package Network_bma;

public interface interfacePriceData {
	/** 11111: prices are loaded, go on with the purchase; -1111: prices can't be had. */
	public void purchaseCall(int result);
}
