/*
 * Sets up the shared purchase-state listener for one-time purchases by passing the "inapp" product
 * type and the pro product ids to the base class.
 */
package com.google.android.gms.internal.consent_sdk;

import com.belritor.pullups.main.MainActivity;

import app.purchase.PurchaseHelper;
import app.purchase.PurchaseStateListener;
import billing.client.AdManager;

/** Listener of the in-app billing client: lifetime purchases and their prices. */
public final class e5_2 extends PurchaseStateListener {

    public e5_2(MainActivity activity, AdManager manager) {
        super(activity, manager, "inapp", PurchaseHelper.proProductIds);
    }
}
