package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the UNICOM billing SDK. A payment answers on the main thread: failed (2) unless a
 * test has called setPaid, which makes the next one paid (1).
 */
public class Utils {

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int status, int idtype, String msg);
	}

	private static final Utils instance = new Utils();
	private static boolean paid;

	public static Utils getInstances() {
		return instance;
	}

	/** Tests only: the next payment is paid. */
	public static void setPaid() {
		paid = true;
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		int status = paid ? 1 : 2;
		paid = false;
		new Handler(Looper.getMainLooper()).post(() -> listener.PayResult(paycode, status, 0, status == 1 ? "联通支付成功" : "联通支付失败"));
	}
}
