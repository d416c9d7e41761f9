/*
 * Reads the Ctestore price table and gives its index/price pairs to native code. This class
 * initializes no SDK and starts no payments. init returns true when at least one entry was read.
 */
package com.BrilaVik.org;

import android.content.Context;

import com.google.extra.ConfigReader;
import com.google.extra.PriceEntry;

public final class CtestorePayManager {
	
	private static CtestorePayManager instance = null;
	private OrderLogger orderLogger = null;

	private Context context = null;
	private ConfigReader config = new ConfigReader();

	/**
	 * The instance is created on first use. The check is unsynchronized, so the first call should
	 * come from one thread.
	 */
	public static CtestorePayManager getInstance() {
		if (instance == null) {
			instance = new CtestorePayManager();
		}
		
		return instance;
	}

	public final boolean init(Context context) {
		this.context = context;

		this.config.load(context, "feedata_ctestore.xml");

		int index_count = this.config.getCount();
		if (index_count > 0) {
			int[] index_array = new int[index_count];
			int[] price_array = new int[index_count];
			for (int i = 0; i < index_count; i++) {
				PriceEntry entry = this.config.getEntry(i);
				index_array[i] = entry.getIndex();
				price_array[i] = entry.getPrice();
			}
			// The arrays are parallel: slot i holds entry i's index and price. The native call is
			// skipped when the table is empty.
			jniUtils.nativeInitPayIndexPrice(index_array, price_array);
		}
		return (index_count > 0);
	}
	
}
