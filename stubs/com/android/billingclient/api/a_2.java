package com.android.billingclient.api;

// Stand-in for Play Billing's billing result: a response code and a debug message.
public final class a_2 {

    /** Response code: 0 is OK, 1 user canceled, -1 service disconnected, 6 error. */
    public final int a;
    public final String b;

    public a_2(int a, String b) {
        this.a = a;
        this.b = b;
    }

    public int getResponseCode() {
        return a;
    }
}
