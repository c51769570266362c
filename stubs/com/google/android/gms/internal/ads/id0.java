package com.google.android.gms.internal.ads;

// Stand-in for the Mobile Ads holder of the application the consent info is made for.
public final class id0 {

    public final Object u;

    public id0(Object application) {
        this.u = application;
    }
}
