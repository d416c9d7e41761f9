package com.google.config;

import com.google.a.g;

/**
 * Stand-in for the QPay SDK's stored settings, kept in the app's shared preferences.
 */
public class PrefsStore {

	/** The stored number for the key, 0 where unset. */
	public static int getSetting(int key) {
		return g.j.getSharedPreferences("qpay", 0).getInt(String.valueOf(key), 0);
	}
}
