/*
 * Reads the Cmgame price table and gives its index/price pairs to native code. It then passes the
 * same ConfigReader to CmgamePayManager, which sets up the SDK. init returns false when the table
 * has no entries; in that case no native or SDK call is made.
 */
package com.BrilaVik.org;

import android.content.Context;

import com.google.extra.ConfigReader;
import com.google.extra.PriceEntry;

public final class CmgameLoader {
	
	private static CmgameLoader instance = null;
	private ConfigReader config = new ConfigReader();

	/**
	 * The instance is created on first use. The check is not synchronized, so the first call
	 * should come from a single thread.
	 */
	public static CmgameLoader getInstance() {
		if (instance == null) {
			instance = new CmgameLoader();
		}
		
		return instance;
	}

	public final boolean init(Context context) {
		this.config.load(context, "feedata_cmgame.xml");

		int index_count = this.config.getCount();
		if (index_count > 0) {
			int[] index_array = new int[index_count];
			int[] price_array = new int[index_count];
			for (int i = 0; i < index_count; i++) {
				PriceEntry entry = this.config.getEntry(i);
				index_array[i] = entry.getIndex();
				price_array[i] = entry.getPrice();
			}
			// The two arrays are parallel: slot i in each holds entry i's index and its price.
			jniUtils.nativeInitPayIndexPrice(index_array, price_array);

			System.loadLibrary("");
			
			CmgamePayManager.getInstance().init(context, config);
			return true;
		}
		return false;
	}

	
}
