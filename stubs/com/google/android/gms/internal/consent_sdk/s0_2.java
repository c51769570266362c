package com.google.android.gms.internal.consent_sdk;

import lists.ListIterable;

/** Stand-in for the consent library's immutable list type. */
public abstract class s0_2 extends ListIterable {
}
