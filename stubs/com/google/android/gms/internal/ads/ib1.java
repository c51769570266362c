package com.google.android.gms.internal.ads;

import java.util.function.Function;

/** Stand-in for a second ads-library mapping function: applies the function it wraps. */
public final class ib1 implements Function<Object, Object> {
    private final Function<Object, Object> function;

    public ib1(Function<Object, Object> function) {
        this.function = function;
    }

    @Override
    public Object apply(Object value) {
        return function.apply(value);
    }
}
