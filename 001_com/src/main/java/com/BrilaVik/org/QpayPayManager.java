/*
 * Drives the Qpay purchase SDK and acts as its listener. init registers the app info and this
 * listener. When init reports 100, a background thread loads the order queue into purchaseItems.
 * pay finds the queued item with a matching index, records it in a new OrderLogger and orders it.
 * onBillingFinish maps the result code, confirms and reloads the queue on success when payType is
 * 1, and finishes the logger.
 */
package com.BrilaVik.org;

import android.content.Context;
import android.util.Log;

import com.google.config.PayConfig;
import com.google.config.PrefsStore;
import com.google.purchase.Purchase;
import com.google.purchase.PurchaseItem;
import com.google.purchase.PurchaseListener;

import java.util.List;

public final class QpayPayManager implements PurchaseListener {
	
	private static QpayPayManager instance = null;
	private OrderLogger orderLogger = null;

	/**
	 * Static so OrderQueueThread can read it. init sets it.
	 */
	static Context context = null;
	
	/**
	 * OrderQueueThread fills this list. Until the first query finishes it is null; pay then
	 * throws, catches the exception and returns -1.
	 */
	List purchaseItems;
	
	static {
		// Building a Handler here requires the thread that loads this class to have a Looper.
		new NoopHandler();
	}
	
	public static QpayPayManager getInstance() {
		if (instance == null) {
			instance = new QpayPayManager();
		}
		
		return instance;
	}

	public final void init(Context context){
		QpayPayManager.context = context;
		
		try {
			Purchase purchase = Purchase.getInstance();
			
			String appName = "YOUR_APP_ID";
			String distributor = "";
			Purchase.setAppInfo(appName, distributor);
			
			purchase.init(context,this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Scans the queue in order, and the first item whose index matches wins. Returns 0 once an
	 * order is placed, and -1 when nothing matches or anything throws. source is not read.
	 */
	public final int pay(int source, int index) {
		PurchaseItem purchaseItem = null;
		try {
			List purchaseItems = this.purchaseItems;
			int i = 0;
			while (i<purchaseItems.size()) {
				PurchaseItem item = (PurchaseItem)purchaseItems.get(i);
				if (item.getIndex() == index) {
					purchaseItem = item;
					break;
				}
				i++;
			}

			if (purchaseItem != null) {
				int pay_type = PrefsStore.getSetting(16);
				String subscriberId = PayConfig.getSubscriberId2();

				this.orderLogger = new OrderLogger(QpayPayManager.context);
				this.orderLogger.record(0, index, String.valueOf(purchaseItem.getPayCode()));
				Purchase.getInstance().order(context, subscriberId, String.valueOf(pay_type), purchaseItem, this);
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return -1;
	}

	@Override
	public final void onBillingFinish(int resultCode) {
		Log.d("QpayListener", "billing finish, status code = " + resultCode);
		int result = 2;
		String result_msg = "";

		// Codes 102, 104 and 1001 count as success, 401 maps to cancel (2) and all others to
		// failure (1). For example, 401 leads to finish(2, reason, "401").
		if (resultCode == 102 || resultCode == 104 || resultCode == 1001) {
			result = 0;
			
			// Confirming and reloading the queue happen only when PayManager.payType is 1.
			if(PayManager.getInstance().payType == 1) {
				try {
						
					// confirm
					Purchase.confirm();
					
					startQueryThread();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (resultCode == 401) {
			result = 2;
		} else {
			result = 1;
		}
		
		result_msg = Purchase.getReason(resultCode);
		// This relies on pay having created orderLogger first.
		orderLogger.finish(result,result_msg,resultCode+"");	
	}

	@Override
	public final void onInitFinish(int resultCode) {
		Log.d("QpayListener", "Init finish, status code = " + resultCode);
		
		// Other init codes start no query, so purchaseItems stays null and pay returns -1.
		if (resultCode == 100)
			startQueryThread();
	}
	
	private void startQueryThread() {
		Log.d("", "getQpayOrderQueueException!");
		
		Thread thread = new OrderQueueThread(this);
		thread.start();
	}
	
}
