/*
 * Turns Egame listener events into OrderLogger.finish calls on the owner's current order: success
 * gives 0, failure 1 and cancel 2. The toolsAlias stored by EgamePayManager.pay serves as the
 * message.
 */
package com.BrilaVik.org;

import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Map;

final class EgamePayCallback implements EgamePayListener{

	// owner object
	private EgamePayManager   manager;
		
	EgamePayCallback (EgamePayManager owner){
		manager = owner;
	}

	@Override
	public void payCancel(Map txInfo) {
		String toolsAlias = (String) txInfo.get("toolsAlias");
		manager.orderLogger.finish(2, toolsAlias + "", "");
    }

    @Override
    public void payFailed(Map txInfo, int errorInt) {
    	String toolsAlias = (String) txInfo.get("toolsAlias");
    	// On failure the error number is appended to the alias: alias "A1" with error 5 gives
    	// "A15". The error number is also sent as the trade id.
    	manager.orderLogger.finish(1, toolsAlias + errorInt + "", errorInt + "");
    }

    @Override
    public void paySuccess(Map txInfo) {
    	String toolsAlias = (String) txInfo.get("toolsAlias");
    	manager.orderLogger.finish(0, toolsAlias + "", "");
    }
	
}
