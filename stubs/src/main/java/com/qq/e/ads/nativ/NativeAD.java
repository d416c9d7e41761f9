package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's native ad loader. A load answers on the main thread: where the system
 * property nativead.imgUrl gives a picture URL, with that many ads that carry it, else with no ad
 * (code 501).
 */
public class NativeAD {

	public interface NativeAdListener {
		void onADLoaded(List<NativeADDataRef> list);

		void onNoAD(int code);

		void onADStatusChanged(NativeADDataRef ad);

		void onADError(NativeADDataRef ad, int code);
	}

	private final NativeAdListener listener;

	public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
		this.listener = listener;
	}

	public void loadAD(int count) {
		String imgUrl = System.getProperty("nativead.imgUrl");
		new Handler(Looper.getMainLooper()).post(() -> {
			if (imgUrl == null) {
				listener.onNoAD(501);
				return;
			}
			List<NativeADDataRef> ads = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				ads.add(new NativeADDataRef(imgUrl));
			}
			listener.onADLoaded(ads);
		});
	}
}
