package app.pullups.tracking;

import android.app.Notification;
import android.content.pm.ServiceInfo;

/**
 * Foreground start of the workout service on API 29 and later.
 */
public final class WorkoutForeground {

    public static void start(WorkoutService service, Notification notification) {
        // The media playback type is the one the manifest declares for the service.
        service.startForeground(26002, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
