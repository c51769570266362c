/*
 * Adapts a billing result to a BillingResultListener. accept casts its argument to a_2 and
 * forwards it together with a vk0 built from two new empty lists and 19.
 */
package billing.client;

import com.google.android.gms.internal.ads.vk0;

import java.util.ArrayList;

import util.Consumer;

public final class ResultConsumer implements Consumer {

    public final BillingResultListener listener;

    public ResultConsumer(BillingResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object result) {
        // Any argument that is not an a_2 makes this cast throw ClassCastException.
        com.android.billingclient.api.a_2 billingResult = (com.android.billingclient.api.a_2) result;

        ArrayList emptyList = new ArrayList();
        vk0 vk = new vk0(emptyList, 19, new ArrayList());
        this.listener.onResult(billingResult, vk);
    }
}
