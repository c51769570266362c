package billing.client;

import android.content.Context;

import com.android.billingclient.api.a_2;

// Stand-in for Play Billing's client variant that asks a billing override service first; its
// override results are logged like any other billing result.
public class TestingBillingClient extends AdManager {

    public TestingBillingClient(Context context) {
        super(context);
    }

    public void reportOverrideResult(int reason, int operation, a_2 result) {
        logBillingResult(reason, operation, result);
    }
}
