package com.BrilaVik.org;

import com.unicom.dcLoader.Utils.UnipayPayResultListener;

final class UnicomPayCallback implements UnipayPayResultListener {
	
	// owner object
	private UnicomPayManager   manager;
	
	private UnicomPayCallback(UnicomPayManager owner) {
		this.manager = owner;
	}
	
	UnicomPayCallback(UnicomPayManager owner, byte unused) {
		this(owner);
	}
	
	@Override
	public void PayResult(String paycode, int status, int idtype, String msg) {
		int nPayCode = status;

		if (nPayCode == 1) {
			manager.orderLogger.finish(0,msg,nPayCode+"");	
		} else if(nPayCode == 2){
			manager.orderLogger.finish(1,msg,nPayCode+"");	
		} else if(nPayCode == 3){
			msg = msg + "";
			manager.orderLogger.finish(2,msg,nPayCode+"");	
		}
	}
	
}
