package com.libSocial.WeChat;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the WeChat handler: it logs the intents that it is handed.
 */
public class WeChatActivityHandler {

	public void a(Activity activity) {
		Log.d("WeChat", "launch " + activity.getIntent());
	}

	public void a(Intent intent) {
		Log.d("WeChat", "new intent " + intent);
	}
}
