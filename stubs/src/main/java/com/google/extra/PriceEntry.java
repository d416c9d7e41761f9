package com.google.extra;

/**
 * Stand-in for the pay SDK's gift: index, price and pay code.
 */
public class PriceEntry {

	private final int index;
	private final int price;
	private final String paycode;

	PriceEntry(int index, int price, String paycode) {
		this.index = index;
		this.price = price;
		this.paycode = paycode;
	}

	public int getIndex() {
		return index;
	}

	public int getPrice() {
		return price;
	}

	public String getPaycode() {
		return paycode;
	}
}
