package com.android.volley;

// Stand-in for Volley's default retry policy: a timeout per attempt and one retry.
public final class DefaultRetryPolicy {

    public final int timeoutMs;
    public final int maxRetries = 1;
    public int retries;

    public DefaultRetryPolicy(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /** Counts one more attempt; false once the retries are used up. */
    public boolean retry() {
        if (retries >= maxRetries) {
            return false;
        }
        // Unlike Volley's policy, this one never grows the timeout between retries.
        retries++;
        return true;
    }
}
