package com.android.billingclient.api;

// Stand-in for Play Billing's shared billing results.
public final class b_2 {

    public static final a_2 OK = new a_2(0, "");
    public static final a_2 USER_CANCELED = new a_2(1, "The purchase was not completed.");
    /** A call to the bound service failed. */
    public static final a_2 h = new a_2(6, "Service call failed.");
    /** No service is bound, or it died. */
    public static final a_2 j = new a_2(-1, "Service connection is disconnected.");
    /** The client was asked for something before its connection was set up. */
    public static final a_2 k = new a_2(-1, "The billing client is not ready.");
    /** The billing override service failed. */
    public static final a_2 r = new a_2(6, "An error occurred while retrieving billing override.");

    private b_2() {
    }
}
