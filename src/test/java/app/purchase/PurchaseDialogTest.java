/*
 * Exercises PurchaseDialog and the level-up offer on a working MainActivity, resetting AdManager's
 * test billing data before and after each test so purchases and products do not leak between
 * tests. runUntil polls a condition for up to five seconds, idling the main looper between short
 * sleeps, because billing replies, toasts and countdown ticks arrive asynchronously. The timed
 * promotion is steered through the KEY_PROMO_TIME preference. The tests check that buying and
 * recovering leave the user unpaid, that the promotion counts down 24 hours from its first showing
 * and then ends, and that the one-time offer appears only once.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.n_2;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import app.ui.LevelUpDialog;
import billing.client.AdManager;
import data.ProfileLoader;
import model.ExerciseType;
import prefs.WorkoutPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PurchaseDialogTest {

    private static final long HOUR = 3600000L;

    private MainActivity activity;

    @Before
    public void startApp() {
        AdManager.resetTestData();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void resetBilling() {
        AdManager.resetTestData();
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s; the loop stops as soon as the condition holds,
        // and the final assert fails the test if it never does.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first search that matches the text ignoring case and returns the first match, or null
     * if no view matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    @Test
    public void buyingAndRecoveringEndUnpaid() throws Exception {
        PurchaseDialog dialog = new PurchaseDialog(activity);
        dialog.show();
        // The lifetime option is preselected, and clicking monthly moves the selection.
        assertTrue(dialog.lifetimeButton.isChecked());
        dialog.monthlyButton.performClick();
        assertTrue(dialog.monthlyButton.isChecked());
        assertFalse(dialog.lifetimeButton.isChecked());

        ((View) dialog.purchaseButton.getParent()).performClick();
        // Several idles let queued follow-up work run; with no test purchase added, premium stays
        // off.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(WorkoutPrefs.isPremium(activity));

        // The recover control is found by its label, and the click goes to its parent view.
        View recover = findText(dialog.getWindow().getDecorView(), activity.getString(R.string.purchase_btn_recover));
        ((View) recover.getParent()).performClick();
        runUntil(() -> activity.getString(R.string.purchase_msg_nothing).equals(toastText()));
        assertFalse(WorkoutPrefs.isPremium(activity));
        // A failed recovery leaves the dialog open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void promoCountsDownFromItsFirstShowAndEnds() throws Exception {
        assertEquals(0, n_2.r(activity));
        // Building the first dialog starts the promotion, so its countdown text starts at 23:59.
        PurchaseDialog first = new PurchaseDialog(activity);
        long left = n_2.r(activity);
        // The lower bound leaves up to a minute of elapsed test time below the full 24 hours.
        assertTrue(left > 24 * HOUR - 60000 && left <= 24 * HOUR);
        assertTrue(first.countdownText.getText().toString().startsWith("23:59:"));
        first.show();
        String shown = first.countdownText.getText().toString();
        // Waits for the text to change, which shows the timer ticks while the dialog is shown.
        runUntil(() -> !shown.equals(first.countdownText.getText().toString()));
        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the dialog clears its timer.
        assertNull(first.countdownTimer);

        SharedPreferences prefs = activity.getSharedPreferences(WorkoutPrefs.PREFS, 0);
        // A start 24 h minus 65 s ago leaves 65 s, which is why the text starts "00:01:0".
        prefs.edit().putLong("KEY_PROMO_TIME", System.currentTimeMillis() - 24 * HOUR + 65000).commit();
        assertTrue(new PurchaseDialog(activity).countdownText.getText().toString().startsWith("00:01:0"));

        long ended = System.currentTimeMillis() - 25 * HOUR;
        // A start 25 h ago means the promotion has ended: the countdown row is hidden, and the
        // stored start time is left unchanged, so the promotion is not restarted.
        prefs.edit().putLong("KEY_PROMO_TIME", ended).commit();
        assertEquals(0, n_2.r(activity));
        PurchaseDialog after = new PurchaseDialog(activity);
        assertEquals(View.GONE, ((View) after.countdownText.getParent()).getVisibility());
        assertEquals(ended, prefs.getLong("KEY_PROMO_TIME", 0));
    }

    @Test
    public void levelUpOffersTheOneTimeProductOnceAfterThePromo() {
        activity.applyProfile(ProfileLoader.loadProfiles(activity, ExerciseType.PULLUPS).get(0));
        // Marks the first promotion as started and ended 25 hours ago, the state in which the
        // level-up flow offers the one-time product.
        activity.getSharedPreferences(WorkoutPrefs.PREFS, 0).edit().putLong("PROMO_1_STARTED", 1)
                .putLong("KEY_PROMO_TIME", System.currentTimeMillis() - 25 * HOUR).commit();
        // Two level-ups: only the first dismissal leads to a LevelChangeDialog, and oto_offered2
        // is set to 1 to remember it.
        for (int i = 0; i < 2; i++) {
            LevelUpDialog levelUp = new LevelUpDialog(1, activity);
            levelUp.show();
            levelUp.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i == 0, ShadowDialog.getLatestDialog() instanceof LevelChangeDialog);
        }
        assertEquals(1, WorkoutPrefs.getInt(0, activity, "oto_offered2"));
    }
}
