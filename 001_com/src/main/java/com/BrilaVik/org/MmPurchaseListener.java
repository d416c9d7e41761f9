/*
 * Receives MM purchase SDK callbacks for MmPayManager. Billing results become OrderLogger.finish
 * calls on the manager's current order. Query and unsubscribe results are only printed, and init
 * and download/apply events are logged or ignored.
 */
package com.BrilaVik.org;

import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

final class MmPurchaseListener implements OnPurchaseListener{
	private MmPayManager pm ;
	MmPurchaseListener(MmPayManager pm){
		this.pm = pm;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
	
		Log.d("MMListener", "billing finish, status code = " + code);
		// Codes 102, 104 and 1001 count as success (0); every other code is reported as 2, so this
		// listener never produces 1. For example, code 104 leads to finish(0, reason, "104").
		int result = 2;
		String result_msg = "";
		
		if(code == 102 || code == 104 || code == 1001){
			result = 0;
		}
		System.out.println("code = " + code + " successType " + result );
		
		// The SDK's reason text becomes the message, and OrderLogger shows it as a toast when it
		// is non-empty.
		result_msg = Purchase.getReason(code);
		pm.orderLogger.finish(result,result_msg,code+"");
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d("MMListener", "license finish, status code = " + code);

		// For code 101 the text is a fixed prefix followed by the LeftDay, OrderId and Paycode
		// values, each added only when present and non-blank. Other codes print the SDK reason.
		String text = "";
		switch (code) {
		case 101:
			text = "查询成功,该商品已购买";
			String value = (String) arg1.get("LeftDay");
			if ((value != null) && (value.trim().length() != 0)) {
				text = text + "" + value;
			}
			value = (String) arg1.get("OrderId");
			if ((value != null) && (value.trim().length() != 0)) {
				text = text + ",OrderID ： " + value;
			}
			value = (String) arg1.get("Paycode");
			if ((value != null) && (value.trim().length() != 0)) {
				text = text + ",Paycode:" + value;
			}
			break;
		default:
			text = text + Purchase.getReason(code);
		}

		System.out.println(text);
		
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		String result = "" + Purchase.getReason(code);
        
        System.out.println(result);
		
	}

	@Override
	public void onInitFinish(int code) {
		Log.d("MMListener", "Init finish, status code = " + code);

	}

	@Override
	public void onBeforeDownload() {
		
	}

	@Override
	public void onAfterDownload() {
		
	}

	@Override
	public void onBeforeApply() {
		
	}

	@Override
	public void onAfterApply() {
		
	}
		
}
