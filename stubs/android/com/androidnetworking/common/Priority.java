/*
 * Stub: the request priority of the networking library (see
 * com.androidnetworking.AndroidNetworking), only the value that MainActivity uses.
 */
package com.androidnetworking.common;

public enum Priority {
    MEDIUM(Thread.NORM_PRIORITY);

    public final int threadPriority;

    Priority(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
