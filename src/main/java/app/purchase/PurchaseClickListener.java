/*
 * Turns a tap into a purchase flow. The first constructor reads the dialog's monthly/lifetime
 * choice and the promo flag; the second carries a fixed product id. onClick settles the product
 * id, creates a new billing client, picks the listener class for the product kind, and gives it
 * the product before registering it with the client.
 */
package app.purchase;

import android.view.View;

import com.belritor.pullups.main.MainActivity;
import com.google.android.gms.internal.ads.k8_2;
import com.google.android.gms.internal.consent_sdk.e5_2;

import billing.client.AdManager;

/**
 * Buys through billing: from the purchase dialog the checked choice (monthly subscription or
 * lifetime, their discount products while the promo runs), from the level-change offer its
 * one-time product.
 */
public final class PurchaseClickListener implements View.OnClickListener {

    public final PurchaseDialog.PurchaseLayout layout;
    public final boolean promoOn;
    public final MainActivity activity;
    public final String productId;

    public PurchaseClickListener(PurchaseDialog.PurchaseLayout layout, boolean promoOn, MainActivity activity) {
        this.layout = layout;
        this.promoOn = promoOn;
        this.activity = activity;
        this.productId = null;
    }

    public PurchaseClickListener(MainActivity activity, String productId) {
        this.layout = null;
        this.promoOn = false;
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        // Without a layout, as with the fixed-product constructor, monthly is false, so the
        // one-time product goes through the e5_2 listener.
        boolean monthly = layout != null && layout.dialog.monthlyButton.isChecked();
        String product = productId;
        if (product == null) {
            // promoOn was fixed when the listener was made. Monthly gives pullups_1month_discount
            // during the promo and pullups_1month otherwise. Lifetime gives pullups_pro_discount
            // during the promo and pullups_pro otherwise.
            product = monthly ? (promoOn ? "pullups_1month_discount" : "pullups_1month") : (promoOn ? "pullups_pro_discount" : "pullups_pro");
        }
        AdManager manager = PurchaseHelper.newClient(activity);
        PurchaseStateListener listener = monthly ? new k8_2(activity, 21, manager) : new e5_2(activity, manager);
        // Set before the listener is handed to the client, because
        // PurchaseStateListener.onConnected reads productToBuy to choose between buying and only
        // querying.
        listener.productToBuy = product;
        manager.setListener(listener);
    }
}
