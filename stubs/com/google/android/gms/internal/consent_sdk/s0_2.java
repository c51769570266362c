package com.google.android.gms.internal.consent_sdk;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the consent library's immutable list: a fixed copy of the given items. */
public final class s0_2 extends AbstractList<Object> {
    private final List<Object> items;

    public s0_2(Object... items) {
        this.items = Arrays.asList(items.clone());
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
