/*
 * Starts HelloCpp with a subscriber id, drives it through GameLauncher.nativeCall and checks the
 * side effects: started browser or settings intents, shown dialogs, and the lines that MobileAgent
 * and WXEntryActivity log under their tags. Started intents are consumed one at a time by opened,
 * newest first, so each check has to follow the call that caused it.
 */
package org.cocos2dx.hellocpp;

import static org.cocos2dx.hellocpp.GameLauncher.nativeCall;
import static org.cocos2dx.hellocpp.GameLauncher.startGame;
import static org.cocos2dx.hellocpp.PayTest.CHINA_MOBILE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import wb.gc.zzx.axc.yyh.wxapi.WXEntryActivity;

/** Pages, user agreement, lifecycle and the WeChat entry. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void opened(String action, String url) {
		// getNextStartedActivity pops the most recently started intent, so this checks and removes
		// the latest one; if nothing was started it returns null and the next line throws
		// NullPointerException.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	private List<String> logs(String tag) {
		// Keeps only the message text of each entry under the tag, in logging order.
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Test
	public void urlsGoToTheBrowser() throws Exception {
		startGame(CHINA_MOBILE);
		nativeCall("openUrlMsg http://a.example/1");
		opened(Intent.ACTION_VIEW, "http://a.example/1");
		nativeCall("viewMoreGamesMsg");
		// viewMoreGamesMsg takes no URL; the test expects it to open a fixed more-games page.
		opened(Intent.ACTION_VIEW, "http://g.games.example:6501/d");
	}

	@Test
	public void headlineBonusAndActivityPagesNeedANetwork() throws Exception {
		startGame(CHINA_MOBILE);
		// With the default network, each page opens straight in the browser at the URL passed.
		for (String msg : new String[] { "openHeadlineWebMsg", "openBonusWebMsg", "openActivityWebMsg" }) {
			nativeCall(msg + " http://p.example/" + msg);
			opened(Intent.ACTION_VIEW, "http://p.example/" + msg);
		}
		// A null active network stands for no connection; from here the pages are expected to ask
		// about opening settings instead.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		nativeCall("openBonusWebMsg http://p.example/bonus");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("网络连接不可用,是否进行设置?", shadowOf(dialog).getMessage());
		// The positive button should start the wireless settings intent, which carries no data, so
		// its data string is null.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameLauncher.settle();
		opened(Settings.ACTION_WIRELESS_SETTINGS, null);
		nativeCall("openActivityWebMsg http://p.example/activity");
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Declining closes the dialog without starting anything; since opened already consumed the
		// settings intent, no started intent may remain.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameLauncher.settle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void userAgreementIsShown() throws Exception {
		startGame(CHINA_MOBILE);
		nativeCall("openUserAgreementMsg");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("用户协议", shadowOf(dialog).getTitle());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void lifecycleReachesMobileAgentOnMmOnly() throws Exception {
		// With CHINA_MOBILE, the resume during setup and the pause here each reach MobileAgent
		// once; with the other subscriber id, neither may be logged.
		startGame(CHINA_MOBILE).pause();
		assertEquals(List.of("onResume", "onPause"), logs("MobileAgent"));
		// Clearing the log keeps the first game's entries out of the second check.
		ShadowLog.clear();
		startGame("460011234567890").pause();
		assertTrue(logs("MobileAgent").isEmpty());
	}

	@Test
	public void weChatEntryHandsOnItsIntentsAndCloses() {
		Intent launch = new Intent("wechat.launch");
		// setup runs onCreate, by which time the entry activity must have finished itself and
		// logged the launch intent under the WeChat tag.
		ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, launch).setup();
		assertTrue(entry.get().isFinishing());
		// newIntent delivers a second intent to the same activity; the log must hold both, in
		// order, each with the Intent's toString.
		entry.newIntent(new Intent("wechat.resp"));
		assertEquals(List.of("launch " + launch, "new intent " + new Intent("wechat.resp")), logs("WeChat"));
	}
}
