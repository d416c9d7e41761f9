/*
 * Bridges native game code and Java. The native declarations carry order logs, price tables,
 * settings and play time. The static *Msg methods are Java entry points that pass requests to
 * PayManager or to the UI thread. openUserAgreementMsg needs init to have stored an Activity.
 */
package com.BrilaVik.org;

import android.app.Activity;
import android.content.Context;

public class jniUtils {
	
	/**
	 * init sets this field, and openUserAgreementMsg casts it to Activity.
	 */
	public static Context mContext = null;
	
	 public static void init(Context context) {
			mContext = context;
	 }
	   
    /**
     * OrderLogger.finish calls this with the recorded type, name and id, plus the result and the
     * trade id.
     */
    public static native void nativeOrderLog(int type, String name, int id, int result, String tradeid);
    public static native void nativeShfOnOff(int flag);
    public static native void nativePayType(int type);
    public static native void nativeSetFreeBtn(int flag);
    public static native void nativePayOperator(int operator);
    public static native void nativeSetSound(boolean enable);
    public static native void nativeSetExitGameType(int type);
    public static native void nativeOpenQuickShop();
    public static native void nativeGiftDelay(int delay);
    public static native void nativeGiftSequence(String seq);
    public static native void nativeAddCoinByIndex(int index);
    public static native void nativeAddCoinByIndex(int index, int payType);
    public static native void nativeAddOnceShop(int index, int amount);
    /**
     * The arrays are parallel: indexBuf[i] has the price priceBuf[i]. Each pay manager's init
     * sends its table this way.
     */
    public static native void nativeInitPayIndexPrice(int []indexBuf, int []priceBuf);
    public static native void nativeInitPayPrice(int []priceBuf);
    
    /**
     * When PayManager.youMiEnabled is set, OrderLogger passes this value to onPaySuccess.
     */
    public static native long nativeGetTotalPlayTime();
    public static native long nativeGetCurrentPlayTime();
    
    public static native void nativeAddMoreGame();
    
    public static native void nativeActivityUrl(String url);
    public static native void nativeBonusUrl(String url);
    
    /**
     * Passes the index and price on to PayManager.postPayRequest instead of paying directly.
     */
    public static final void payMsg(int index, int price) {
    	PayManager.postPayRequest(index, price);
	}
	
	public static final void openHeadlineWebMsg(String url) {
		PayManager.postOpenHeadlineWeb(url);
	}
	
	public static final void openBonusWebMsg(String url) {
		PayManager.postOpenBonusWeb(url);
	}
	
	public static final void openActivityWebMsg(String url) {
		PayManager.postOpenActivityWeb(url);
	}
	
	public static final void openUrlMsg(String url) {
		PayManager.postOpenUrl(url);
	}
	
	public static final void exitGameMsg() {		
	}
	
	public static final void viewMoreGamesMsg() {		
		PayManager.postOpenUrl("http://g.games.example:6501/d");
	}
	
	/**
	 * Runs ReportRunnable on the UI thread of the Activity stored by init. A context that is not
	 * an Activity fails the cast.
	 */
	public static final void openUserAgreementMsg() {		
		((Activity)mContext).runOnUiThread(new ReportRunnable());
	}
	
    
    
}
