/*
 * Subclasses supply the product type and the product ids, and a caller may set productToBuy before
 * handing the listener to a client. After the client connects, onConnected either launches the
 * purchase or starts two queries. The purchases answer comes back to this same object through
 * onPurchasesResponse. The price answer goes through PurchaseHelper.queryProducts.
 */
package app.purchase;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.belritor.pullups.main.MainActivity;

import billing.client.AdManager;
import billing.client.BillingListener;

import java.util.List;

/**
 * Billing client listener for one product type. Once connected it either runs the purchase flow
 * for productToBuy, or reads the purchases and prices; what billing reports sets the stored
 * purchase state (PurchaseHelper.storePurchases) and refreshes the lock state on screen.
 */
public abstract class PurchaseStateListener implements BillingListener {

    public final MainActivity activity;
    public final AdManager manager;
    public final String productType;
    public final String[] productIds;
    /** The product to buy once connected; null to read the purchases and prices only. */
    public String productToBuy;

    protected PurchaseStateListener(MainActivity activity, AdManager manager, String productType, String[] productIds) {
        this.activity = activity;
        this.manager = manager;
        this.productType = productType;
        this.productIds = productIds;
    }

    @Override
    public void onConnected(a_2 billingResult) {
        // Any nonzero code is a failed setup. It is only logged: nothing is retried and nothing is
        // shown to the user.
        if (billingResult.getResponseCode() != 0) {
            Log.w("Billing", "setup failed: " + billingResult);
        } else if (productToBuy != null) {
            manager.launchPurchase(activity, productToBuy, productType);
        } else {
            // Passing this object means the purchases answer arrives in onPurchasesResponse below.
            manager.queryPurchases(productType, this);
            PurchaseHelper.queryProducts(activity, manager, productType, productIds);
        }
    }

    @Override
    public void onPurchasesResponse(a_2 billingResult, List<Purchase> purchases) {
        // A failed query leaves the stored purchase state and the screen unchanged.
        if (billingResult.getResponseCode() == 0) {
            PurchaseHelper.storePurchases(activity, productType, purchases);
            activity.refreshStats();
        }
    }
}
