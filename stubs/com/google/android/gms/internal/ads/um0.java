package com.google.android.gms.internal.ads;

import java.util.function.Function;

/** Stand-in for an ads-library mapping function: applies the function it wraps. */
public final class um0 implements Function<Object, Object> {
    private final Function<Object, Object> function;

    public um0(Function<Object, Object> function) {
        this.function = function;
    }

    @Override
    public Object apply(Object value) {
        return function.apply(value);
    }
}
