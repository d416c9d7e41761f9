/*
 * Tracks one pending order and closes it when an SDK reports. record stores the type, id and name.
 * finish credits coins on success, toasts the message, clears the gift index and sends the order
 * to nativeOrderLog. It then resets the fields so the next record is accepted.
 */
package com.BrilaVik.org;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.extra.ContextHolder;

public final class OrderLogger{
	/**
	 * The handler is static and shared by all loggers. ToastHandler reads the static context,
	 * which each new OrderLogger overwrites.
	 */
	private static Handler handler = new ToastHandler();
	private int orderType = -1;
	private int orderId = 0;
	private String orderName = "";
	static Context context;

	public OrderLogger(Context c) {
		context = c;
	}

	public void record(int type, int id, String name) {
		// Fields still at their reset values mean no order is pending. Only then is a record kept;
		// later calls are ignored until finish.
		if (orderType == -1 && orderId == 0 && orderName == "") {
			orderType = type;
			orderId = id;
			orderName = name;
		}
	}

	public void finish(int result, String result_msg, String tradeid) {
		// Callers pass 0 for success, 1 for failure and 2 for cancel.
		if (result == 0) {
				PayManager payManager = PayManager.getInstance();
				payManager.scheduleAddCoin(payManager.getGiftIndex());

				if (PayManager.youMiEnabled) {
					long time = jniUtils.nativeGetTotalPlayTime();
					ContextHolder.getInstance().onPaySuccess(orderId, time);
				}
		}

		if (result_msg.length() > 0) {
			Message message = handler.obtainMessage();
			message.obj = result_msg;
			handler.sendMessage(message);
		}

		PayManager.getInstance().setGiftIndex(-1);

		// Skipped when nothing was recorded, so a repeated callback after the reset does not log
		// the order again.
		if (orderType != -1 || orderId != 0 || orderName != "") {
			if (orderName == null) {
				orderName = "";
			}

			jniUtils.nativeOrderLog(orderType, orderName, orderId, result,
					tradeid);
			orderType = -1;
			orderId = 0;
			orderName = "";
		}
	}
}
