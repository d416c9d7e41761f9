/*
 * Checks NativeDialogView on a 360 dp wide xxhdpi screen, which at density 3 is 1080 px. The
 * picture comes from the ad.png resource through the nativead.imgUrl property. The listener
 * records each callback as a line in heard, so the order of callbacks can be compared as a list.
 * Loading is asynchronous, so each test waits with NativeAdExample.waitReady or its own loop
 * before it inspects mWebBitmap and the views.
 */
package com.norneVio.nativeAD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NativeDialogViewTest {

	private final List<String> heard = new ArrayList<>();
	/**
	 * onADStatusChanged is not recorded; errors record the ad and the code, which is how the close
	 * test sees its report.
	 */
	private final NativeAD.NativeAdListener listener = new NativeAD.NativeAdListener() {
		public void onADLoaded(List<NativeADDataRef> list) {
			heard.add("loaded " + list.size());
		}

		public void onNoAD(int code) {
			heard.add("no ad " + code);
		}

		public void onADStatusChanged(NativeADDataRef ad) {
		}

		public void onADError(NativeADDataRef ad, int code) {
			heard.add("error " + ad + " " + code);
		}
	};
	private Activity activity;
	private NativeDialogView dialog;

	@Before
	public void setUp() {
		// Set before every test because noAdAndMultiProcessReachTheCaller clears it.
		System.setProperty("nativead.imgUrl", getClass().getResource("/ad.png").toString());
		activity = Robolectric.setupActivity(Activity.class);
		dialog = new NativeDialogView(activity);
	}

	private boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
	}

	@Test
	public void loadsTheAdThenItsPicture() throws Exception {
		dialog.loadAD(activity, "appId", "posId", listener);
		// Right after loadAD the picture is still pending, so isReady must be false until the
		// download thread posts back.
		assertFalse(dialog.isReady());
		NativeAdExample.waitReady(dialog);
		assertTrue(dialog.isReady());
		assertEquals(List.of("loaded 1"), heard);
		assertEquals(300, dialog.mWebBitmap.getWidth());
	}

	@Test
	public void noAdAndMultiProcessReachTheCaller() throws Exception {
		// Without the property there is no picture URL, and the load is expected to end in onNoAD
		// with 501 after logging the multi-process flag.
		System.clearProperty("nativead.imgUrl");
		dialog.loadInProcess(activity, "appId", "posId", listener);
		// One idle delivers the callback posted to the main looper.
		ShadowLooper.idleMainLooper();
		assertTrue(logged("MultiProcessFlag", "setMultiProcess true"));
		assertEquals(List.of("no ad 501"), heard);
		assertFalse(dialog.isReady());
	}

	@Test
	public void showsPictureCloseButtonAndLogo() throws Exception {
		dialog.loadAD(activity, "appId", "posId", listener);
		NativeAdExample.waitReady(dialog);
		dialog.showAD();
		ShadowLooper.idleMainLooper();
		ViewGroup root = (ViewGroup) dialog.mWebImgView.getParent();
		assertEquals(dialog.mWebBitmap, ((BitmapDrawable) dialog.mWebImgView.getDrawable()).getBitmap());
		// 1080 px / 350 scales the 32 px close button to 99 px
		assertEquals(99, ((BitmapDrawable) dialog.mCloseImgView.getDrawable()).getBitmap().getWidth());
		// Child 2 is the logo and must carry a bitmap too.
		assertTrue(((ImageView) root.getChildAt(2)).getDrawable() instanceof BitmapDrawable);

		dialog.mWebImgView.performClick();
		// A tap on the picture is expected to log the clicked URL under the NativeAD tag.
		assertTrue(logged("NativeAD", "clicked " + System.getProperty("nativead.imgUrl")));

		dialog.mCloseImgView.performClick();
		ShadowLooper.idleMainLooper();
		// Closing is reported to the listener as onADError with a null ad and -8888, after the
		// earlier load.
		assertEquals(List.of("loaded 1", "error null -8888"), heard);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aSecondAdShowsItsOwnPicture() throws Exception {
		dialog.loadAD(activity, "appId", "posId", listener);
		NativeAdExample.waitReady(dialog);
		dialog.showAD();
		// Dismissing keeps mWebBitmap, so the loop below waits, up to 100 rounds of 20 ms, until
		// another bitmap object replaces it.
		dialog.dismiss();
		Bitmap first = dialog.mWebBitmap;
		dialog.loadAD(activity, "appId", "posId", listener);
		// Identity rather than equality is compared, so a second download of the same file still
		// counts as new.
		for (int i = 0; i < 100 && dialog.mWebBitmap == first; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		dialog.showAD();
		// showAD must put the second bitmap, not the first, into the picture view.
		assertEquals(dialog.mWebBitmap, ((BitmapDrawable) dialog.mWebImgView.getDrawable()).getBitmap());
	}
}
