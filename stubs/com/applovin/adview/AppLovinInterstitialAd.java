// Stand-in for the AppLovin ad SDK's interstitial: its dialog never has an ad to show.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
	public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
		return new AppLovinInterstitialAdDialog() {
			public void setAdLoadListener(AppLovinAdLoadListener listener) {
			}

			public boolean isAdReadyToDisplay() {
				return false;
			}

			public void show() {
			}
		};
	}
}
