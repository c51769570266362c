/*
 * Feeds synthetic accelerometer readings into JumpCounterService through Robolectric's shadow
 * sensor manager and reads back the jump count the service stores in WorkoutPrefs. setUp marks a
 * workout as started, registers a fake accelerometer, creates the service and sends 60 resting
 * samples. Each sample advances the shared time field, so timestamps keep rising across setup and
 * every later call.
 */
package app.pullups.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import prefs.WorkoutPrefs;

@RunWith(RobolectricTestRunner.class)
public class JumpCounterServiceTest {
    /**
     * Sensor timestamp in nanoseconds; samples() advances it and never resets it, so readings stay
     * in time order.
     */
    long time = 1_000_000_000L;
    Context context;
    ShadowSensorManager sensors;
    Sensor sensor;

    @Before
    public void startTheServiceDuringAWorkout() {
        context = RuntimeEnvironment.getApplication();
        // The workout flag is set before the service is created, and the first test expects jumps
        // in state_workout_value while state_test_value stays 0.
        WorkoutPrefs.putInt(1, context, "state_workout_started");
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is registered before create() so it already exists when the service starts.
        sensors.addSensor(sensor);
        Robolectric.buildService(JumpCounterService.class).create();
        samples(60, 9.81f); // standing still
    }

    /** n accelerometer samples at 50 Hz with the phone upright and the given vertical reading. */
    private void samples(int n, float z) {
        // 20,000,000 ns is 20 ms per sample, which is 50 Hz, so the 60 setup samples cover 1.2 s.
        for (int i = 0; i < n; i++, time += 20_000_000L) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                    .setTimestamp(time).setValues(new float[] {0f, 0f, z}).build());
        }
    }

    @Test
    public void countsTheJumpsOfAWorkoutSetFromAccelerometerSamples() {
        // Each jump is 8 samples (0.16 s) of push-off at 15.8, 15 samples (0.3 s) of
        // near-weightless flight, 5 samples (0.1 s) of landing at 29.8 and 30 samples (0.6 s) of
        // rest; three cycles must count 3.
        for (int jump = 0; jump < 3; jump++) {
            samples(8, 15.8f);  // push-off
            samples(15, 0.3f);  // flight
            samples(5, 29.8f);  // landing
            samples(30, 9.81f); // standing
        }
        assertEquals(3, WorkoutPrefs.getInt(0, context, "state_workout_value"));
        assertEquals(0, WorkoutPrefs.getInt(0, context, "state_test_value"));
    }

    @Test
    public void aBumpSecondsAfterAFallWithNoLandingIsNoJump() {
        // The fall lasts only 3 samples (60 ms) and is followed by 100 samples (2 s) at 9.0 with
        // no landing peak, so the later 15.8 bump must not complete a jump.
        samples(8, 15.8f);  // push-off
        samples(3, 0.3f);   // a short fall
        samples(100, 9.0f); // two seconds held still, no landing
        samples(3, 15.8f);  // a bump
        assertEquals(0, WorkoutPrefs.getInt(0, context, "state_workout_value"));
    }
}
