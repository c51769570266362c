/*
 * Robolectric tests of a training day run from start to end: the Get ready countdown, the sets and
 * the rests between them, the stored result and what each page shows afterwards. They also check
 * the rules on which day may start. startWithAPlan leaves the profile page and takes a fitness
 * test of 10 through the UI, so every test begins with a week plan. The WorkoutService is built
 * from the intent the activity started, and its own timer is cancelled. tick then advances it one
 * ServiceTickTask step at a time and idles the main looper a second, which keeps the countdown
 * under the test's control.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import app.pullups.tracking.ServiceTickTask;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import prefs.WorkoutPrefs;

import java.util.concurrent.TimeUnit;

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
        // The test reads the set counter from this preferences file and writes FREE_WEEKS into it
        // directly.
        prefs = activity.getSharedPreferences("powerups_pullups_prefs", 0);
        page.profileView.actionButton.performClick();
        profile = WorkoutPrefs.loadProfile(activity, ExerciseType.PULLUPS);
        // the week's plan after a fitness test of 10, taken as a user takes it
        FitnessTestTest.tapRow(activity, page.workoutPlanView.restBar3);
        for (int i = 0; i < 10; i++) page.testPanel.counter.performClick();
        ProfileViewTest.find(page.testPanel, "Done").performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().cancel();
    }

    /** One second of the service's timer, and of the main looper. */
    private static void tick(WorkoutService service) {
        // Runs one step of the service's tick task, then advances the looper one second so that
        // delayed UI updates for that tick run too.
        new ServiceTickTask(service, 1).run();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private String notificationTitle() {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // The service's notification is read by id 26002, and its title is checked against the
        // current phase.
        return shadowOf(shadowOf(manager).getNotification(26002)).getContentTitle().toString();
    }

    @Test
    public void dayOneRunsFromGetReadyThroughItsSetsToTheStoredResult() throws InterruptedException {
        FitnessTestTest.tapRow(activity, page.workoutPlanView.firstDayRow);
        assertEquals(MainPage.PageState.WORKOUT, page.getCurrentState());
        GetReadyLayout ready = page.readyLayout;
        WorkoutPanel panel = page.workoutPanel;
        int[] reps = panel.reps;
        // After a test of 10, day one's plan has five sets.
        assertEquals(5, reps.length);
        assertEquals(View.VISIBLE, ready.getVisibility());
        assertEquals("Start", ready.doneButton.getText().toString());
        assertEquals("01:00", ready.timerView.timeText.getText().toString());

        // Start launches the service, created as the system does; Pause holds the countdown, Continue resumes it
        ready.doneButton.performClick();
        // Start and then Pause at once, so the first tick below leaves 01:00 shown.
        ready.pauseButton.performClick();
        ServiceController<WorkoutService> controller = Robolectric.buildService(WorkoutService.class, shadowOf(activity).getNextStartedService()).create();
        WorkoutService service = controller.get();
        // With the service's own timer cancelled, only the tick calls advance the countdown.
        service.timer.cancel();
        tick(service);
        assertEquals("01:00", ready.timerView.timeText.getText().toString());
        ready.pauseButton.performClick();
        // After Continue, two ticks take the countdown from 01:00 to 00:58.
        tick(service);
        tick(service);
        assertEquals("00:58", ready.timerView.timeText.getText().toString());
        assertEquals("Get ready", notificationTitle());

        // the second press skips the countdown: the next tick ends it and the first set shows
        ready.doneButton.performClick();
        // The second press of the ready button skips the countdown: the next tick hides the ready
        // layout, and the counter starts at the first set's planned reps.
        tick(service);
        assertEquals(View.GONE, ready.getVisibility());
        assertEquals(reps[0], panel.counter.value);

        StringBuilder done = new StringBuilder();
        for (int set = 0; set < reps.length; set++) {
            // Odd sets get one extra click, so the result for sets 1 and 3 is one above plan. For
            // planned reps of 5 4 4 3 3, done would read 5 5 4 4 3, separated by spaces.
            for (int i = 0; i < set % 2; i++) panel.counter.performClick();
            done.append(set > 0 ? " " : "").append(reps[set] + set % 2);
            // Two ticks pass during the set before the action button ends it.
            tick(service);
            tick(service);
            panel.actionButton.performClick();
            if (set == reps.length - 1) {
                break;
            }
            // rest between sets, then the next set with its planned reps
            assertFalse(panel.inProgress);
            assertEquals(View.VISIBLE, panel.timerView.getVisibility());
            // The stored set number counts finished sets: after the first set it is 1.
            assertEquals(set + 1, prefs.getInt("state_workout_rep_num", 0));
            if (set == 0) {
                // the rest's time runs out: the timer's next tick ends it
                panel.timerView.setTime(0);
                for (int wait = 0; wait < 100 && !panel.inProgress; wait++) {
                    Thread.sleep(20);
                    ShadowLooper.idleMainLooper();
                }
            } else {
                // On the later rests, the action button skips straight to the next set.
                panel.actionButton.performClick();
            }
            assertTrue(panel.inProgress);
            assertEquals(reps[set + 1], panel.counter.value);
        }

        // last set: the day's result is the reps entered, every page shows it, the result dialog shows, the service ends
        assertEquals(done.toString(), WorkoutPrefs.getResultText(activity, profile, 1));
        assertFalse(WorkoutPrefs.isWorkoutRunning(activity));
        assertEquals(MainPage.PageState.WEEK, page.getCurrentState());
        assertEquals(done.toString(), page.workoutPlanView.firstDayRow.detailLabel.getText().toString());
        // The stats page counts one day done out of the week's three.
        assertEquals("1 of 3 days done", activity.mainLayout.navigator.mainPager.statsView.summary.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WorkoutResultDialog && dialog.isShowing());
        // The stop request is read only after the looper has run 1.5 seconds of posted work.
        // Destroying the controller then removes the notification.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(WorkoutService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        assertNull(shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(26002));

        // the next day opens on its own Get ready
        FitnessTestTest.tapRow(activity, page.workoutPlanView.secondDayRow);
        assertEquals(2, WorkoutPrefs.getWorkoutDay(activity));
        assertEquals(View.VISIBLE, ready.getVisibility());
        assertEquals("Start", ready.doneButton.getText().toString());
    }

    @Test
    public void daysStartInOrderAndOnlyWithinTheFreeWeeksAndBackInterrupts() {
        // day 2 can't start before day 1
        FitnessTestTest.tapRow(activity, page.workoutPlanView.secondDayRow);
        assertFalse(WorkoutPrefs.isWorkoutRunning(activity));
        assertEquals(MainPage.PageState.WEEK, page.getCurrentState());

        // back during day 1, confirmed, leaves no workout running
        FitnessTestTest.tapRow(activity, page.workoutPlanView.firstDayRow);
        assertTrue(WorkoutPrefs.isWorkoutRunning(activity));
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(WorkoutPrefs.isWorkoutRunning(activity));
        assertEquals(MainPage.PageState.WEEK, page.getCurrentState());

        // past the free weeks without a purchase the purchase dialog opens instead
        prefs.edit().putInt("FREE_WEEKS", 0).commit();
        FitnessTestTest.tapRow(activity, page.workoutPlanView.firstDayRow);
        assertFalse(WorkoutPrefs.isWorkoutRunning(activity));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PurchaseDialog);
    }
}
