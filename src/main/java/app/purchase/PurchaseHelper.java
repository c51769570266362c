package app.purchase;

import billing.client.AdManager;
import billing.client.ProductDetailsQuery;

import app.sync.SyncProgressListener;
import prefs.WorkoutPrefs;

import com.belritor.pullups.main.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;

public final class PurchaseHelper {

    /**
     * Every regular subscription id appears together with its discount variant.
     * isSubscriptionActive maps each pair to the same duration.
     */
    public static final String[] monthlyProductIds = new String[] { "pullups_1month_discount", "pullups_1month", "pullups_3month_discount", "pullups_3month", "pullups_6month_discount", "pullups_6month", "pullups_1year_discount", "pullups_1year" };
    public static final String[] proProductIds = new String[] { "pullups_pro_discount", "pullups_pro", "pullups_pro_oto" };

    /**
     * Builds one product entry per id, all with the same product type taken from iabService.
     * Results go to a SyncProgressListener for that service.
     */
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
        // Throws if the builder's list is null after it has been set.
        if (queryBuilder.productList == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }

        adManager.queryProductDetails(new ProductDetailsQuery(queryBuilder), new SyncProgressListener(iabService, mainActivity));
    }

    public static String getPrice(MainActivity mainActivity, String name) {
        // Prices are stored under "IAB_PRICE_" plus the product id. The empty string means no
        // stored price, and callers test for it.
        return WorkoutPrefs.getString(mainActivity, "IAB_PRICE_".concat(name), "");
    }

    /**
     * Active from purchaseTime up to and including the same moment one term later. Calendar clamps
     * month ends, e.g. 31 January plus one month gives the last day of February.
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
            // Lifetime ids and any unknown id never expire.
            return true;
        }

        return System.currentTimeMillis() <= cal.getTimeInMillis();
    }
}
