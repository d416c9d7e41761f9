/*
 * Hands the owning CmgamePayManager's pending order to OrderLogger.finish once the billing SDK
 * reports a result.
 */
package com.BrilaVik.org;

import cn.cmgame.billing.api.GameInterface;

final class CmgameCallback implements GameInterface.IPayCallback {
	
	// owner object
	private CmgamePayManager   manager;
	
	CmgameCallback (CmgamePayManager owner) {
		// save owner
		this.manager = owner;
	}

	@Override
	public final void onResult(int resultCode, String billingIndex, Object obj) {
		// SDK code 1 becomes outcome 0, 2 becomes 1 and 3 becomes 2. Any other code is ignored and
		// leaves the recorded order pending. The billing index is passed as the message, so
		// OrderLogger shows a non-empty one as a toast.
		switch (resultCode) {
			case 1: { // succ
				// Appending an empty string turns a null index into the text "null". This keeps
				// finish from calling length() on null.
				billingIndex += "";
				manager.orderLogger.finish(0, billingIndex, resultCode + "");
			} break;
			
			case 3: { // cancel
				billingIndex += "";
				manager.orderLogger.finish(2, billingIndex, resultCode + "");
			} break;
			
			case 2: { // fail
				billingIndex += "";
				manager.orderLogger.finish(1, billingIndex, resultCode + "");
			}
			break;
		}
	}
	
}
