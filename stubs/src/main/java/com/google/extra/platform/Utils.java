package com.google.extra.platform;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Context;

import com.google.a.g;
import com.google.extra.f;

/**
 * Stand-in for the pay SDK's platform helpers, on the app context that com.google.a.g holds.
 */
public class Utils {

	/** The SIM's IMSI, or "". */
	public static String get_imsi() {
		String imsi = g.a();
		return imsi == null ? "" : imsi;
	}

	/** 0 without a connected network, else 1. */
	public static int get_net_state() {
		NetworkInfo info = ((ConnectivityManager) g.j.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected() ? 1 : 0;
	}

	/** The MM channel id from the MM SDK's mmiap.xml among the assets, "" where there is none. */
	public static String get_mmid() {
		f reader = new f();
		reader.a(g.j, "mmiap.xml");
		String text = reader.a();
		int start = text.indexOf("<channel>");
		int end = text.indexOf("</channel>");
		return start < 0 || end < start ? "" : text.substring(start + "<channel>".length(), end).trim();
	}
}
