/*
 * Sets up the shared purchase-state listener for subscriptions by passing the "subs" product type
 * and the monthly product ids to the base class. It keeps the kind number it was given.
 */
package com.google.android.gms.internal.ads;

import com.belritor.pullups.main.MainActivity;

import app.purchase.PurchaseHelper;
import app.purchase.PurchaseStateListener;
import billing.client.AdManager;

/**
 * Listener of the subscription billing client (kind 21, the only kind the app makes):
 * subscriptions, kept paid only within their term, and their prices.
 */
public final class k8_2 extends PurchaseStateListener {

    public final int kind;

    public k8_2(MainActivity activity, int kind, AdManager manager) {
        super(activity, manager, "subs", PurchaseHelper.monthlyProductIds);
        this.kind = kind;
    }
}
