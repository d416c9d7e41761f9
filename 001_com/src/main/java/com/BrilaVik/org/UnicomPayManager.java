/*
 * Loads the Unicom price table and starts Unicom payments. init sends index/price pairs to native
 * code and reports whether any were found. pay finds a paycode, records the order in a new
 * OrderLogger and calls Utils.pay with a UnicomPayCallback that finishes it. init must run first
 * to store the context and load the config.
 */
package com.BrilaVik.org;

import android.content.Context;

import com.google.extra.ConfigReader;
import com.google.extra.PriceEntry;
import com.unicom.dcLoader.Utils;

public final class UnicomPayManager {
	
	private static UnicomPayManager instance = null;

	private Context context = null;
	private ConfigReader config = new ConfigReader();
	/**
	 * Package-visible for UnicomPayCallback. Each payment that starts replaces it.
	 */
	OrderLogger orderLogger = null;

	public static UnicomPayManager getInstance() {
		if (instance == null) {
			instance = new UnicomPayManager();
		}
		
		return instance;
	}

	public final boolean init(Context context) {
		this.context = context;
		
		this.config.load(context, "feedata_uni_wo.xml");
		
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
		}

	    return (index_count > 0);
	}

	/**
	 * A negative index picks the paycode by price; otherwise the index entry supplies it. Returns
	 * 0 when payment starts and -1 for an empty paycode. source is not read.
	 */
	public int pay(int source, int index, int price) {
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
    	   
    	   orderLogger = new OrderLogger(this.context);
			// Type 7 is logged with the item index, not the price, as the order id.
			orderLogger.record(7, index, paycode);
		   
    		Utils.getInstances().pay(this.context, paycode, new UnicomPayCallback(this));
    	} else {
            nRetCode = -1;
        }
		return nRetCode;
	}

}
