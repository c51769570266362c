/*
 * Handles billing chores for the pull-ups products. It builds a product-details query from a list
 * of ids, reads cached prices from preferences, judges from the purchase time whether a fixed-term
 * subscription still runs, creates a billing client, and stores whether any purchase counts as
 * paid. storePurchases relies on isSubscriptionActive for that judgement, so any id outside the
 * subscription terms counts as a permanent purchase. State is kept in WorkoutPrefs under
 * IAB_PRICE_ and IAB_PURCHASED_ keys.
 */
package app.purchase;

import android.content.Context;

import billing.client.AdManager;
import billing.client.AdManagerConfig;
import billing.client.ProductDetailsQuery;

import app.sync.SyncProgressListener;
import prefs.WorkoutPrefs;

import com.android.billingclient.api.Purchase;
import com.belritor.pullups.main.MainActivity;

import requests.RequestBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class PurchaseHelper {

    /**
     * Ids come in discount/regular pairs per term, and isSubscriptionActive gives both ids of a
     * pair the same length.
     */
    public static final String[] monthlyProductIds = new String[] { "pullups_1month_discount", "pullups_1month", "pullups_3month_discount", "pullups_3month", "pullups_6month_discount", "pullups_6month", "pullups_1year_discount", "pullups_1year" };
    /**
     * None of these ids matches a term in isSubscriptionActive, so each counts as active for any
     * purchase time.
     */
    public static final String[] proProductIds = new String[] { "pullups_pro_discount", "pullups_pro", "pullups_pro_oto" };

    public static void queryProducts(MainActivity mainActivity, AdManager adManager, String iabService, String[] productIds) {
        ArrayList<ProductDetailsQuery.Product> productList = new ArrayList<>();

        for (String productId : productIds) {
            ProductDetailsQuery.Product.Builder productBuilder = new ProductDetailsQuery.Product.Builder();
            productBuilder.productId = productId;
            productBuilder.productType = iabService;
            productList.add(productBuilder.build());
        }

        ProductDetailsQuery.Builder queryBuilder = new ProductDetailsQuery.Builder();
        queryBuilder.setProductList(productList);
        if (queryBuilder.productList == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }

        // Results go to a SyncProgressListener built with the same product type string.
        adManager.queryProductDetails(new ProductDetailsQuery(queryBuilder), new SyncProgressListener(iabService, mainActivity));
    }

    public static String getPrice(MainActivity mainActivity, String name) {
        // For example, name pullups_pro reads IAB_PRICE_pullups_pro. A missing entry gives the
        // empty string that PurchaseDialog checks for.
        return WorkoutPrefs.getString(mainActivity, "IAB_PRICE_".concat(name), "");
    }

    /**
     * Adds the term to the purchase time with Calendar, which clamps overflowing days: one month
     * from January 31 ends on the last day of February. The product is still active at the exact
     * expiry millisecond.
     */
    public static boolean isSubscriptionActive(String productId, long purchaseTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(purchaseTime);

        if ("pullups_1month".equals(productId) || "pullups_1month_discount".equals(productId)) {
            cal.add(Calendar.MONTH, 1);

        } else if ("pullups_3month".equals(productId) || "pullups_3month_discount".equals(productId)) {
            cal.add(Calendar.MONTH, 3);

        } else if ("pullups_6month".equals(productId) || "pullups_6month_discount".equals(productId)) {
            cal.add(Calendar.MONTH, 6);

        } else if ("pullups_1year".equals(productId) || "pullups_1year_discount".equals(productId)) {
            cal.add(Calendar.YEAR, 1);

        } else {
            return true;
        }

        return System.currentTimeMillis() <= cal.getTimeInMillis();
    }

    /** A billing client set up the way MainActivity.onResume builds its two. */
    public static AdManager newClient(Context context) {
        AdManagerConfig.Builder builder = new AdManagerConfig.Builder(context);
        builder.request = new RequestBuilder();
        return builder.build();
    }

    /**
     * Stores whether billing reports a paid product of productType ("inapp" or "subs") under
     * IAB_PURCHASED_ plus the type: a bought lifetime product, or a subscription still inside its
     * term. Returns that state.
     */
    public static boolean storePurchases(Context context, String productType, List<Purchase> purchases) {
        boolean paid = false;
        for (Purchase purchase : purchases) {
            // Only PURCHASED entries count; purchases in any other state are skipped.
            if (purchase.getPurchaseState() != Purchase.PURCHASED) {
                continue;
            }
            for (String productId : purchase.getProducts()) {
                // Because of |= one active product is enough. An empty list stores 0.
                paid |= isSubscriptionActive(productId, purchase.getPurchaseTime());
            }
        }
        WorkoutPrefs.putInt(paid ? 1 : 0, context, "IAB_PURCHASED_".concat(productType));
        return paid;
    }
}
