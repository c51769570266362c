package app.pullups.tracking;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.content.Intent;

import com.belritor.pullups.main.MainActivity;

public final class ServiceNotifications {

    /** Channel for the AdMob offline notifications. */
    public static NotificationChannel createOfflineChannel(int importance) {
        // This id must match the one getOfflineChannel looks up, or the lookup never finds the
        // channel.
        return new NotificationChannel(
                "offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    /** Sets the requires-battery-not-low constraint on a JobInfo builder. */
    public static void setBatteryNotLow(JobInfo.Builder builder, boolean value) {
        builder.setRequiresBatteryNotLow(value);
    }

    /** Starts a foreground service from the main activity. */
    public static void launchForegroundService(MainActivity host, Intent intent) {
        // A service started this way must call startForeground soon after it starts, or the system
        // stops the app.
        host.startForegroundService(intent);
    }
}
