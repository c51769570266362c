/*
 * The two constructors each set one role and leave the other field null, so each instance serves
 * only the role it was built for. The progressDialog instance goes to SyncRequest as the error
 * listener. The iabService instance answers product queries. The price keys start with "IAB_", a
 * prefix SyncKeyController keeps out of sync.
 */
package app.sync;

import android.app.ProgressDialog;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.a_2;
import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;
import com.google.android.gms.internal.ads.vk0;

import billing.client.BillingResultListener;
import common.ToastHelper;
import com.android.volley.Response;
import prefs.WorkoutPrefs;

/**
 * Two jobs: the import's error listener (progressDialog set: the fetch failed, show the error), and
 * the answer to PurchaseHelper.queryProducts (iabService set: store each price under IAB_PRICE_ and
 * the product id, read by PurchaseHelper.getPrice).
 */
public final class SyncProgressListener implements Response.ErrorListener, BillingResultListener {

    public final ProgressDialog progressDialog;
    public final String iabService;
    public final MainActivity activity;

    public SyncProgressListener(ProgressDialog progressDialog, MainActivity activity) {
        this.progressDialog = progressDialog;
        this.iabService = null;
        this.activity = activity;
    }

    public SyncProgressListener(String iabService, MainActivity activity) {
        this.progressDialog = null;
        this.iabService = iabService;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Exception error) {
        // The dialog is closed before the toast, so the error is not left behind a spinner.
        progressDialog.dismiss();
        ToastHelper.show(activity, R.string.msg_error, ToastHelper.ToastType.TOAST_ERROR);
    }

    @Override
    public void onResult(a_2 billingResult, vk0 productDetails) {
        // A failed product query stores nothing, so prices stored earlier stay.
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        for (Object item : productDetails.productDetailsList) {
            ProductDetails details = (ProductDetails) item;
            // Example: product pullups_pro stores its formatted price under
            // "IAB_PRICE_pullups_pro".
            WorkoutPrefs.putString(activity, "IAB_PRICE_".concat(details.getProductId()), details.getFormattedPrice());
        }
    }
}
