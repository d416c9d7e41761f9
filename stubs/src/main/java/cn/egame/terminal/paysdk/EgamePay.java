package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for the EGAME billing SDK. A payment answers on the main thread: failed (-1) unless a
 * test has called setPaid, which makes the next one paid.
 */
public class EgamePay {

	private static boolean paid;

	/** Tests only: the next payment is paid. */
	public static void setPaid() {
		paid = true;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map params, EgamePayListener listener) {
		boolean success = paid;
		paid = false;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (success) {
				listener.paySuccess(params);
			} else {
				listener.payFailed(params, -1);
			}
		});
	}
}
