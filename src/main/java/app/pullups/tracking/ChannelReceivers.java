package app.pullups.tracking;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.google.android.gms.internal.ads.dg;
import com.google.android.gms.internal.ads.qh;

public final class ChannelReceivers {

    /** Builder bound to the workout notification channel. */
    public static Notification.Builder newWorkoutBuilder(WorkoutService owner) {
        // The id must match createWorkoutChannel's id.
        return new Notification.Builder(owner, "100 Pull-Ups Workout Timer");
    }

    /** Creates the reminders notification channel. */
    public static NotificationChannel createReminderChannel() {
        // The id must match newReminderBuilder, setReminderChannel and getReminderChannel.
        return new NotificationChannel("100 Pull-Ups Reminders", "100 Pull-Ups Reminders",
                NotificationManager.IMPORTANCE_HIGH);
    }

    /** Looks up the jump-counter notification channel by id. */
    public static NotificationChannel getJumpCounterChannel(NotificationManager manager) {
        // Returns null when the channel has not been created yet. JumpCounterService creates it in
        // that case.
        return manager.getNotificationChannel("100 Pull-Ups Jump Counter");
    }

    /** Registers the billing library broadcast receiver. */
    public static void registerBillingReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Only senders holding this permission can deliver to the receiver. A null scheduler means
        // onReceive runs on the main thread.
        context.registerReceiver(receiver, filter,
                "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    /** Registers the ad state broadcast receiver. */
    public static void registerAdReceiver(Context context, dg adReceiver, IntentFilter filter) {
        // Not exported, so broadcasts from other apps are not delivered.
        context.registerReceiver(adReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /** Registers the second ad state broadcast receiver. */
    public static void registerSecondAdReceiver(Context context, qh secondAdReceiver, IntentFilter filter) {
        // Same not-exported registration as registerAdReceiver, but for the second receiver type.
        context.registerReceiver(secondAdReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /** Looks up the test timer notification channel by id. */
    public static NotificationChannel getTestTimerChannel(NotificationManager manager) {
        // A null result means TestTimerService must create the channel before posting.
        return manager.getNotificationChannel("100 Pull-Ups Test Timer");
    }
}
