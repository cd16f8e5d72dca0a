// Stand-in for the AppBrain ad SDK, which is not rebuilt here: no ad is ever served.
package com.appbrain;

import android.content.Context;

public class AppBrain {
	private static final AdService ADS = new AdService();

	public static void init(Context context) {
	}

	public static void addTestDevice(String deviceId) {
	}

	public static AdService getAds() {
		return ADS;
	}
}
