/*
 * Drives WorkoutService tick by tick through a two-set pull-up day by calling its static
 * advanceWorkout directly. The service's own timer is cancelled, so only the test advances the
 * workout. The state helper joins the rest flag, set index, countdown value and recorded work into
 * one string such as "1/1/0/5", so each tick's whole outcome is checked with a single comparison.
 * Vibration, the ongoing notification and the final completion record are checked along the way.
 */
package app.pullups.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

import model.ExerciseType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import prefs.WorkoutPrefs;

@RunWith(RobolectricTestRunner.class)
public class WorkoutServiceTest {

    /**
     * Format is rest/rep/value/actual work; a missing key reads as 0 or "", so an untouched
     * preference still yields a comparable string.
     */
    private static String state(SharedPreferences p) {
        return p.getInt("service_is_rest", 0) + "/" + p.getInt("state_workout_rep_num", 0) + "/"
                + p.getInt("state_workout_value", 0) + "/" + p.getString("state_workout_actual_work", "");
    }

    @Test
    public void setsCountDownIntoRestsAndTheLastSetCompletesTheDay() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("powerups_pullups_prefs", 0);
        WorkoutPrefs.putInt(ExerciseType.PULLUPS.getId(), context, "state_selected_profile");
        model.UserProfile profile = WorkoutPrefs.loadProfile(context, ExerciseType.PULLUPS);
        WorkoutPrefs.setSetReps(context, profile, 2, "5 1");
        WorkoutPrefs.setSetDuration(context, profile, 2, 1);
        WorkoutPrefs.putInt(2, context, "state_workout_day");
        // The first set's countdown starts at 5.
        WorkoutPrefs.putInt(5, context, "state_workout_value");
        // paused: a tick changes nothing (also the service's own first tick)
        WorkoutPrefs.putInt(1, context, "service_is_paused");
        WorkoutService service = Robolectric.buildService(WorkoutService.class).create().get();
        // create() starts the service's timer; cancelling it at once keeps every tick under the
        // test's control.
        service.timer.cancel();
        WorkoutService.advanceWorkout(service);
        assertEquals("0/0/5/", state(prefs));
        WorkoutPrefs.putInt(0, context, "service_is_paused");

        // 4 seconds before a set's end the phone vibrates (then beeps)
        WorkoutService.advanceWorkout(service);
        ShadowLooper.idleMainLooper();
        // The tick after unpausing takes the value from 5 down, unasserted, and triggers a 300 ms
        // vibration.
        assertEquals(300, shadowOf(context.getSystemService(Vibrator.class)).getMilliseconds());
        // Trace: the first set counts 3 to 0, the next tick enters rest with rep 1 and records "5"
        // as work done, rest counts 1 to 0, then the second set counts 1 to 0.
        String[] expected = {"0/0/3/", "0/0/2/", "0/0/1/", "0/0/0/", "1/1/1/5", "1/1/0/5", "0/1/1/5", "0/1/0/5"};
        for (String step : expected) {
            WorkoutService.advanceWorkout(service);
            assertEquals(step, state(prefs));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // While the workout runs, the ongoing notification shows the total title.
        assertEquals("Total pull-ups", shadowOf(shadowOf(manager).getNotification(26002)).getContentTitle());

        // the tick after the last set's zero records it and ends the day's ticks
        service.timer = new java.util.Timer();
        WorkoutService.advanceWorkout(service);
        // Both sets' work, "5 1", is recorded as the day's actual work.
        assertEquals("5 1", prefs.getString("state_workout_actual_work", ""));
        assertEquals(1, prefs.getInt("service_workout_complete", 0));
        assertNull(service.timer);
        assertEquals("Workout complete", shadowOf(shadowOf(manager).getNotification(26002)).getContentText());
        service.onDestroy();
    }
}
