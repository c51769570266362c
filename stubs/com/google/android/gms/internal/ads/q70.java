package com.google.android.gms.internal.ads;

// Stand-in for the Mobile Ads overlay listener told when an overlay changes.
public interface q70 {
    void p0();
}
