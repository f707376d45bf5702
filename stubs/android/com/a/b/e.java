/*
 * Stub: the request priority of the networking library behind com.a.* (see com.a.a_2), only the
 * value that MainActivity uses.
 */
package com.a.b;

public enum e {
    MEDIUM(Thread.NORM_PRIORITY);

    public final int threadPriority;

    e(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
