package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for the MM billing SDK. Init and orders answer on the main thread; an order is
 * cancelled (401) unless a test has called setPaid, which makes the next one paid (102).
 */
public class Purchase {

	private static final Purchase instance = new Purchase();
	private static boolean paid;

	public static Purchase getInstance() {
		return instance;
	}

	/** Tests only: the next order is paid. */
	public static void setPaid() {
		paid = true;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinish(100));
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		int code = paid ? 102 : 401;
		paid = false;
		HashMap<String, String> result = new HashMap<>();
		result.put("Paycode", paycode);
		new Handler(Looper.getMainLooper()).post(() -> listener.onBillingFinish(code, result));
	}

	public static String getReason(int code) {
		return (code == 102 ? "MM支付成功" : code == 401 ? "MM支付取消" : "MM支付失败") + "：" + code;
	}
}
