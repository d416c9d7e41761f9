/*
 * Keeps Cmgame billing state and starts purchases. init stores the Activity context and the
 * config, then initializes the SDK. pay finds a paycode, records the order in a new OrderLogger
 * and calls doBilling with a CmgameCallback, which later finishes that logger. pay reads what init
 * stored, so init must run first.
 */
package com.BrilaVik.org;

import android.app.Activity;
import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import com.google.extra.ConfigReader;
import com.google.extra.PriceEntry;
import com.google.extra.platform.Utils;

public final class CmgamePayManager {
	
	private static CmgamePayManager instance = null;
	/**
	 * The context is static and is shared with pay after init sets it.
	 */
	private static Context context = null;
	private ConfigReader config = new ConfigReader();
    /**
     * Package-visible so CmgameCallback can finish the order. Each pay call that starts billing
     * replaces it, so only the latest order is tracked.
     */
    OrderLogger orderLogger = null;

	public static CmgamePayManager getInstance() {
		if (instance == null) {
			instance = new CmgamePayManager();
		}
		
		return instance;
	}

	public final boolean init(Context context, ConfigReader config) {
		CmgamePayManager.context = context;
		this.config = config;
		
		this.config.load(context, "feedata_cmgame.xml");
		// The cast means the context given to init must be an Activity.
		GameInterface.initializeApp((Activity)context);

		return true;
	}

	/**
	 * A negative index picks the paycode by price; any other index uses that entry's paycode.
	 * Returns 0 once billing starts and -1 when the paycode is empty. source is not read.
	 */
	public final int pay(int source, int index, int price) {
		String paycode;
		if (index < 0) {
			paycode = config.getPaycode(price);
		} else {
			PriceEntry priceEntry = config.findEntry(index);
			paycode = priceEntry.getPaycode();
		}
		
		if (paycode.length() > 0) {
			orderLogger = new OrderLogger(CmgamePayManager.context);
			// Type 5 and the item index are what nativeOrderLog receives when this order finishes.
			orderLogger.record(5, index, paycode);
			
			CmgameCallback icallback = new CmgameCallback(this);
			
			// left-pad the MM id with zeros up to 16 characters
			String mmid = Utils.get_mmid();
			String buf = "";
			// For example, a 10-character id gets 6 leading zeros. An id of 16 or more characters
			// gets none.
			for (int i = 0; i < 16-mmid.length(); i++) {
				buf += "0";
			}
			buf += mmid;
			mmid = buf;
			
			GameInterface.doBilling(context,
					true, true,
					paycode,
					mmid,
					icallback);
			return 0;
		}
		else {
			return -1;
		}
	}
	
}
