package com.google.android.gms.internal.ads;

import java.util.function.Consumer;

/** Stand-in for a second ads-library value consumer: hands each value to the consumer it wraps. */
public final class ab1 implements Consumer<Object> {
    private final Consumer<Object> consumer;

    public ab1(Consumer<Object> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(Object value) {
        consumer.accept(value);
    }
}
