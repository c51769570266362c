/*
 * Runs once per timer period for either the test timer or the workout service, chosen by kind: 0
 * counts test seconds, and any other value advances the workout. Both handlers are synchronized on
 * the task, so ticks of one task never overlap.
 */
package app.pullups.tracking;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import java.util.TimerTask;

import prefs.WorkoutPrefs;

/** Timer ticks for the test timer and workout services. */
public final class ServiceTickTask extends TimerTask {

    public final int kind;
    public final Service service;

    public ServiceTickTask(Service service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    /** TestTimerService timer tick: increment the test counter while not paused. */
    private synchronized void tickTestCounter() {
        if (TestTimerService.paused) return;

        TestTimerService host = (TestTimerService) service;
        String storageKey = "state_test_value";
        int value = host.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE)
                .getInt(storageKey, 0) + 1;
        WorkoutPrefs.putInt(value, host, storageKey);
        // paused is read again after the write, so a pause that lands in between does not repost
        // the notification. 26001 matches the test timer's foreground id.
        if (!TestTimerService.paused) {
            NotificationManager nm = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(26001, host.buildNotification());
        }
    }

    /** WorkoutService timer tick. */
    private synchronized void tickWorkoutCounter() {
        if (WorkoutService.notificationSuppressed) return;
        WorkoutService.advanceWorkout((WorkoutService) service);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> tickTestCounter();
            default -> tickWorkoutCounter();
        }
    }
}
