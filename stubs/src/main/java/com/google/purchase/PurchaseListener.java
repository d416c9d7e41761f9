package com.google.purchase;

/**
 * Stand-in for the QPay SDK's listener.
 */
public interface PurchaseListener {
	void onBillingFinish(int resultCode);

	void onInitFinish(int resultCode);
}
