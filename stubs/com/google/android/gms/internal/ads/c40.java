package com.google.android.gms.internal.ads;

import android.net.ConnectivityManager;

/** Stand-in for the ads library's default-network callback. */
public final class c40 extends ConnectivityManager.NetworkCallback {
}
