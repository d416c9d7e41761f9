package com.google.a;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the pay SDK's phone information: the app context, the SIM's IMSI and its operator.
 */
public class g {

	public static Context j;

	/** The SIM's IMSI, null without a SIM. */
	public static String a() {
		return ((TelephonyManager) j.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
	}

	/** The operator from the IMSI's MCC and MNC: "SZX", "UNICOM", "TELECOM", or "" for any other. */
	public static String a(Context context) {
		String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		switch (imsi == null || imsi.length() < 5 ? "" : imsi.substring(0, 5)) {
		case "46000":
		case "46002":
		case "46007":
			return "SZX";
		case "46001":
		case "46006":
			return "UNICOM";
		case "46003":
		case "46005":
		case "46011":
			return "TELECOM";
		default:
			return "";
		}
	}
}
