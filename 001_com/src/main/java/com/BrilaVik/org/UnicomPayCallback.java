/*
 * Forwards Unicom pay results to the owner's OrderLogger, with the SDK message as toast text.
 * Status 1 becomes success (0), 2 failure (1) and 3 cancel (2); other statuses leave the order
 * pending.
 */
package com.BrilaVik.org;

import com.unicom.dcLoader.Utils.UnipayPayResultListener;

final class UnicomPayCallback implements UnipayPayResultListener {
	
	// owner object
	private UnicomPayManager   manager;
	
	UnicomPayCallback(UnicomPayManager owner) {
		this.manager = owner;
	}
	
	@Override
	public void PayResult(String paycode, int status, int idtype, String msg) {
		if (status == 1) {
			manager.orderLogger.finish(0,msg,status+"");	
		} else if(status == 2){
			manager.orderLogger.finish(1,msg,status+"");	
		} else if(status == 3){
			msg = msg + "";
			manager.orderLogger.finish(2,msg,status+"");	
		}
	}
	
}
