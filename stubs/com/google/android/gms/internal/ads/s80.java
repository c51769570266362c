package com.google.android.gms.internal.ads;

// Stand-in for the Mobile Ads overlay state listener.
public interface s80 {
    void j(String first, int code, String second, boolean flag);
}
