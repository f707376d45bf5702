/*
 * Stub: the error that the networking library (see com.androidnetworking.AndroidNetworking) hands
 * to a listener when a request fails.
 */
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }
}
