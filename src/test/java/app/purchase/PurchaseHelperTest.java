/*
 * Tests PurchaseHelper's subscription-term check and the purchase flow MainActivity runs at
 * startup against AdManager's test billing data, which is reset after each test. The first test
 * checks each product id with purchase times just inside and just outside its term. The second
 * seeds an expired and then a fresh monthly subscription plus a priced lifetime product. It polls
 * with PurchaseDialogTest.runUntil until the stored price or the premium flag shows the
 * asynchronous billing result.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belritor.pullups.main.MainActivity;

import billing.client.AdManager;
import prefs.WorkoutPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PurchaseHelperTest {

    private static final long DAY = 86400000L;

    @After
    public void resetBilling() {
        AdManager.resetTestData();
    }

    @Test
    public void subscriptionsStayActiveForTheirTermOnly() {
        long now = System.currentTimeMillis();
        // Terms: one month is active at 27 days but not at 32, three months at 85 but not 95, six
        // months at 170, one year not at 370; pullups_pro is active even with purchase time 0, so
        // it never expires.
        assertTrue(PurchaseHelper.isSubscriptionActive("pullups_1month", now - 27 * DAY));
        assertFalse(PurchaseHelper.isSubscriptionActive("pullups_1month_discount", now - 32 * DAY));
        assertTrue(PurchaseHelper.isSubscriptionActive("pullups_3month", now - 85 * DAY));
        assertFalse(PurchaseHelper.isSubscriptionActive("pullups_3month", now - 95 * DAY));
        assertTrue(PurchaseHelper.isSubscriptionActive("pullups_6month_discount", now - 170 * DAY));
        assertFalse(PurchaseHelper.isSubscriptionActive("pullups_1year", now - 370 * DAY));
        assertTrue(PurchaseHelper.isSubscriptionActive("pullups_pro", 0));
    }

    @Test
    public void startingTheAppStoresPricesAndUnlocksOnlyOnAPaidPurchase() throws Exception {
        long now = System.currentTimeMillis();
        // A monthly purchase 40 days old has expired, so startup stores the price but records
        // IAB_PURCHASED_subs as 0 and grants no premium.
        AdManager.addTestPurchase("pullups_1month", "subs", now - 40 * DAY);
        AdManager.addTestProduct("pullups_pro", "inapp", "9,99 €");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        PurchaseDialogTest.runUntil(() -> "9,99 €".equals(PurchaseHelper.getPrice(activity, "pullups_pro")));
        assertEquals(0, WorkoutPrefs.getInt(-1, activity, "IAB_PURCHASED_subs"));
        assertFalse(WorkoutPrefs.isPremium(activity));

        // A purchase 3 days old is still active; the test relies on pause and resume making the
        // activity query purchases again.
        AdManager.addTestPurchase("pullups_1month", "subs", now - 3 * DAY);
        controller.pause().resume();
        PurchaseDialogTest.runUntil(() -> WorkoutPrefs.isPremium(activity));
    }
}
