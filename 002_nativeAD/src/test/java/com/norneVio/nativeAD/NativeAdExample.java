/*
 * Serves as an example run under JUnit. The nativead.imgUrl system property points the ad picture
 * at the ad.png test resource. A plain Activity hosts a NativeDialogView, and the listener shows
 * the dialog as soon as onADLoaded fires. waitReady then pumps the main looper until the picture
 * arrives, and each child of the picture's parent is printed with its bitmap size and whether it
 * has a click listener.
 */
package com.norneVio.nativeAD;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * 002's example: on a 1080 px wide phone, an activity loads a NativeDialogView whose ad picture is
 * the file ad.png, shows it once it is ready, and prints what the dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NativeAdExample {

	/** Lets the picture download and the main looper run until the dialog is ready. */
	static void waitReady(NativeDialogView dialog) throws InterruptedException {
		// Up to 100 rounds of 20 ms, about two seconds, checking isReady before each; it returns
		// quietly on timeout, so callers must check readiness themselves.
		for (int i = 0; i < 100 && !dialog.isReady(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}

	@Test
	public void run() throws Exception {
		// Set before loading so the picture is fetched from the file URL of the test resource.
		System.setProperty("nativead.imgUrl", NativeAdExample.class.getResource("/ad.png").toString());
		Activity activity = Robolectric.setupActivity(Activity.class);
		final NativeDialogView dialog = new NativeDialogView(activity);
		// onADLoaded can fire before the picture is ready, so the print shows the ready flag at
		// that moment before showAD is called.
		dialog.loadAD(activity, "appId", "posId", new NativeAD.NativeAdListener() {
			public void onADLoaded(List<NativeADDataRef> list) {
				System.out.println("loaded " + list.size() + " ad, ready " + dialog.isReady());
				dialog.showAD();
			}

			public void onNoAD(int code) {
				System.out.println("no ad: " + code);
			}

			public void onADStatusChanged(NativeADDataRef ad) {
			}

			public void onADError(NativeADDataRef ad, int code) {
				System.out.println("error: " + code);
			}
		});
		waitReady(dialog);
		// One more idle runs anything that showAD posted once the picture was ready.
		ShadowLooper.idleMainLooper();
		System.out.println("showing " + dialog.isShowing());
		// The picture's parent holds the picture, the close button and the logo in that order, and
		// the names array relies on that order; a fourth child would overrun it.
		ViewGroup root = (ViewGroup) ((ImageView) dialog.mWebImgView).getParent();
		String[] names = { "picture", "close button", "logo" };
		for (int i = 0; i < root.getChildCount(); i++) {
			ImageView view = (ImageView) root.getChildAt(i);
			// Each child must hold a BitmapDrawable, or the cast throws.
			BitmapDrawable picture = (BitmapDrawable) view.getDrawable();
			System.out.println(names[i] + ": " + picture.getBitmap().getWidth() + "x" + picture.getBitmap().getHeight()
					+ (view.hasOnClickListeners() ? ", tappable" : ""));
		}
	}
}
