package cn.egame.terminal.paysdk;

import java.util.Map;

/**
 * Stand-in for the EGAME billing SDK's listener.
 */
public interface EgamePayListener {
	void payCancel(Map params);

	void payFailed(Map params, int error);

	void paySuccess(Map params);
}
