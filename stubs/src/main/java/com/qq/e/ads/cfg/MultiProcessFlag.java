package com.qq.e.ads.cfg;

import android.util.Log;

/**
 * Stand-in for the ad SDK's multi-process setting: it logs and keeps the flag.
 */
public class MultiProcessFlag {

	private static boolean multiProcess;

	public static void setMultiProcess(boolean multiProcess) {
		Log.d("MultiProcessFlag", "setMultiProcess " + multiProcess);
		MultiProcessFlag.multiProcess = multiProcess;
	}
}
