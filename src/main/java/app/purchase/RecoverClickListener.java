/*
 * Runs a two-step query as a small state machine. onClick resets the flag and registers itself
 * with a new client. onConnected asks for "inapp". Each answer is stored, and productType tells
 * onPurchasesResponse which step just answered: after "inapp" it asks for "subs", and after "subs"
 * it reports. A failed connection or query shows the error toast and stops the sequence. In-app
 * results already stored are kept.
 */
package app.purchase;

import android.view.View;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import billing.client.AdManager;
import billing.client.BillingListener;
import common.ToastHelper;

import java.util.List;

/**
 * Recovers purchases: asks billing for the in-app purchases, then the subscriptions, stores the
 * purchase state from both, and reports a recovered purchase (RecoveredToastRunnable) or that
 * there is none.
 */
public final class RecoverClickListener implements View.OnClickListener, BillingListener {

    public final PurchaseDialog.PurchaseLayout layout;
    public final MainActivity activity;
    public AdManager manager;
    /** The product type whose purchases are being asked for. */
    public String productType;
    public boolean recovered;

    public RecoverClickListener(PurchaseDialog.PurchaseLayout layout, MainActivity activity) {
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reset on every tap, so a result from an earlier recovery does not carry into this one.
        recovered = false;
        manager = PurchaseHelper.newClient(activity);
        manager.setListener(this);
    }

    @Override
    public void onConnected(a_2 billingResult) {
        if (billingResult.getResponseCode() != 0) {
            ToastHelper.show(activity, R.string.msg_error, ToastHelper.ToastType.TOAST_ERROR);
            return;
        }
        productType = "inapp";
        manager.queryPurchases(productType, this);
    }

    @Override
    public void onPurchasesResponse(a_2 billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != 0) {
            ToastHelper.show(activity, R.string.msg_error, ToastHelper.ToastType.TOAST_ERROR);
            return;
        }
        // The OR keeps recovered true once either type yields a purchase. storePurchases still
        // runs for the second type even when the flag is already true.
        recovered |= PurchaseHelper.storePurchases(activity, productType, purchases);
        // Only the first answer switches to "subs" and queries again. The report below runs once,
        // for the second answer.
        if ("inapp".equals(productType)) {
            productType = "subs";
            manager.queryPurchases(productType, this);
            return;
        }
        // Example: nothing for inapp and a purchase for subs gives true. The recovered toast is
        // posted and the dialog closes. With false, the "nothing" toast shows and the dialog stays
        // open.
        activity.runOnUiThread(new RecoveredToastRunnable(activity, recovered));
        if (recovered) {
            layout.dialog.dismiss();
        } else {
            ToastHelper.show(activity, R.string.purchase_msg_nothing, ToastHelper.ToastType.TOAST_DEFAULT);
        }
    }
}
