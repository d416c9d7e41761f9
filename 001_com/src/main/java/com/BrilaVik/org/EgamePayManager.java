/*
 * Sets up and starts Egame billing. init loads the price table, sends its index/price pairs to
 * native code and initializes the SDK with the Activity. pay finds a paycode, records the order in
 * a new OrderLogger and starts EgamePay.pay with an EgamePayCallback that finishes that logger.
 * init must run before pay so the context and config are set.
 */
package com.BrilaVik.org;

import android.app.Activity;
import android.content.Context;

import cn.egame.terminal.paysdk.EgamePay;

import com.google.extra.ConfigReader;
import com.google.extra.PriceEntry;

import java.util.HashMap;

public final class EgamePayManager {
	
	private static EgamePayManager instance = null;

	private Context context = null;
	private ConfigReader config = new ConfigReader();
	/**
	 * Package-visible for EgamePayCallback. Each payment that starts replaces it.
	 */
	OrderLogger orderLogger = null;

	public static EgamePayManager getInstance() {
		if (instance == null) {
			instance = new EgamePayManager();
		}
		
		return instance;
	}

	public final boolean init(Context context) {
		this.context = context;
		
		this.config.load(context, "feedata_egame.xml");
		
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

			// The SDK is initialized only when entries exist, so a false return leaves it
			// uninitialized.
			EgamePay.init((Activity)context);
			return true;
		}
		return false;
	}
	
	/**
	 * A negative index picks the paycode by the given price. Otherwise the index entry supplies
	 * both the price and the paycode, replacing the argument. Returns 0 when payment starts and -1
	 * for an empty paycode; source is not read.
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
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			// EgamePayCallback reads this key back from the transaction map.
			paramsMap.put("toolsAlias", paycode);
			paramsMap.put("priority", "sms");
			
			orderLogger = new OrderLogger(context);
			// The order id recorded here is the price, not the index. OrderLogger later passes it
			// to nativeOrderLog and onPaySuccess.
			orderLogger.record(13, price, paycode);
			
			EgamePay.pay((Activity)context, paramsMap, new EgamePayCallback(this));
			
		} else {
			nRetCode = -1;
		}
		
		return nRetCode;
	}

}
