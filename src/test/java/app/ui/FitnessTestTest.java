/*
 * Robolectric tests that drive the main page's fitness test as a user would: a touch on a week row
 * through the pager, counter clicks or a typed value, then Done. They check what the workout prefs
 * store and which dialogs follow. Each test starts from setUp, which builds MainActivity, leaves
 * the profile page and loads the pull-ups profile that later assertions read from. The record and
 * closeAndGetNext helpers idle the main looper after each action, because dialogs appear only
 * after posted work runs. ShadowDialog.getLatestDialog is the shared way to reach whichever dialog
 * was shown last, and WorkoutDayTest reuses tapRow.
 */
package app.ui;

import static app.ui.ProfileViewTest.click;
import static app.ui.ProfileViewTest.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belritor.pullups.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.purchase.PurchaseDialog;
import model.ExerciseType;
import model.UserProfile;
import prefs.WorkoutPrefs;
import premium.PremiumDialog;
import ui.clicks.MainPager;

@RunWith(RobolectricTestRunner.class)
public class FitnessTestTest {

    MainActivity activity;
    MainPage page;
    UserProfile profile;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its layout and pager
        // exist before the fields below read them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = activity.mainLayout.navigator.mainPager.mainView;
        // The profile is loaded only after continue is pressed, so it is the profile the profile
        // page committed.
        page.profileView.continueButton.performClick();
        profile = WorkoutPrefs.loadProfile(activity, ExerciseType.PULLUPS);
    }

    /** A tap just below the top of a row of the week page, as a finger gives it. */
    static void tapRow(MainActivity activity, android.view.View row) {
        MainPager pager = activity.mainLayout.navigator.mainPager;
        int[] top = new int[2], origin = new int[2];
        row.getLocationOnScreen(top);
        pager.getLocationOnScreen(origin);
        // getLocationOnScreen gives absolute positions, so the pager's origin is subtracted to
        // turn the row's top into pager coordinates, and 5 pixels move the touch inside the row.
        // For example, a row top at 300 on screen and a pager at 80 give a y of 225.
        float y = top[1] - origin[1] + 5;
        // Down and up share one timestamp, so no time passes between them for a long press; x is
        // fixed at 10, near the left edge.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    void tapTestRow() {
        // restBar3 is the row these tests tap to start the fitness test.
        tapRow(activity, page.workoutPlanView.restBar3);
    }

    /**
     * Writes the result straight into the stored test value instead of clicking the counter up,
     * then presses Done. It returns the latest dialog once the main looper has run the posted
     * work.
     */
    Dialog record(int value) {
        WorkoutPrefs.putInt(value, activity, "state_test_value");
        find(page.testPanel, "Done").performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    Dialog closeAndGetNext(Dialog dialog) {
        // Cancelling the top dialog lets the page show the next one in its chain, and the looper
        // is idled so that it shows before the latest dialog is read.
        dialog.cancel();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewProfileTakesTheTestByCountWhichStoresResultLevelAndPlan() {
        // no plan yet: a day row starts nothing, the test row starts the test
        tapRow(activity, page.workoutPlanView.firstDayRow);
        // With no test result there is no plan yet, so a day row must not start a workout.
        assertFalse(WorkoutPrefs.isWorkoutRunning(activity));
        tapTestRow();
        assertTrue(WorkoutPrefs.isTestRunning(activity));
        assertEquals(MainPage.PageState.TEST, page.state);
        // Twelve counter clicks give a result of 12, which the assertions below tie to level 2, a
        // stored target of 15 and a plan text for day 1.
        for (int i = 0; i < 12; i++) page.testPanel.counter.performClick();
        find(page.testPanel, "Done").performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(WorkoutPrefs.isTestRunning(activity));
        assertEquals(java.util.List.of(12), WorkoutPrefs.getHistory(activity, profile));
        assertEquals(2, WorkoutPrefs.getLevel(activity, profile));
        assertEquals(15, WorkoutPrefs.getInt(0, activity, "target" + WorkoutPrefs.getProfileKey(profile)));
        assertFalse(WorkoutPrefs.getPlanText(activity, profile, 1).isEmpty());
        assertEquals(MainPage.PageState.WEEK, page.state);
        // The test complete dialog shows first, and the level dialog only appears after it is
        // cancelled.
        Dialog complete = ShadowDialog.getLatestDialog();
        assertTrue(complete instanceof TestCompleteDialog);
        Dialog level = closeAndGetNext(complete);
        assertTrue(level instanceof LevelUpDialog);
        assertNotNull(find(level.getWindow().getDecorView(), "Level up!"));
        find(level.getWindow().getDecorView(), "Share").performClick();
        // The started activity carries the share intent in its EXTRA_INTENT extra, and that
        // intent's text names the app in quotes.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("\"Pull-ups Workout\""));
        level.cancel();

        // the new week's days come before the next test; a reset profile starts with the test again
        tapTestRow();
        // Once a plan exists, the test row starts no test while the week's days are still ahead.
        assertFalse(WorkoutPrefs.isTestRunning(activity));
        // A reset from the settings page, confirmed with the positive button, makes the test row
        // start the test again.
        find(activity.mainLayout.navigator.mainPager.settingsView, "Reset profile").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        tapTestRow();
        assertTrue(WorkoutPrefs.isTestRunning(activity));
    }

    @Test
    public void levelGoesDownAndGoalShowsCongrats() {
        // A result of 50 gives level 10, and a later result of 20 gives level 4, so the level can
        // fall.
        closeAndGetNext(record(50));
        assertEquals(10, WorkoutPrefs.getLevel(activity, profile));
        int week = WorkoutPrefs.getWeek(activity, profile);
        // Day index 3 is set before the second test, so that test moves the profile to the next
        // week with its day back at 1.
        WorkoutPrefs.setDayIndex(activity, profile, 3);
        Dialog level = closeAndGetNext(record(20));
        assertEquals(4, WorkoutPrefs.getLevel(activity, profile));
        assertEquals(week + 1, WorkoutPrefs.getWeek(activity, profile));
        assertEquals(1, WorkoutPrefs.getDay(activity, profile));
        assertNotNull(find(level.getWindow().getDecorView(), "Level down"));

        // A result of 100 brings the congrats dialog in place of the test complete dialog and puts
        // the page in COMPLETE, and a level dialog still follows it.
        Dialog congrats = record(100);
        assertTrue(congrats instanceof CongratsDialog);
        assertEquals(MainPage.PageState.COMPLETE, page.state);
        assertTrue(closeAndGetNext(congrats) instanceof LevelUpDialog);
    }

    @Test
    public void testAfterFreeWeeksOpensPremiumDialog() {
        // With zero free weeks and no purchase, the test row opens the premium dialog and no test
        // starts.
        WorkoutPrefs.putInt(0, activity, "FREE_WEEKS");
        tapTestRow();
        assertFalse(WorkoutPrefs.isTestRunning(activity));
        Dialog premium = ShadowDialog.getLatestDialog();
        assertTrue(premium instanceof PremiumDialog);
        click(premium, "Purchase");
        assertTrue(ShadowDialog.getLatestDialog() instanceof PurchaseDialog);
    }

    @Test
    public void typedValueIsRangeChecked() {
        tapTestRow();
        // A long click on the counter opens the dialog for typing the value.
        page.testPanel.counter.performLongClick();
        ValueInputDialog dialog = (ValueInputDialog) ShadowDialog.getLatestDialog();
        // A non-number and 101 are both rejected: a toast shows, the dialog stays open and the
        // stored value stays 0. The -1 default proves the key holds 0 rather than being absent.
        for (String bad : new String[] {"abc", "101"}) {
            dialog.valueField.setText(bad);
            click(dialog, "OK");
            assertEquals("Invalid value", ProfileViewTest.lastToast());
            assertTrue(dialog.isShowing());
            assertEquals(0, WorkoutPrefs.getInt(-1, activity, "state_test_value"));
        }
        // 100 is accepted, so the allowed range reaches 100 and ends before 101.
        dialog.valueField.setText("100");
        click(dialog, "OK");
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(100, WorkoutPrefs.getInt(0, activity, "state_test_value"));
    }

    @Test
    public void backKeyInterruptsRunningTest() {
        tapTestRow();
        // Back during a running test asks for confirmation, and the positive button ends the test
        // and returns the page to WEEK.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(WorkoutPrefs.isTestRunning(activity));
        assertEquals(MainPage.PageState.WEEK, page.state);
    }
}
