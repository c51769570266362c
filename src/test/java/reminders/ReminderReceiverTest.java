/*
 * Checks the reminder alarm's receiver end to end. Reminder days and the profile are seeded, and a
 * matching user profile is saved. Then onReceive is called directly. The asserts show that it
 * creates the notification channel, posts a notification on it, and schedules the next alarm. The
 * notification's content intent, replayed into MainActivity, makes the activity select profile
 * 1001.
 */
package reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belritor.pullups.main.MainActivity;

import java.util.List;

import data.ProfileLoader;
import model.ExerciseType;
import model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.WorkoutPrefs;

@RunWith(RobolectricTestRunner.class)
public class ReminderReceiverTest {
    @Test
    public void alarmPostsReminderThatOpensTheProfileAndSetsTheNextAlarm() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("powerups_pullups_prefs", 0).edit()
                .putInt(ReminderScheduler.KEY_DAYS, 1 << 2).putInt(ReminderScheduler.KEY_PROFILE, 1001).commit();
        // Profile 1001 is saved so that it exists when the notification is opened in MainActivity.
        ProfileLoader.saveProfiles(context, ExerciseType.PULLUPS, List.of(new UserProfile(1001, 40, "b", "", "", false)));
        NotificationManager manager = context.getSystemService(NotificationManager.class);

        new ReminderReceiver().onReceive(context, new Intent().putExtra("APP", 3).putExtra("PROFILE", 1001));

        assertNotNull(manager.getNotificationChannel("100 Pull-Ups Reminders"));
        Notification notification = shadowOf(manager).getNotification(ReminderReceiver.NOTIFICATION_ID);
        assertEquals("100 Pull-Ups Reminders", notification.getChannelId());
        // The saved intent is the one the notification's PendingIntent would deliver, so launching
        // MainActivity with it acts like a tap on the notification.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(MainActivity.class, open).setup();
        assertEquals(1001, WorkoutPrefs.getInt(0, context, "state_selected_profile"));
        assertNotNull(shadowOf(context.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }
}
