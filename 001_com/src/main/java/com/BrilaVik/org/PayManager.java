/*
 * Connects the game's native code with carrier billing SDKs. init stores the context, reads the
 * IMSI and feedata files, and pushes the operator, the chosen pay type and shop settings to native
 * code through jniUtils; it must run first because the static helpers use appContext. The post
 * methods send Messages to one static handler, and PayMessageHandler then calls openUrl, a web
 * opener or handlePayRequest on the getInstance() object. A negative SDK result in
 * handlePayRequest schedules a DelayedCoinThread that reports coin index -1 to native code.
 */
package com.BrilaVik.org;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Xml;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.google.extra.platform.Utils;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class PayManager {

	/**
	 * All post methods send here; PayMessageHandler dispatches on message.what.
	 */
	private static Handler	handler			= new PayMessageHandler();

	public static final void postOpenUrl(String url) {
		Message message = new Message();
		message.what = 10;
		message.obj = url;
		handler.sendMessage(message);
	}

	/**
	 * Code 1: arg1 becomes handlePayRequest's giftIndex and arg2 its price, so a negative price
	 * only shows a failure toast.
	 */
	public static final void postPayRequest(int index, int price) {
		Message message = new Message();
		message.what = 1;
		message.arg1 = index;
		message.arg2 = price;
		handler.sendMessage(message);
	}

	/**
	 * Messages 11, 12 and 13 route a page URL to openHeadlineWeb, openBonusWeb and
	 * openActivityWeb respectively.
	 */
	public static final void postOpenHeadlineWeb(String url) {
		Message message = new Message();
		message.what = 11;
		message.obj = url;
		handler.sendMessage(message);
	}

	public static final void postOpenBonusWeb(String url) {
		Message message = new Message();
		message.what = 12;
		message.obj = url;
		handler.sendMessage(message);
	}

	public static final void postOpenActivityWeb(String url) {
		Message message = new Message();
		message.what = 13;
		message.obj = url;
		handler.sendMessage(message);
	}

	/**
	 * Set in init from com.google.a.h.a(16) and passed on as a string.
	 */
	public static int		requestId		= 0;

	/**
	 * readFeedConfig may switch this to 2 or 3; initPayWay reads it only in default mode on the
	 * SZX operator.
	 */
	private static int		cmccChannelMode	= 2;	// 1: QPay, 2: MM, 3: CMGAME

	/**
	 * Never reassigned here; modes 4 and 5 both try UnicomPayManager and give payType 5.
	 */
	private static int		unicomChannelMode	= 5;	// 1: QPay, 4 and 5: UNICOM

	/**
	 * Never reassigned here; modes 6 and 7 both give payType 7.
	 */
	private static int		telecomChannelMode	= 7;	// 1: QPay, 6 and 7: EGAME
	/**
	 * Becomes true only for a YouMi tag whose text is 1; nothing here resets it.
	 */
	public static boolean	youMiEnabled	= false;

	// ============================Singleton Pattern============================
	static PayManager		instance		= null;
	static Context			appContext		= null;

	public static PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}

	/**
	 * Pairs pay indexes 1 to 5 by position with prices 300, 600, 1000, 1500 and 3000, so index 3
	 * costs 1000; callers ignore the result.
	 */
	private static boolean initPriceTable() {
		int[] indexes = new int[5];
		int[] price = new int[5];
		for (int i = 0; i < indexes.length; i++) {
			indexes[i] = i + 1;
		}

		price[0] = 300;
		price[1] = 600;
		price[2] = 1000;
		price[3] = 1500;
		price[4] = 3000;

		jniUtils.nativeInitPayIndexPrice(indexes, price);

		return true;
	}

	/**
	 * After init this holds at most 15 characters, and is empty rather than null.
	 */
	public static String	imsi;

	// ==================================APIs==============================
	public int				payType			= 0;						// 0: unavailable, 1: Q付, 2: MM, 3: CMGAME,
																			// 5: UNICOM, 6: CTESTORE, 7: EGAME
	int						lastPayType;							// last payType
	/**
	 * -1 means no gift; it is cleared back to -1 when an SDK reports a negative result.
	 */
	int						giftIndex;								// Index of last gift

	public PayManager() {
		giftIndex = -1;
	}
	
	/**
	 * Order matters: appContext is set before anything uses it, readFeedConfig runs before
	 * initPayWay so a DefaultCMCC value takes effect, and the com.google.a.d.a fields sent to
	 * native code at the end are read only after the com.google.a.d.a(...) call.
	 */
	public final void init(Context context) {

		PayManager.appContext = context;
		jniUtils.init(appContext);
		com.google.a.g.j = appContext;
		com.google.a.h.a = appContext;

		imsi = com.google.a.g.a();
		if (imsi == null) {
			imsi = "";
		}
		if (imsi.length() > 15) {
			imsi = imsi.substring(0, 15);
		}
		requestId = com.google.a.h.a(16);

		final com.google.extra.f reader = new com.google.extra.f();
		reader.a(appContext, "feedata.xml");
		final String feedata = reader.a();

		QpayPayManager.getInstance().init(appContext);
		com.google.a.d.a(appContext, String.valueOf(requestId), feedata, new ResultCallback(appContext));

		com.google.extra.h.b().a(appContext);
		com.google.extra.h.b();
		com.google.extra.remind.a.a().a(true);
		com.google.extra.h.b().c();

		// 获取CMMC,CMGAME默认开关设置
		readFeedConfig();

		// Any operator other than these three maps to -1.
		String operator = com.google.a.g.a(appContext);
		int iOperator = -1;
		if (operator.equals("SZX")) { // CMMC
			iOperator = 0;
		} else if (operator.equals("UNICOM")) {
			iOperator = 1;
		} else if (operator.equals("TELECOM")) {
			iOperator = 2;
		}
		jniUtils.nativePayOperator(iOperator); // 通知初始化运营商：0：中国移动，1：中国联通，2：中国电信

		// The result lands on the getInstance() object; 0 makes handlePayRequest show an
		// unavailable toast, while -1 matches no case there and makes no SDK call.
		int payType = PayManager.getInstance().initPayWay(appContext);
		PayManager.getInstance().payType = payType;
		jniUtils.nativePayType(payType);

		jniUtils.nativeAddOnceShop(com.google.a.d.a.b, com.google.a.d.a.c);
		jniUtils.nativeGiftSequence(com.google.a.d.a.g);
		jniUtils.nativeGiftDelay(com.google.a.d.a.h_2);
		jniUtils.nativeShfOnOff(com.google.a.d.a.f);
		jniUtils.nativeActivityUrl(com.google.a.d.a.e);
		jniUtils.nativeBonusUrl(com.google.a.d.a.d_3);
		jniUtils.nativeSetFreeBtn(com.google.a.d.a.i);

	}

	/**
	 * com.google.a.d.a.a picks the mode: 0 or 1 chooses by operator and channel mode, 2 forces
	 * QPay, and 3, 4, 5, 6 and 8 force one SDK each. A failed init gives -1 in forced modes but 0
	 * on the operator path; any other mode value gives -1.
	 */
	private int initPayWay(Context context) {
		int payway = 0;

		if (com.google.a.d.a.a == 0 || 1 == com.google.a.d.a.a) {
			// default mode
			String channel = com.google.a.g.a(appContext);

			if (channel.equals("SZX")) { // CMMC
				// Mode 3 is only set by a DefaultCMCC tag of GM.
				if (cmccChannelMode == 3) {
					// without a valid MM id, MM is tried before CMGAME
					String mmid = Utils.get_mmid();
					if (mmid.length() == 0 || mmid.equals("000000000000")) {
						if (MmPayManager.getInstance().init(context)) {
							payway = 2;
						} else if (CmgameLoader.getInstance().init(context)) {
							payway = 3;
						} else {
							payway = 0;
						}

						// Returning here skips the CMGAME-first order used with a usable MM id.
						return payway;
					}

					if (CmgameLoader.getInstance().init(context)) {
						payway = 3;
					} else if (MmPayManager.getInstance().init(context)) {
						payway = 2;
					} else {
						payway = 0;
					}

				} else if (cmccChannelMode == 2) {
					if (MmPayManager.getInstance().init(context)) {
						payway = 2;
					} else if (CmgameLoader.getInstance().init(context)) {
						payway = 3;
					} else {
						payway = 0;
					}
				} else if (cmccChannelMode == 1) {
					initPriceTable();
					payway = 1;
				} else {
					payway = 0;
				}

			} else if (channel.equals("UNICOM")) {
				if (unicomChannelMode == 4) {
					payway = UnicomPayManager.getInstance().init(context) ? 5 : 0;
				} else if (unicomChannelMode == 5) {
					payway = UnicomPayManager.getInstance().init(context) ? 5 : 0;
				} else if (unicomChannelMode == 1) {
					initPriceTable();
					payway = 1;
				}
			} else if (channel.equals("TELECOM")) {
				if (telecomChannelMode == 6) {
					payway = EgamePayManager.getInstance().init(context) ? 7 : 0;
				} else if (telecomChannelMode == 7) {
					payway = EgamePayManager.getInstance().init(context) ? 7 : 0;
				} else if (telecomChannelMode == 1) {
					initPriceTable();
					payway = 1;
				}
			} else {
				payway = 0;
			}

		} else if (2 == com.google.a.d.a.a) {
			initPriceTable();
			payway = 1;
		} else if (3 == com.google.a.d.a.a) {
			payway = CmgameLoader.getInstance().init(context) ? 3 : -1;
		} else if (4 == com.google.a.d.a.a) {
			payway = (UnicomPayManager.getInstance().init(context)) ? 5 : -1;
		} else if (5 == com.google.a.d.a.a) {
			payway = CtestorePayManager.getInstance().init(context) ? 6 : -1;
		} else if (6 == com.google.a.d.a.a) {
			payway = EgamePayManager.getInstance().init(context) ? 7 : -1;
		} else if (8 == com.google.a.d.a.a) {
			payway = MmPayManager.getInstance().init(context) ? 2 : -1;
		} else {
			payway = -1;
		}

		return payway;

	}

	/**
	 * Read by AddCoinRunnable on the GL thread; holds the payType of the last request that passed
	 * the price check.
	 */
	public final int getLastPayType() {
		return lastPayType;
	}

	public final void setGiftIndex(int index) {
		giftIndex = index;
	}

	public final int getGiftIndex() {
		return giftIndex;
	}

	/**
	 * Reads feedata_config.xml from assets and inspects only START_TAG events. A read or parse
	 * error keeps the defaults already set.
	 */
	private static void readFeedConfig() {
		InputStream stream = null;
		try {

			stream = appContext.getAssets().open("feedata_config.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(stream, "UTF-8");
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; parser
					.next(), eventType = parser.getEventType())
				switch (eventType) {
				case XmlPullParser.START_TAG:
					// next() moves to the tag's text; MM gives mode 2 and GM mode 3, ignoring
					// case, and any other text keeps the current mode.
					if (parser.getName().equals("DefaultCMCC")) {
						parser.next();
						if (parser.getText().toUpperCase().equals("MM")) {
							cmccChannelMode = 2;
						} else if (parser.getText().toUpperCase().equals("GM")) {
							cmccChannelMode = 3;
						}

					} else if (parser.getName().equals("YouMi")) {
						parser.next();
						if (parser.getText().toUpperCase().equals("1")) {
							youMiEnabled = true;
						}
					}
					break;
				}

		} catch (IOException e) {
			e.printStackTrace();
			return;

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return;
		}
	}

	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This shop reopening happens for any payType, ahead of the payType check.
		if (requestCode == 1 && resultCode == 2) {
			new OpenShopThread().start();
		}
		if (payType != 4) {
			switch (payType) {
			case 6:
				CtestorePayManager.getInstance();
				OrderLogger logger = new OrderLogger(appContext);
				int status = data.getExtras().getInt("resultCode");

				// resultCode from the extras is logged as success code 0 when 0, cancel code 2
				// when 3, and failure code 1 otherwise.
				if (0 == status) {
					logger.finish(0, "支付成功，返回码：" + status, ""
							+ status);
				} else if (3 == status) {
					logger.finish(2, "支付取消，返回码：" + status, ""
							+ status);
				} else {
					logger.finish(1, "支付失败，返回码：" + status, ""
							+ status);
				}
				
				return;
			default:
				return;
			}
		}
	}

	public final void onResume() {
		// Only MM (payType 2) forwards resume and pause to MobileAgent.
		switch (payType) {
		case 2:
			MobileAgent.onResume(appContext);
			return;
		}
	}

	public final void onPause() {
		switch (payType) {
		case 2:
			MobileAgent.onPause(appContext);
			return;
		}
	}

	/**
	 * When Utils.get_net_state() is 0 the user gets a dialog offering network settings instead of
	 * the page; openBonusWeb and openActivityWeb repeat this check.
	 */
	public static void openHeadlineWeb(String url) {
		if (Utils.get_net_state() == 0) {
			showNetworkDialog(appContext);
		} else {
			com.google.extra.h.b().a(url);
		}
	}

	public static void openBonusWeb(String url) {
		if (Utils.get_net_state() == 0) {
			showNetworkDialog(appContext);
		} else {
			com.google.extra.h.b().b(url);
		}
	}

	public static void openActivityWeb(String url) {
		if (Utils.get_net_state() == 0) {
			showNetworkDialog(appContext);
		} else {
			com.google.extra.h.b().c(url);
		}
	}

	private static void showNetworkDialog(Context context) {

		// appContext is passed in, so it has to be a context that can host a dialog, such as an
		// Activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("网络设置提示").setMessage("网络连接不可用,是否进行设置?").setPositiveButton("设置",
				new SettingsClickListener(context)).setNegativeButton("取消",
				new DismissClickListener())
				.show();

	}

	public static void openUrl(String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		appContext.startActivity(intent);
	}

	/**
	 * Checks run in order: negative price, then airplane mode (blocking only MM), then dispatch by
	 * payType. Each SDK gets its own first argument: 6 for MM, 5 for CMGAME, 7 for UNICOM and 13
	 * for EGAME; QPay gets 0 and the price only.
	 */
	void handlePayRequest(int giftIndex, int price) {
		boolean airplaneModeEnabled = false;

		if (price < 0) {
			Toast.makeText(appContext, "支付失败！请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}

		int payType = this.payType;
		// Recorded before the airplane and payType checks, so a refused request still updates
		// giftIndex and lastPayType.
		this.giftIndex = giftIndex;
		lastPayType = payType;

		// A missing setting reads as 0, meaning airplane mode is off.
		int result = Settings.System.getInt(appContext.getContentResolver(), "airplane_mode_on", 0);
		airplaneModeEnabled = result == 1;

		if (airplaneModeEnabled && payType == 2) {
			Toast.makeText(appContext, "抱歉！飞行模式下无法支付！", Toast.LENGTH_SHORT).show();
			return;
		}

		// a negative result means the gift of this price is sold out
		int payResult = 0;
		switch (payType) {
		case 0:
			Toast.makeText(appContext, "抱歉！暂时无法支付！", Toast.LENGTH_SHORT).show();
			return;

		case 1:
			payResult = QpayPayManager.getInstance().pay(0, price);
			break;
		case 2:
			// Without an IMSI the toast shows and payResult stays 0, so no sold-out handling
			// follows.
			if (Utils.get_imsi().length() > 0) {
				payResult = MmPayManager.getInstance().pay(6, giftIndex, price);
			} else {
				Toast.makeText(appContext, "无法获取手机信息，支付失败！", Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			payResult = CmgamePayManager.getInstance().pay(5, giftIndex, price);
			break;
		// Types 4, 6 and -1 make no SDK call and leave payResult at 0.
		case 4:
			break;
		case 5:
			payResult = UnicomPayManager.getInstance().pay(7, giftIndex, price);
			break;
		case 6:
			break;
		case 7:
			payResult = EgamePayManager.getInstance().pay(13, giftIndex, price);
			break;
		}

		// Example: UnicomPayManager returning -2 clears giftIndex, shows the sold-out toast, and
		// about 100 ms later native code gets coin index -1 with lastPayType 5.
		if (payResult < 0) {
			this.giftIndex = -1;
			scheduleAddCoin(-1);

			Toast.makeText(appContext, "此价格的礼包已经卖完！请选择其他礼包", Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Returns at once; the coin is added on the GL thread after the DelayedCoinThread's 100 ms
	 * sleep.
	 */
	public final void scheduleAddCoin(int index) {
		DelayedCoinThread delayedCoinThread = new DelayedCoinThread(this, index);
		delayedCoinThread.start();
	}

}
