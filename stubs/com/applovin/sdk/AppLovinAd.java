// Stand-in for the AppLovin ad SDK's ad type.
package com.applovin.sdk;

public interface AppLovinAd {
}
