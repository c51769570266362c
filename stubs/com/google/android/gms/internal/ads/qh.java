package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;

/**
 * Stand-in for a Mobile Ads SDK broadcast receiver type. The app's tracking helpers only register
 * it with a Context, so it is just a BroadcastReceiver whose onReceive the ad code would supply.
 */
public abstract class qh extends BroadcastReceiver {
}
