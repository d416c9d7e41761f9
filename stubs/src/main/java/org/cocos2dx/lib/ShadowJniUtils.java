/*
 * Under Robolectric each native method of com.BrilaVik.org.jniUtils runs the matching method here,
 * which prints its name and arguments and appends them to calls instead of reaching any native
 * code.
 */
package org.cocos2dx.lib;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native library (the C++ side of com.BrilaVik.org.jniUtils): a Robolectric
 * shadow that prints each native call it receives, one line each, and keeps them in calls.
 */
@Implements(className = "com.BrilaVik.org.jniUtils", isInAndroidSdk = false)
public class ShadowJniUtils {

	public static final List<String> calls = new CopyOnWriteArrayList<>();
	private static final long started = System.currentTimeMillis();

	private static void received(String name, Object... args) {
		String line = name + " " + Arrays.deepToString(args);
		System.out.println("native: " + line);
		calls.add(line);
	}

	@Implementation
	protected static void nativeOrderLog(int type, String name, int id, int result, String tradeid) {
		received("nativeOrderLog", type, name, id, result, tradeid);
	}

	@Implementation
	protected static void nativeShfOnOff(int flag) {
		received("nativeShfOnOff", flag);
	}

	@Implementation
	protected static void nativePayType(int type) {
		received("nativePayType", type);
	}

	@Implementation
	protected static void nativeSetFreeBtn(int flag) {
		received("nativeSetFreeBtn", flag);
	}

	@Implementation
	protected static void nativePayOperator(int operator) {
		received("nativePayOperator", operator);
	}

	@Implementation
	protected static void nativeOpenQuickShop() {
		received("nativeOpenQuickShop");
	}

	@Implementation
	protected static void nativeGiftDelay(int delay) {
		received("nativeGiftDelay", delay);
	}

	@Implementation
	protected static void nativeGiftSequence(String seq) {
		received("nativeGiftSequence", seq);
	}

	@Implementation
	protected static void nativeAddCoinByIndex(int index, int payType) {
		received("nativeAddCoinByIndex", index, payType);
	}

	@Implementation
	protected static void nativeAddOnceShop(int index, int amount) {
		received("nativeAddOnceShop", index, amount);
	}

	@Implementation
	protected static void nativeInitPayIndexPrice(int[] indexBuf, int[] priceBuf) {
		received("nativeInitPayIndexPrice", indexBuf, priceBuf);
	}

	@Implementation
	protected static long nativeGetTotalPlayTime() {
		received("nativeGetTotalPlayTime");
		// Play time here is the milliseconds since this shadow class was loaded.
		return System.currentTimeMillis() - started;
	}

	@Implementation
	protected static void nativeActivityUrl(String url) {
		received("nativeActivityUrl", url);
	}

	@Implementation
	protected static void nativeBonusUrl(String url) {
		received("nativeBonusUrl", url);
	}
}
