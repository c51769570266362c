package app.pullups.tracking;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.media.AudioFocusRequest;

public final class ChannelFactory {

    /** High-importance channel for the jump-counter notification. */
    public static NotificationChannel createJumpCounterChannel() {
        // The id and the visible name are the same string. The id must match the builders and
        // lookups in this package.
        return new NotificationChannel("100 Pull-Ups Jump Counter", "100 Pull-Ups Jump Counter",
                NotificationManager.IMPORTANCE_HIGH);
    }

    /** Looks up the reminders notification channel by id. */
    public static NotificationChannel getReminderChannel(NotificationManager manager) {
        // Returns null until the channel has been created, which callers use to decide whether to
        // create it.
        return manager.getNotificationChannel("100 Pull-Ups Reminders");
    }

    /** Creates the gms availability channel with the given name. */
    public static NotificationChannel createAvailabilityChannel(String name) {
        // Only the display name varies; the id is fixed so it matches getAvailabilityChannel.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    /** Base AudioFocusRequest.Builder. */
    public static AudioFocusRequest.Builder createAudioFocusBuilder(int usage) {
        return new AudioFocusRequest.Builder(usage);
    }

    public static void noop() {
    }

    /** Disables the badge on the given channel. */
    public static void disableBadge(NotificationChannel channel) {
        // Channel settings like this take effect only if applied before createNotificationChannel
        // registers the channel.
        channel.setShowBadge(false);
    }

    /** Sets the requires-storage-not-low constraint on a JobInfo builder. */
    public static void setStorageNotLow(JobInfo.Builder builder, boolean value) {
        builder.setRequiresStorageNotLow(value);
    }
    /** High-importance channel for the test timer notification. */
    public static NotificationChannel createTestTimerChannel() {
        // The id and name must stay equal to the strings used by newTestTimerBuilder and
        // getTestTimerChannel.
        return new NotificationChannel("100 Pull-Ups Test Timer", "100 Pull-Ups Test Timer",
                NotificationManager.IMPORTANCE_HIGH);
    }
}
