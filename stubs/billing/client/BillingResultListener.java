package billing.client;

import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.ads.vk0;

// Stand-in for Play Billing's product details listener: the result and the details found.
public interface BillingResultListener {
    void onResult(a_2 billingResult, vk0 productDetails);
}
