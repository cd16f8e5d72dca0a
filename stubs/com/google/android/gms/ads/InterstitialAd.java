// Stand-in for the Google Mobile Ads interstitial type, which the app declares but never uses.
package com.google.android.gms.ads;

public class InterstitialAd {
}
