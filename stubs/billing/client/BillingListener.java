package billing.client;

import com.android.billingclient.api.a_2;

// Stand-in for Play Billing's connection state and purchase update listeners, given to
// AdManager.setListener: it hears the connection result and every purchase flow's outcome.
public interface BillingListener extends PurchaseResponseListener {
    void onConnected(a_2 billingResult);
}
