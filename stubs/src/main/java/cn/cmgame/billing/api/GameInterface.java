package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the CMGAME billing SDK. A billing answers on the main thread: failed (2) unless a
 * test has called setPaid, which makes the next one paid (1).
 */
public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	private static boolean paid;

	/** Tests only: the next billing is paid. */
	public static void setPaid() {
		paid = true;
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex, String cpParam,
			IPayCallback callback) {
		int code = paid ? 1 : 2;
		paid = false;
		new Handler(Looper.getMainLooper()).post(() -> callback.onResult(code, billingIndex, null));
	}
}
