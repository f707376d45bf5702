/*
 * Stand-in for the Facebook Audience Network interstitial, which can't be had whole here. It
 * loads nothing, so it never reports a loaded ad and never shows one.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    /** Sets the listener: with no ad loaded, it never hears of one. */
    public void setAdListener(InterstitialAdListener listener) {
    }

    /** Loads an ad: nothing is loaded. */
    public void loadAd() {
    }

    /** Destroys the ad. */
    public void destroy() {
    }

    /** Whether an ad is loaded: never. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public boolean show() {
        return false;
    }
}
