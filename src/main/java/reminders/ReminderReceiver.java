/*
 * Runs when the reminder alarm fires. It makes sure the reminder channel exists, posts a
 * notification that opens the main screen with the alarm's app and profile ids, and then sets the
 * next alarm, since each alarm fires only once.
 */
package reminders;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.pullups.tracking.ChannelFactory;
import app.pullups.tracking.ChannelReceivers;
import app.pullups.tracking.NotificationChannelUtils;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

/** The reminder alarm: posts the notification that opens the alarm's profile, then sets the next alarm. */
public final class ReminderReceiver extends BroadcastReceiver {
    public static final int NOTIFICATION_ID = 4100;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder channel is created only when it does not exist yet.
        if (ChannelFactory.getReminderChannel(manager) == null) {
            manager.createNotificationChannel(ChannelReceivers.createReminderChannel());
        }
        Intent open = new Intent(context, MainActivity.class);
        // CLEAR_TOP brings an existing main activity forward instead of stacking another; NEW_TASK
        // lets the activity start from a receiver context.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        open.putExtra("REMINDER", 1);
        // Ids missing from the alarm intent are passed on as 0.
        open.putExtra("APP", intent.getIntExtra("APP", 0));
        open.putExtra("PROFILE", intent.getIntExtra("PROFILE", 0));
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = NotificationChannelUtils.newReminderBuilder(context)
                .setSmallIcon(R.mipmap.small_notification_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // The id is fixed, so a new reminder replaces one still shown.
        manager.notify(NOTIFICATION_ID, notification);
        ReminderScheduler.reschedule(context);
    }
}
