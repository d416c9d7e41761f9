package mm.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the MM billing SDK's listener.
 */
public interface OnPurchaseListener {
	void onBillingFinish(int code, HashMap result);

	void onQueryFinish(int code, HashMap result);

	void onUnsubscribeFinish(int code);

	void onInitFinish(int code);

	void onBeforeDownload();

	void onAfterDownload();

	void onBeforeApply();

	void onAfterApply();
}
