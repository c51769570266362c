package billing.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.ads.vk0;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Play Billing client. There is no store on this machine: it answers unpaid,
// with no products and no purchases, and every purchase flow ends not bought. Only a test's own
// calls to addTestPurchase / addTestProduct give it something to report. Answers are posted on
// the main looper.
public class AdManager {

    private static final List<Purchase> testPurchases = new ArrayList<>();
    private static final List<ProductDetails> testProducts = new ArrayList<>();

    public final Object lock = new Object();
    /** The bound billing service; the stand-in binds none. */
    public com.google.android.gms.internal.play_billing.d_2 service;
    public final Context context;
    /** Billing results logged as "reason/operation: code message", oldest first. */
    public final List<String> log = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BillingListener listener;
    private boolean ready;

    AdManager(AdManagerConfig config) {
        Context app = config.context.getApplicationContext();
        this.context = app != null ? app : config.context;
    }

    public AdManager(Context context) {
        this.context = context;
    }

    /** For tests only: a purchase the stand-in reports from now on. */
    public static void addTestPurchase(String productId, String productType, long purchaseTime) {
        synchronized (testPurchases) {
            testPurchases.add(new Purchase(productId, productType, purchaseTime));
        }
    }

    /** For tests only: a product the stand-in's store lists from now on. */
    public static void addTestProduct(String productId, String productType, String formattedPrice) {
        synchronized (testPurchases) {
            testProducts.add(new ProductDetails(productId, productType, formattedPrice));
        }
    }

    /** For tests only: back to no purchases and no products. */
    public static void resetTestData() {
        synchronized (testPurchases) {
            testPurchases.clear();
            testProducts.clear();
        }
    }

    /** Starts the connection; the listener hears it, and later every purchase flow's outcome. */
    public void setListener(BillingListener listener) {
        this.listener = listener;
        mainHandler.post(() -> {
            // The connection always succeeds here, while Play Billing's setup can end with an
            // error such as BILLING_UNAVAILABLE.
            ready = true;
            listener.onConnected(b_2.OK);
        });
    }

    public void logBillingResult(int reason, int operation, a_2 result) {
        String entry = reason + "/" + operation + ": " + result.a + " " + result.b;
        log.add(entry);
        Log.i("BillingClient", entry);
    }

    /** Answers with the asked products the store lists; the others come back as not fetched. */
    public void queryProductDetails(ProductDetailsQuery query, BillingResultListener listener) {
        if (!ready) {
            new ServiceActionRunnable(this, 0, listener).run();
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        List<ProductDetailsQuery.Product> unfetched = new ArrayList<>();
        synchronized (testPurchases) {
            for (ProductDetailsQuery.Product product : query.productList) {
                ProductDetails details = null;
                for (ProductDetails candidate : testProducts) {
                    if (candidate.getProductId().equals(product.productId) && candidate.getProductType().equals(product.productType)) {
                        details = candidate;
                    }
                }
                if (details != null) {
                    found.add(details);
                } else {
                    unfetched.add(product);
                }
            }
        }
        mainHandler.post(() -> listener.onResult(b_2.OK, new vk0(found, 19, unfetched)));
    }

    /** Answers with the purchases of productType ("inapp" or "subs"). */
    public void queryPurchases(String productType, PurchaseResponseListener listener) {
        if (!ready) {
            logBillingResult(2, 9, b_2.k);
            mainHandler.post(() -> listener.onPurchasesResponse(b_2.k, new ArrayList<>()));
            return;
        }
        List<Purchase> found = purchasesOf(productType, null);
        mainHandler.post(() -> listener.onPurchasesResponse(b_2.OK, found));
    }

    /**
     * Runs the purchase flow; its outcome goes to the listener given to setListener. No store
     * sells here: it ends USER_CANCELED with no purchases, unless a test added that purchase.
     */
    public a_2 launchPurchase(Activity activity, String productId, String productType) {
        if (!ready || listener == null) {
            logBillingResult(2, 2, b_2.k);
            return b_2.k;
        }
        BillingListener target = listener;
        List<Purchase> bought = purchasesOf(productType, productId);
        mainHandler.post(() -> target.onPurchasesResponse(bought.isEmpty() ? b_2.USER_CANCELED : b_2.OK, bought));
        return b_2.OK;
    }

    private static List<Purchase> purchasesOf(String productType, String productId) {
        List<Purchase> found = new ArrayList<>();
        synchronized (testPurchases) {
            for (Purchase purchase : testPurchases) {
                if (purchase.getProductType().equals(productType)
                        && (productId == null || purchase.getProducts().contains(productId))) {
                    found.add(purchase);
                }
            }
        }
        return found;
    }
}
