// Stand-in for the AppLovin ad SDK's load callbacks; the stand-in SDK never calls them.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
	void adReceived(AppLovinAd ad);

	void failedToReceiveAd(int errorCode);
}
