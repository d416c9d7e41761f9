/*
 * A Handler that passes every message to Handler's default handling.
 */
package com.BrilaVik.org;

import android.os.Handler;
import android.os.Message;

final class NoopHandler extends Handler {
	
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
	}
	
}
