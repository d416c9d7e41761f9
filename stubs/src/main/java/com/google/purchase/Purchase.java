package com.google.purchase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.extra.ConfigReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the QPay billing SDK. Init and orders answer on the main thread; an order is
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

	public static void setAppInfo(String appId, String distributor) {
	}

	public void init(Context context, PurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinish(100));
	}

	/** One item for each gift of feedata.xml, keyed by its price. */
	public List getOrderQueue(Context context) {
		ConfigReader reader = new ConfigReader();
		reader.load(context, "feedata.xml");
		List<PurchaseItem> items = new ArrayList<>();
		for (int i = 0; i < reader.getCount(); i++) {
			items.add(new PurchaseItem(reader.getEntry(i).getPrice(), reader.getEntry(i).getPaycode()));
		}
		return items;
	}

	public void order(Context context, String subscriberId, String payType, PurchaseItem item, PurchaseListener listener) {
		int code = paid ? 102 : 401;
		paid = false;
		new Handler(Looper.getMainLooper()).post(() -> listener.onBillingFinish(code));
	}

	public static void confirm() {
	}

	public static String getReason(int code) {
		return (code == 102 ? "Q付支付成功" : code == 401 ? "Q付支付取消" : "Q付支付失败") + "：" + code;
	}
}
