package com.chinaMobile;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for China Mobile's analytics: it logs the lifecycle events that it is handed.
 */
public class MobileAgent {

	public static void onResume(Context context) {
		Log.d("MobileAgent", "onResume");
	}

	public static void onPause(Context context) {
		Log.d("MobileAgent", "onPause");
	}
}
