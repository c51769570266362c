/*
 * Holds a billing client, a code, a listener and a completion callback. onFailure reports a failed
 * override lookup to the client, using one result code for a timeout and another for any other
 * error, and then always runs the callback.
 */
package billing.client;

import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

public final class OverrideCallback {

    public final int code;
    public final Object billing;
    public final Object listener;
    public final Object callback;

    public OverrideCallback(
        int code,
        String billing,
        ArrayList listener,
        ArrayList callback
    ) {
        this.code = code;
        this.billing = billing;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * The code passed to reportOverrideResult is 102 for a TimeoutException and 95 for anything
     * else. Both paths pass 28 and b_2.r, and both hand the tag, message and error to d0_2.i. The
     * callback runs after the report in either case.
     */
    public void onFailure(Throwable error) {
        TestingBillingClient client = (TestingBillingClient) this.billing;
        if (error instanceof TimeoutException) {
            client.reportOverrideResult(102, 28, com.android.billingclient.api.b_2.r);
            com.google.android.gms.internal.play_billing.d0_2.i(
                "BillingClientTesting",
                "Asynchronous call to Billing Override Service timed out.",
                error
            );
        } else {
            client.reportOverrideResult(95, 28, com.android.billingclient.api.b_2.r);
            com.google.android.gms.internal.play_billing.d0_2.i(
                "BillingClientTesting",
                "An error occurred while retrieving billing override.",
                error
            );
        }
        ((Runnable) this.callback).run();
    }

    /**
     * onFailure casts billing to TestingBillingClient and callback to Runnable, so it needs the
     * types this constructor takes.
     */
    public OverrideCallback(TestingBillingClient billing, int code, util.Consumer listener, Runnable callback) {
        this.code = code;
        this.listener = listener;
        this.callback = callback;
        this.billing = billing;
    }
}
