package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

// Stand-in for Play Billing's immutable list base: reads only, every change throws.
public abstract class x_2<E> extends AbstractList<E> {
}
