package com.google.android.gms.internal.ads;

// Stand-in for the Mobile Ads overlay event: its code and text.
public final class ag1 {

    public final int a;
    public final String b;

    public ag1(int code, String text) {
        this.a = code;
        this.b = text;
    }
}
