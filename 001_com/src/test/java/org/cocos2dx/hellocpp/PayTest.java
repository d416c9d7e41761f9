/*
 * Tests PayManager and its channel managers. Each test starts HelloCpp with a subscriber id,
 * triggers payMsg through GameLauncher.nativeCall, then checks the lines in ShadowJniUtils.calls,
 * the toasts shown and the log output. The billing stubs answer unpaid unless their static setPaid
 * was called, so a paid case calls setPaid right before its payMsg. The pay configuration in
 * com.google.a.d.a is static, and the test that changes it resets it afterwards.
 */
package org.cocos2dx.hellocpp;

import static org.cocos2dx.hellocpp.GameLauncher.nativeCall;
import static org.cocos2dx.hellocpp.GameLauncher.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.BrilaVik.org.CmgameLoader;
import com.BrilaVik.org.EgamePayManager;
import com.BrilaVik.org.PayManager;
import com.BrilaVik.org.UnicomPayManager;

import org.cocos2dx.lib.ShadowJniUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Pay set-up, buying a gift and activity results. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/**
	 * A subscriber id that start-up is expected to turn into operator 0 and pay type 2; PagesTest
	 * reuses it through a static import.
	 */
	static final String CHINA_MOBILE = "460001234567890";
	/**
	 * The toast expected after a payMsg whose index and price match no gift.
	 */
	static final String SOLD_OUT = "此价格的礼包已经卖完！请选择其他礼包";

	@Before
	public void setUp() {
		// calls is static and outlives each test, so it must be emptied to keep earlier tests'
		// lines out of heard and the contains checks.
		ShadowJniUtils.calls.clear();
	}

	static void heard(String line) {
		// The whole list is the failure message, so a missing line shows what was recorded
		// instead; lines look like "nativePayOperator [0]".
		assertTrue(ShadowJniUtils.calls.toString(), ShadowJniUtils.calls.contains(line));
	}

	static void toast(String text) {
		// On failure the message is the latest toast's text.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(text));
	}

	@Test
	public void startRegistersPricesOperatorPayTypeAndConfig() throws Exception {
		startGame(CHINA_MOBILE);
		heard("nativePayOperator [0]");
		// Indices and prices arrive as two arrays in the same order, so index 3 costs 1000, the
		// price used by the payMsg 3 1000 calls below.
		heard("nativeInitPayIndexPrice [[1, 2, 3, 4, 5], [300, 600, 1000, 1500, 3000]]");
		heard("nativePayType [2]");
		heard("nativeAddOnceShop [3, 1]");
		heard("nativeGiftSequence [1,2,3,4,5]");
		heard("nativeBonusUrl [http://g.games.example:6501/bonus]");
	}

	@Test
	public void operatorPicksTheChannel() throws Exception {
		startGame("460011234567890");
		heard("nativePayOperator [1]");
		heard("nativePayType [5]");
		startGame("460031234567890");
		heard("nativePayOperator [2]");
		heard("nativePayType [7]");
		ShadowJniUtils.calls.clear();
		// A null subscriber id must give operator -1 and pay type 0; calls was cleared first so
		// the earlier starts' lines cannot satisfy these checks.
		startGame(null);
		heard("nativePayOperator [-1]");
		heard("nativePayType [0]");
	}

	private static int initPayWay(HelloCpp game) {
		// initPayWay is private, so it is called by reflection with the running game as its
		// Context, and its returned pay type is compared.
		return ReflectionHelpers.callInstanceMethod(PayManager.getInstance(), "initPayWay", ClassParameter.from(Context.class, game));
	}

	@Test
	public void configModeForcesTheChannel() throws Exception {
		HelloCpp game = startGame(CHINA_MOBILE).get();
		// Pairs of config pay mode and the pay type it must force, for example mode 4 gives 5 and
		// mode -1 gives -1.
		int[][] modeAndPayType = { { 2, 1 }, { 3, 3 }, { 4, 5 }, { 5, 6 }, { 6, 7 }, { 8, 2 }, { -1, -1 } };
		for (int[] expected : modeAndPayType) {
			com.google.a.d.a.a = expected[0];
			assertEquals(expected[1], initPayWay(game));
		}
		// Mode 0 is restored before the channel mode check, and since the field is static it stays
		// restored for later tests.
		com.google.a.d.a.a = 0;
		// DefaultCMCC GM with the shipped MM id prefers CMGAME
		ReflectionHelpers.setStaticField(PayManager.class, "cmccChannelMode", 3);
		assertEquals(3, initPayWay(game));
		// Restored to 2, the value the other tests run with.
		ReflectionHelpers.setStaticField(PayManager.class, "cmccChannelMode", 2);
	}

	@Test
	public void paidGiftIsLoggedAndGranted() throws Exception {
		startGame(CHINA_MOBILE);
		// The next mm.purchasesdk.Purchase purchase answers paid, so the payMsg below succeeds.
		mm.purchasesdk.Purchase.setPaid();
		nativeCall("payMsg 3 1000");
		toast("MM支付成功：102");
		// The order log ends with the price, status 0 and the code 102 that the toast also shows;
		// the unpaid case logs status 2 and 401.
		heard("nativeOrderLog [6, 30000800000003, 1000, 0, 102]");
		// Gift 3 is granted through pay type 2, and the play time is fetched for the ContextHolder
		// report checked next.
		heard("nativeAddCoinByIndex [3, 2]");
		heard("nativeGetTotalPlayTime []");
		assertFalse(ShadowLog.getLogsForTag("ContextHolder").isEmpty());
	}

	@Test
	public void unpaidGiftIsLoggedAndNotGranted() throws Exception {
		startGame(CHINA_MOBILE);
		nativeCall("payMsg 3 1000");
		toast("MM支付取消：401");
		heard("nativeOrderLog [6, 30000800000003, 1000, 2, 401]");
		// Absence is checked on the joined text, since no exact line to look for is known.
		assertFalse(ShadowJniUtils.calls.toString().contains("nativeAddCoinByIndex"));
	}

	@Test
	public void everyChannelGrantsPaidGiftsAndRefusesSoldOutOnes() throws Exception {
		HelloCpp game = startGame(CHINA_MOBILE).get();
		// The other channel managers are initialized explicitly so each of the five pay types
		// below has a ready channel.
		CmgameLoader.getInstance().init(game);
		UnicomPayManager.getInstance().init(game);
		EgamePayManager.getInstance().init(game);
		// Each setPaid lines up with the pay type at the same position in payTypes, from 1 through
		// 7.
		Runnable[] setPaid = { com.google.purchase.Purchase::setPaid, mm.purchasesdk.Purchase::setPaid,
				cn.cmgame.billing.api.GameInterface::setPaid, com.unicom.dcLoader.Utils::setPaid, cn.egame.terminal.paysdk.EgamePay::setPaid };
		int[] payTypes = { 1, 2, 3, 5, 7 };
		for (int i = 0; i < payTypes.length; i++) {
			// The pay type is switched directly on the singleton instead of restarting the game.
			PayManager.getInstance().payType = payTypes[i];
			setPaid[i].run();
			// QPay looks its item up by price, the others by index
			nativeCall("payMsg 2 600");
			heard("nativeAddCoinByIndex [2, " + payTypes[i] + "]");
			// Index 9 at price 700 matches no gift, so every channel must answer with index -1,
			// and the sold-out toast must appear at least once.
			nativeCall("payMsg 9 700");
			heard("nativeAddCoinByIndex [-1, " + payTypes[i] + "]");
		}
		toast(SOLD_OUT);
	}

	@Test
	public void refusals() throws Exception {
		startGame(CHINA_MOBILE);
		// Each refusal below stops the payment with its own toast and must log no order, which the
		// last assertion checks; the first is a price of -1.
		nativeCall("payMsg 3 -1");
		toast("支付失败！请稍后再试");
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// Airplane mode is read from the airplane_mode_on system setting; it is set back to 0 so
		// the next refusal depends on the subscriber id alone.
		Settings.System.putInt(resolver, "airplane_mode_on", 1);
		nativeCall("payMsg 3 1000");
		toast("抱歉！飞行模式下无法支付！");
		Settings.System.putInt(resolver, "airplane_mode_on", 0);
		// Clearing the subscriber id on the running game leaves the pay check without phone
		// information.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(null);
		nativeCall("payMsg 3 1000");
		toast("无法获取手机信息，支付失败！");
		// A fresh game started without a SIM has no operator and gets the generic refusal.
		startGame(null);
		nativeCall("payMsg 3 1000");
		toast("抱歉！暂时无法支付！");
		assertFalse(ShadowJniUtils.calls.toString().contains("nativeOrderLog"));
	}

	@Test
	public void activityResults() throws Exception {
		HelloCpp game = startGame(CHINA_MOBILE).get();
		// Request code 1 with result code 2 and no data is expected to open the quick shop
		// natively.
		shadowOf(game).callOnActivityResult(1, 2, null);
		GameLauncher.settle();
		heard("nativeOpenQuickShop []");
		// Pay type 6 with gift 4 means that the request code 0 results below settle that gift's
		// payment from their resultCode extra.
		PayManager.getInstance().payType = 6;
		PayManager.getInstance().setGiftIndex(4);
		String[] toasts = { "支付成功，返回码：0", "支付取消，返回码：3", "支付失败，返回码：5" };
		int[] codes = { 0, 3, 5 };
		for (int i = 0; i < codes.length; i++) {
			// Result codes 0, 3 and 5 must give the success, cancel and failure toasts in turn.
			shadowOf(game).callOnActivityResult(0, 0, new Intent().putExtra("resultCode", codes[i]));
			GameLauncher.settle();
			toast(toasts[i]);
		}
		// only the success grants the gift
		assertEquals(1, ShadowJniUtils.calls.stream().filter(line -> line.startsWith("nativeAddCoinByIndex [4, ")).count());
	}
}
