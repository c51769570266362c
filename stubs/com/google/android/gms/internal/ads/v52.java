package com.google.android.gms.internal.ads;

/**
 * Stand-in for a media decoder-counters record. The app's player tasks only lock it and hand it on
 * unchanged, so it carries no counters of its own here.
 */
public final class v52 {
}
