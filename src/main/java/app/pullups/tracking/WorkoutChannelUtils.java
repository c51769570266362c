package app.pullups.tracking;

import android.app.Notification;

public final class WorkoutChannelUtils {

    /** Points the builder at the Workout channel. */
    public static void applyWorkoutChannel(Notification.Builder builder) {
        // The id must equal createWorkoutChannel's, or notifications from this builder are not
        // shown on API 26+.
        builder.setChannelId("100 Pull-Ups Workout Timer");
    }
}
