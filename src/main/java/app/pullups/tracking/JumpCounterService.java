/*
 * Runs a foreground service that counts jumps from the accelerometer. onCreate reads the
 * sensitivity preference, configures the static JumpDetector and registers this service as the
 * sensor listener, then builds an ongoing notification and enters the foreground. Each
 * accelerometer sample goes to the detector. When the detector reports a jump, onSensorChanged
 * adds one to the stored workout or test counter and reposts the notification through
 * buildNotification. It also posts a CounterUpdate to the main thread when the activity wants a
 * refresh, and beeps when the planned jump count is reached.
 */
package app.pullups.tracking;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import app.player.AudioCompat;

import counter.CounterUpdate;

import prefs.WorkoutPrefs;

import common.ScreenMetrics;

public class JumpCounterService extends Service implements SensorEventListener {

    /**
     * True from onCreate until onDestroy.
     */
    public static boolean running = false;
    
    /**
     * Static, and replaced by a freshly configured instance on each onCreate; its service field
     * points back to this service.
     */
    public static JumpDetector detector;

    public SensorManager sensorManager;
    public Sensor accelerometer;
    /**
     * Bound to the main looper so that CounterUpdate runs on the UI thread.
     */
    public Handler handler; // ✅ Handler principal para UI

    public Notification.Builder notificationBuilder;

    /**
     * Stopping the service leads to onDestroy, which unregisters the sensor and clears running.
     */
    public static void stop(MainActivity activity){
        Intent intent = new Intent(activity, JumpCounterService.class);
        activity.stopService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
        running = true;
        
        // ✅ Inicializar Handler no Main Thread
        handler = new Handler(Looper.getMainLooper());

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // The default of 75 gives configure a high threshold of (int)(20 - 15 + 1) = 6 and a low
        // threshold of -6. Higher percentages lower the thresholds, so smaller accelerations count
        // as jumps.
        int sensitivity = getSharedPreferences("powerups_pullups_prefs", MODE_PRIVATE).getInt("jumps_sensitivity", 75);
        detector = new JumpDetector();
        detector.configure(sensitivity);
        detector.service = this;

        // The detector's 50-sample gravity window and 10-sample smoothing are counted in samples,
        // so the rate chosen here sets how much time they span.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        // Tapping the notification opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Before Android O there are no channels, so alert-once and priority are set on the
        // builder itself. From O on, the high-importance channel takes that role and is created
        // only if it is missing.
        if(sdkVersion < Build.VERSION_CODES.O){
            notificationBuilder = new Notification.Builder(this);
            notificationBuilder
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.transparent)
                    .setPriority(Notification.PRIORITY_HIGH);
        }else{
            NotificationChannel jumpCounterChannel = ChannelReceivers.getJumpCounterChannel(mNotificationManager);
            if(jumpCounterChannel == null) {
                jumpCounterChannel = ChannelFactory.createJumpCounterChannel();
                mNotificationManager.createNotificationChannel(jumpCounterChannel);
            }

            notificationBuilder = NotificationBuilders.newJumpCounterBuilder(this);
            NotificationChannelUtils.setJumpCounterChannel(notificationBuilder);
            notificationBuilder
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.transparent);
        }

        // ✅ Android 10+ usa o AudioCompat; versões antigas chamam startForeground diretamente
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Below Android 10 the service calls startForeground with id 26003, the same id
            // onSensorChanged notifies with, so each jump replaces this notification.
            AudioCompat.startJumpCounterForeground(this, buildNotification());
        } else {
            startForeground(26003, buildNotification());
        }
    }

    public Notification buildNotification(){

        boolean testRunning = WorkoutPrefs.isTestRunning(this);
        // Shows the test counter while a test runs and the workout counter otherwise.
        int count = testRunning ? getSharedPreferences("powerups_pullups_prefs", MODE_PRIVATE).getInt("state_test_value", 0) : getSharedPreferences("powerups_pullups_prefs", MODE_PRIVATE).getInt("state_workout_value", 0);
        String title = getString(R.string.jump_counter);
        String msg = String.valueOf(count);
        notificationBuilder
                .setContentTitle(title)
                .setContentText(msg);


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelUtils.setJumpCounterChannel(notificationBuilder);
        }

        Notification noti = notificationBuilder.build();

        // Alert-once keeps the per-jump reposts from sounding again, and no-clear keeps clear-all
        // from removing the notification.
        noti.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        noti.flags |= Notification.FLAG_NO_CLEAR;

        return noti;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so no binder is offered.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true removes the notification along with the foreground state.
        stopForeground(true);
        // Stops further samples; the static detector stays as it is until the next onCreate
        // replaces it.
        sensorManager.unregisterListener(this);
        
        running = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // ✅ Processar em tempo real
            if (detector.processSample(event.timestamp, event.values[0], event.values[1], event.values[2])) {
                // This is the same instance, since onCreate sets detector.service to this.
                JumpCounterService service = detector.service;

                // ✅ SALTO DETECTADO - Incrementar o contador do modo atual
                boolean workoutMode = WorkoutPrefs.isWorkoutRunning(service);
                // The counter is read, incremented and written back through preferences, so it
                // continues from whatever value the workout or test already stored.
                int count;
                if (workoutMode) {
                    count = service.getSharedPreferences("powerups_pullups_prefs", MODE_PRIVATE).getInt("state_workout_value", 0) + 1;
                    WorkoutPrefs.putInt(count, service, "state_workout_value");
                } else {
                    count = service.getSharedPreferences("powerups_pullups_prefs", MODE_PRIVATE).getInt("state_test_value", 0) + 1;
                    WorkoutPrefs.putInt(count, service, "state_test_value");
                }

                // ✅ Atualizar NOTIFICAÇÃO
                ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(26003, service.buildNotification());

                // ✅ UI Update via Handler
                Handler uiHandler = service.handler;
                // The screen is only refreshed while MainActivity is resumed and has a refresh
                // pending; otherwise only preferences and the notification change.
                if (MainActivity.isResumed && MainActivity.isPendingRefresh) {
                    uiHandler.post(new CounterUpdate(count, workoutMode));
                }

                // ✅ BEEP nos saltos planeados
                if (workoutMode && service.getSharedPreferences("powerups_pullups_prefs", MODE_PRIVATE).getInt("jumps_planned", 0) == count) {
                    // The equality test means the beep fires once, on the jump that reaches the
                    // planned count. With jumps_planned at its default of 0 it never fires,
                    // because count is at least 1 here.
                    ScreenMetrics.vibrate(service);
                    ScreenMetrics.playSound(service, "beep_jumps.mp3");
                }
            }
        }
    }

    /**
     * Accuracy changes are ignored; the detector works on the raw values only.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    
    }

}
