package com.google.android.gms.internal.ads;

import java.util.function.Function;

/** Stand-in for an ads-library mapping function type. */
public abstract class um0 implements Function<Object, Object> {
}
