/*
 * Stand-in for the Facebook Audience Network ad service, which can't be had whole here: an ad.
 */
package com.facebook.ads;

public interface Ad {
}
