/*
 * Shows each message's String payload as a long toast, using the context most recently given to an
 * OrderLogger.
 */
package com.BrilaVik.org;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler {
	
	@Override
	public final void handleMessage(Message message) {
		Toast.makeText(OrderLogger.context, (String) message.obj, Toast.LENGTH_LONG).show();
	}
	
}
