/*
 * Drives the MM purchase SDK. init loads feedata.xml, sends its index/price pairs to native code,
 * sets the app id and key from the same config and initializes Purchase with an
 * MmPurchaseListener. pay finds a paycode, records the order and calls Purchase.order with a new
 * listener that finishes this manager's OrderLogger. init must run first so the context and config
 * are set.
 */
package com.BrilaVik.org;

import android.content.Context;

import mm.purchasesdk.Purchase;

import com.google.extra.ConfigReader;
import com.google.extra.PriceEntry;

public final class MmPayManager {
	
	private static MmPayManager instance = null;

	private Context context = null;
	private ConfigReader config = new ConfigReader();
	/**
	 * Package-visible for MmPurchaseListener. It is replaced each time an order is started.
	 */
	OrderLogger orderLogger = null;

	public static MmPayManager getInstance() {
		if (instance == null) {
			instance = new MmPayManager();
		}
		
		return instance;
	}
	   
	public final boolean init(Context context) {
		this.context = context;

		this.config.load(context, "feedata.xml");

		int index_count = this.config.getCount();
		if (index_count > 0) {
			int[] index_array = new int[index_count];
			int[] price_array = new int[index_count];
			for (int i = 0; i < index_count; i++) {
				PriceEntry entry = this.config.getEntry(i);
				index_array[i] = entry.getIndex();
				price_array[i] = entry.getPrice();
			}
			jniUtils.nativeInitPayIndexPrice(index_array, price_array);

			String appId = this.config.getAppId();
			String appKey = this.config.getAppKey();

			Purchase purchase = Purchase.getInstance();
	        // The id and key come from the same config file that supplied the prices.
	        purchase.setAppInfo(appId, appKey, 1);
	        
	        // An exception from SDK init is printed and swallowed, so init still returns true.
	        try {
				purchase.init(context, new MmPurchaseListener(this));
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			return true;
		}

		return false;
	}

    /**
     * A negative index picks the paycode by price. Otherwise the index entry supplies both price
     * and paycode. Returns 0 once an order is attempted, even if Purchase.order throws, and -1
     * when the paycode is empty.
     */
    public final int pay(int source, int index, int price) {

		String paycode;
		if (index < 0) {
			paycode = config.getPaycode(price);
		} else {
			PriceEntry priceEntry = config.findEntry(index);
			price = priceEntry.getPrice();
			paycode = priceEntry.getPaycode();
		}

		int nRetCode = 0;
		if (paycode.length() > 0) {

			orderLogger = new OrderLogger(context);
			// Type 6 is logged with the price as the order id.
			orderLogger.record(6, price, paycode);
			 
			try {
				Purchase.getInstance().order(context, paycode, new MmPurchaseListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} else {
			nRetCode = -1;
		}
		
		return nRetCode;
	}
	
}
