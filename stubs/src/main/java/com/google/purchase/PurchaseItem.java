package com.google.purchase;

/**
 * Stand-in for the QPay SDK's item: it is keyed by its price.
 */
public class PurchaseItem {

	private final int index;
	private final String payCode;

	PurchaseItem(int index, String payCode) {
		this.index = index;
		this.payCode = payCode;
	}

	public int getIndex() {
		return index;
	}

	public String getPayCode() {
		return payCode;
	}
}
