/*
 * Runs the timed fitness test on a working MainActivity, where a FitnessTestLayout button starts
 * TestTimerService and the service counts into state_test_value in real time, so the test sleeps
 * between steps. runTimer starts the timer, waits for a count of 2 and stops it. It checks the
 * count stays frozen, then advances the main looper so the layout stops the service and shows a
 * result dialog, and returns that dialog. One result is dismissed with the negative button, which
 * clears the count; the next is saved with the positive button, which adds it to the profile's
 * total reps.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.belritor.pullups.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.pullups.tracking.TestTimerService;
import model.ExerciseType;
import prefs.WorkoutPrefs;

@RunWith(RobolectricTestRunner.class)
public class FitnessTestLayoutTest {

    MainActivity activity;
    FitnessTestLayout layout;

    /** Starts the test, lets the service count two seconds, stops it and returns the save dialog with the count. */
    AlertDialog runTimer() throws InterruptedException {
        layout.actionButton.performClick();
        assertTrue(layout.running);
        assertEquals(TestTimerService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // The service is created by hand, since Robolectric only records the start request.
        ServiceController<TestTimerService> service = Robolectric.buildService(TestTimerService.class).create();
        // Waits at most 50 × 100 ms, about 5 s, for the count to reach 2.
        for (int i = 0; i < 50 && WorkoutPrefs.getInt(0, activity, "state_test_value") < 2; i++) Thread.sleep(100);
        layout.actionButton.performClick();
        assertFalse(layout.running);
        assertTrue(TestTimerService.paused);
        // 200 ms lets any tick in progress finish; after 1100 ms more the count must be unchanged,
        // which shows the pause holds.
        Thread.sleep(200);
        int value = WorkoutPrefs.getInt(0, activity, "state_test_value");
        assertTrue(value >= 2);
        Thread.sleep(1100);
        assertEquals(value, WorkoutPrefs.getInt(0, activity, "state_test_value"));
        // Advancing the main looper clock by 1.6 s runs the layout's delayed service stop and the
        // result dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(TestTimerService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(TestTimerService.running);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Total pull-ups " + value, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void timedTestCountsThenClearsOrSaves() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Continue is pressed first so the main flow is past the profile view before the layout is
        // built.
        activity.mainLayout.navigator.mainPager.mainView.profileView.continueButton.performClick();
        layout = new FitnessTestLayout(800, activity);

        // The negative button resets the count to 0 and the action button back to Start.
        runTimer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, WorkoutPrefs.getInt(-1, activity, "state_test_value"));
        assertEquals("Start", layout.actionButton.getText().toString());

        // The positive button adds the count, at least 2, to the total reps and also resets the
        // count.
        runTimer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int saved = WorkoutPrefs.getTotalReps(activity, WorkoutPrefs.loadProfile(activity, ExerciseType.PULLUPS));
        assertTrue(saved >= 2);
        assertEquals(0, WorkoutPrefs.getInt(-1, activity, "state_test_value"));
    }
}
