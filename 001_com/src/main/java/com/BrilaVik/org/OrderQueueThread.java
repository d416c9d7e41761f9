/*
 * Fetches the pending order queue for QpayPayManager's static context on a background thread. It
 * stores the queue in purchaseItems, which pay searches. An exception is printed and leaves the
 * list as it was.
 */
package com.BrilaVik.org;

import com.google.purchase.Purchase;

final class OrderQueueThread extends Thread {
	
	// owner object
	private QpayPayManager   manager;
	
	OrderQueueThread (QpayPayManager owner) {
		super();
		
		// save owner
		this.manager = owner;
	}

	@Override
	public final void run() {
		try {
			manager.purchaseItems = Purchase.getInstance().getOrderQueue(QpayPayManager.context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
