package app.pullups.tracking;

import android.app.Notification;

/**
 * Foreground start of the workout service on API 29 and later.
 */
public final class WorkoutForeground {

    public static void start(WorkoutService service, Notification notification) {
        // Type 2: the media playback type the manifest declares for the service.
        service.startForeground(26002, notification, 2);
    }
}
