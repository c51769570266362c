package com.google.android.gms.internal.ads;

import java.util.function.Function;

/** Stand-in for a second ads-library mapping function type. */
public abstract class ib1 implements Function<Object, Object> {
}
