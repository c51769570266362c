package com.google.android.gms.internal.ads;

import android.net.ConnectivityManager;
import android.net.Network;

/** Stand-in for the ads library's default-network callback: tracks whether a network is up. */
public final class c40 extends ConnectivityManager.NetworkCallback {
    public volatile boolean available;

    @Override
    public void onAvailable(Network network) {
        available = true;
    }

    @Override
    public void onLost(Network network) {
        available = false;
    }
}
