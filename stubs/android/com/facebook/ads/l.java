/*
 * Stand-in for the Facebook Audience Network ad service: the interstitial's listener, with the
 * callbacks that MainActivity overrides.
 */
package com.facebook.ads;

public interface l {
    void e(Ad ad);

    void d(Ad ad);

    void c(Ad ad);

    void b(Ad ad);

    void a(Ad ad);

    void a(Ad ad, AdError error);
}
