/*
 * Stand-in for the Facebook Audience Network interstitial, which can't be had whole here. It
 * loads nothing, so it never reports a loaded ad and never shows one.
 */
package com.facebook.ads;

import android.content.Context;

public class j implements Ad {
    public j(Context context, String placementId) {
    }

    /** Sets the listener: with no ad loaded, it never hears of one. */
    public void a(l listener) {
    }

    /** Loads an ad: nothing is loaded. */
    public void a() {
    }

    /** Destroys the ad. */
    public void b() {
    }

    /** Whether an ad is loaded: never. */
    public boolean c() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public boolean d() {
        return false;
    }
}
