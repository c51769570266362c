package com.google.android.gms.internal.ads;

// Stand-in for Volley's default retry policy: a timeout per attempt and one retry.
public final class eb {

    public final int timeoutMs;
    public final int maxRetries = 1;
    public int retries;

    public eb(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /** Counts one more attempt; false once the retries are used up. */
    public boolean retry() {
        if (retries >= maxRetries) {
            return false;
        }
        retries++;
        return true;
    }
}
