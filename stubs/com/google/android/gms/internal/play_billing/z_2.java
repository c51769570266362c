package com.google.android.gms.internal.play_billing;

// Stand-in for Play Billing's list factory; u is its shared empty list.
public final class z_2 {

    public static final x_2 u = g0_2.x;

    private z_2() {
    }
}
