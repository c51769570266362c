package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

// Stand-in for Play Billing's Purchase: a bought product of a type ("inapp" or "subs") with its
// time. Only a test makes one (see billing.client.AdManager.addTestPurchase); the store stand-in
// never does.
public final class Purchase {

    public static final int PURCHASED = 1;

    private final String productId;
    private final String productType;
    private final long purchaseTime;

    public Purchase(String productId, String productType, long purchaseTime) {
        this.productId = productId;
        this.productType = productType;
        this.purchaseTime = purchaseTime;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getProductType() {
        return productType;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        // This is always PURCHASED here, while Play Billing's can also report PENDING or
        // UNSPECIFIED_STATE.
        return PURCHASED;
    }
}
