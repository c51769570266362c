package app.pullups.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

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
    long time = 1_000_000_000L;

    /** n accelerometer samples at 50 Hz with the phone upright and the given vertical reading. */
    private void samples(ShadowSensorManager sensors, Sensor sensor, int n, float z) {
        for (int i = 0; i < n; i++, time += 20_000_000L) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                    .setTimestamp(time).setValues(new float[] {0f, 0f, z}).build());
        }
    }

    @Test
    public void countsTheJumpsOfAWorkoutSetFromAccelerometerSamples() {
        Context context = RuntimeEnvironment.getApplication();
        WorkoutPrefs.putInt(1, context, "state_workout_started");
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(sensor);
        Robolectric.buildService(JumpCounterService.class).create();

        samples(sensors, sensor, 60, 9.81f); // standing still
        for (int jump = 0; jump < 3; jump++) {
            samples(sensors, sensor, 8, 15.8f);  // push-off
            samples(sensors, sensor, 15, 0.3f);  // flight
            samples(sensors, sensor, 5, 29.8f);  // landing
            samples(sensors, sensor, 30, 9.81f); // standing
        }
        assertEquals(3, WorkoutPrefs.getInt(0, context, "state_workout_value"));
        assertEquals(0, WorkoutPrefs.getInt(0, context, "state_test_value"));
    }
}
