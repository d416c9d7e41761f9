package com.qq.e.ads.nativ;

import android.util.Log;
import android.view.View;

/**
 * Stand-in for the ad SDK's native ad: its picture URL; exposures and clicks are logged.
 */
public class NativeADDataRef {

	private final String imgUrl;

	NativeADDataRef(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void onExposured(View view) {
		Log.d("NativeAD", "exposured " + imgUrl);
	}

	public void onClicked(View view) {
		Log.d("NativeAD", "clicked " + imgUrl);
	}
}
