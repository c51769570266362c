package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import app.pullups.tracking.WorkoutService;
import app.purchase.PurchaseDialog;

import com.belritor.pullups.main.MainActivity;

import model.ExerciseType;
import model.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import prefs.WorkoutPrefs;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDayTest {
    MainActivity activity;
    MainPage page;
    UserProfile profile;
    SharedPreferences prefs;

    @Before
    public void startWithAPlan() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = activity.mainLayout.navigator.mainPager.mainView;
        prefs = activity.getSharedPreferences("powerups_pullups_prefs", 0);
        page.profileView.actionButton.performClick();
        profile = WorkoutPrefs.loadProfile(activity, ExerciseType.PULLUPS);
        // the week's plan after a fitness test of 10
        activity.buildSetPlan(profile, 10);
        page.workoutPlanView.refresh();
    }

    @Test
    public void dayOneRunsSetsAndRestsAndStoresItsResult() {
        page.workoutPlanView.firstDayRow.startWorkout();
        assertEquals(MainPage.PageState.WORKOUT, page.getCurrentState());
        WorkoutPanel panel = page.workoutPanel;
        int[] reps = panel.reps;
        assertEquals(5, reps.length);
        assertEquals(reps[0], panel.counter.value);

        // get ready: Pause holds the service's ticks; Start clears that, launches the service and uncovers the sets
        page.readyLayout.pauseButton.performClick();
        assertEquals(1, prefs.getInt("service_is_paused", 0));
        page.readyLayout.doneButton.performClick();
        assertEquals(0, prefs.getInt("service_is_paused", 1));
        assertEquals(WorkoutService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals(View.GONE, page.readyLayout.getVisibility());

        StringBuilder done = new StringBuilder();
        for (int set = 0; set < reps.length; set++) {
            panel.counter.setValue(reps[set] - 1);
            done.append(set > 0 ? " " : "").append(reps[set] - 1);
            panel.actionButton.performClick();
            if (set == reps.length - 1) {
                break;
            }
            // rest between sets, then the next set with its planned reps
            assertFalse(panel.inProgress);
            assertEquals(View.VISIBLE, panel.timerView.getVisibility());
            assertEquals(set + 1, prefs.getInt("state_workout_rep_num", 0));
            if (set == 0) {
                // the rest's time runs out: the next tick ends it
                panel.timerView.setTime(0);
                new CountdownTickTask(panel.timerView).run();
            } else {
                panel.actionButton.performClick();
            }
            assertTrue(panel.inProgress);
            assertEquals(reps[set + 1], panel.counter.value);
        }

        // last set: the day's result is stored and shown, day 2 opens, the result dialog shows
        assertTrue(WorkoutPrefs.hasResult(activity, profile, 1));
        assertEquals(done.toString(), WorkoutPrefs.getResultText(activity, profile, 1));
        assertFalse(WorkoutPrefs.isWorkoutRunning(activity));
        assertEquals(MainPage.PageState.WEEK, page.getCurrentState());
        assertEquals(done.toString(), page.workoutPlanView.firstDayRow.detailLabel.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ActivityHolder && dialog.isShowing());
        page.workoutPlanView.secondDayRow.startWorkout();
        assertEquals(2, WorkoutPrefs.getWorkoutDay(activity));
        assertEquals(MainPage.PageState.WORKOUT, page.getCurrentState());
    }

    @Test
    public void daysStartInOrderAndOnlyWithinTheFreeWeeksAndBackInterrupts() {
        // day 2 can't start before day 1
        page.workoutPlanView.secondDayRow.startWorkout();
        assertFalse(WorkoutPrefs.isWorkoutRunning(activity));
        assertEquals(MainPage.PageState.WEEK, page.getCurrentState());

        // back during day 1, confirmed, leaves no workout running
        page.workoutPlanView.firstDayRow.startWorkout();
        assertTrue(WorkoutPrefs.isWorkoutRunning(activity));
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(WorkoutPrefs.isWorkoutRunning(activity));
        assertEquals(MainPage.PageState.WEEK, page.getCurrentState());

        // past the free weeks without a purchase the purchase dialog opens instead
        prefs.edit().putInt("FREE_WEEKS", 0).commit();
        page.workoutPlanView.firstDayRow.startWorkout();
        assertFalse(WorkoutPrefs.isWorkoutRunning(activity));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PurchaseDialog);
    }
}
