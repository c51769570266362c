package androidx.lifecycle;

import android.app.Notification;

import app.pullups.tracking.WorkoutService;

/**
 * Foreground start of the workout service on API 29 and later.
 */
public final class v_2 {

    public static void i(WorkoutService service, Notification notification) {
        // Type 2: the media playback type the manifest declares for the service.
        service.startForeground(26002, notification, 2);
    }
}
