// Stand-in for the AppLovin ad SDK's settings: no banner loads, so nothing refreshes.
package com.applovin.sdk;

public class AppLovinSdkSettings {
	public void setBannerAdRefreshSeconds(long seconds) {
	}
}
