package com.google.config;

import com.google.extra.platform.Utils;

/**
 * Stand-in for the QPay SDK's configuration.
 */
public class PayConfig {

	/** The SIM's IMSI, or "". */
	public static String getSubscriberId2() {
		return Utils.get_imsi();
	}
}
