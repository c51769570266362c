package app.pullups.tracking;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;

import com.google.android.gms.internal.ads.vc1;

public final class NotificationChannelUtils {

    /** Builder bound to the reminders notification channel. */
    public static Notification.Builder newReminderBuilder(Context context) {
        // The channel must already exist on API 26+, or notifications from this builder are not
        // shown.
        return new Notification.Builder(context, "100 Pull-Ups Reminders");
    }

    /** Looks up the workout notification channel by id. */
    public static NotificationChannel getWorkoutChannel(NotificationManager manager) {
        // Returns null until the workout channel has been created.
        return manager.getNotificationChannel("100 Pull-Ups Workout Timer");
    }

    /** Points the builder at the Jump Counter channel. */
    public static void setJumpCounterChannel(Notification.Builder builder) {
        // Repeated in buildNotification so that each rebuilt notification stays on this channel.
        builder.setChannelId("100 Pull-Ups Jump Counter");
    }

    /** Registers the given ads receiver as not exported. */
    public static void registerStateReceiver(Context context, vc1 receiver, IntentFilter filter) {
        // Not exported: only this app and the system can deliver to the receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /** Sets the configuration's color mode. */
    public static void setColorMode(Configuration config, int mode) {
        // colorMode packs both wide-gamut and HDR bits, so this assignment replaces both at once.
        config.colorMode = mode;
    }

    /** Looks up the offline notification channel. */
    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        // The id must match createOfflineChannel's.
        return manager.getNotificationChannel("offline_notification_channel");
    }

    /** Points the builder at the Test Timer channel. */
    public static void setTestTimerChannel(Notification.Builder builder) {
        // Called on every rebuild so the id stays consistent with createTestTimerChannel.
        builder.setChannelId("100 Pull-Ups Test Timer");
    }

    /** Looks up the availability notification channel. */
    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        // The id must match createAvailabilityChannel's.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }
}
