/*
 * Stand-in for the Facebook Audience Network ad service: the interstitial's listener, with the
 * callbacks that MainActivity overrides.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDismissed(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onError(Ad ad, AdError error);
}
