package app.pullups.tracking;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import billing.AudioSupport;

import listeners.ListenerReceiver;

public final class NotificationBuilders {

    /** Builder bound to the jump-counter notification channel. */
    public static Notification.Builder newJumpCounterBuilder(JumpCounterService owner) {
        // The channel id must equal the one in createJumpCounterChannel. On API 26+ a notification
        // posted to a missing channel is not shown.
        return new Notification.Builder(owner, "100 Pull-Ups Jump Counter");
    }

    /** Builder bound to the test timer notification channel. */
    public static Notification.Builder newTestTimerBuilder(TestTimerService owner) {
        // The id must match createTestTimerChannel, which TestTimerService creates before using
        // this builder.
        return new Notification.Builder(owner, "100 Pull-Ups Test Timer");
    }

    /** Creates the high-importance workout notification channel. */
    public static NotificationChannel createWorkoutChannel() {
        // The id is shared with newWorkoutBuilder, applyWorkoutChannel and getWorkoutChannel, so
        // changing it means changing all four.
        return new NotificationChannel("100 Pull-Ups Workout Timer", "100 Pull-Ups Workout Timer",
                NotificationManager.IMPORTANCE_HIGH);
    }

    /** Reads the current sticky broadcast for the filter (no receiver is registered). */
    public static Intent registerStateReceiver(Context context, IntentFilter filter) {
        // A null receiver registers nothing. The call only returns the last sticky broadcast
        // matching the filter, or null if there is none.
        return context.registerReceiver(null/*receiver*/, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /** Points the builder at the Reminders channel. */
    public static void setReminderChannel(Notification.Builder builder) {
        // Used with builders created without a channel id, so the Reminders channel must already
        // exist.
        builder.setChannelId("100 Pull-Ups Reminders");
    }

    /** Registers a dynamic broadcast receiver with explicit export flags. */
    public static void registerReceiverWithFlags(Context context, AudioSupport receiver, IntentFilter filter, int flags) {
        // The flags are passed through as given, so the caller decides whether other apps can
        // reach this receiver.
        context.registerReceiver(receiver, filter, flags);
    }

    /** Registers a listener broadcast receiver as not exported. */
    public static void registerListenerReceiver(Context context, ListenerReceiver receiver, IntentFilter filter) {
        // Not exported: only this app and the system can deliver broadcasts to the receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
