package com.google.android.gms.internal.play_billing;

// Stand-in for Play Billing's immutable list over an array; x is the empty one.
public final class g0_2<E> extends x_2<E> {

    public static final g0_2 x = new g0_2<>(new Object[0]);

    private final Object[] items;

    public g0_2(Object[] items) {
        this.items = items.clone();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
