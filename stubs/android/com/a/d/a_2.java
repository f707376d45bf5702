/*
 * Stub: the error that the networking library behind com.a.* (see com.a.a_2) hands to a
 * listener when a request fails.
 */
package com.a.d;

public class a_2 extends Exception {
    public a_2(Throwable cause) {
        super(cause);
    }
}
