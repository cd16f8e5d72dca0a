// Stand-in for the AppLovin ad SDK's interstitial dialog type.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdLoadListener;

public interface AppLovinInterstitialAdDialog {
	void setAdLoadListener(AppLovinAdLoadListener listener);

	boolean isAdReadyToDisplay();

	void show();
}
