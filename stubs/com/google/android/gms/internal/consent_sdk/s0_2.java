package com.google.android.gms.internal.consent_sdk;

import lists.ListIterable;

/** Stand-in for the consent library's immutable list: a fixed copy of the given items. */
public final class s0_2 extends ListIterable {
    public s0_2(Object... items) {
        super(items);
    }
}
