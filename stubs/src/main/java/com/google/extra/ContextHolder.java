package com.google.extra;

import android.util.Log;

/**
 * Stand-in for the pay SDK's YouMi report: it logs each paid order with the play time.
 */
public class ContextHolder {

	private static final ContextHolder instance = new ContextHolder();

	public static ContextHolder getInstance() {
		return instance;
	}

	public void onPaySuccess(int orderId, long playTime) {
		Log.d("ContextHolder", "onPaySuccess " + orderId + " " + playTime);
	}
}
