/*
 * Declares the callback that receives a billing result together with a list of purchases.
 */
package billing.client;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseResponseListener {
    void onPurchasesResponse(com.android.billingclient.api.a_2 billingResult, List<Purchase> purchases);
}
