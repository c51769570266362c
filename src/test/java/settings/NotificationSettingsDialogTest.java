package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;

import com.belritor.pullups.main.MainActivity;

import java.util.Calendar;

import model.ExerciseType;
import model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import prefs.WorkoutPrefs;
import reminders.ReminderReceiver;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsDialogTest {
    @Test
    public void choosingADaySchedulesTheReminderThatOpensTheProfile() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mainLayout.navigator.mainPager.mainView.profileView.actionButton.performClick();
        UserProfile profile = WorkoutPrefs.loadProfile(activity, ExerciseType.PULLUPS);
        NotificationSettingsDialog page = activity.mainLayout.navigator.mainPager.goalView;

        page.rows.get(0).performClick(); // Monday
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(Calendar.MONDAY, next.get(Calendar.DAY_OF_WEEK));
        assertEquals(18, next.get(Calendar.HOUR_OF_DAY));
        assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() <= 8 * 86400000L);
        assertTrue(page.status.getText().toString().startsWith("Next reminder: "));
        // Without the exact-alarm permission the page offers its settings screen.
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", shadowOf(activity).getNextStartedActivity().getAction());

        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(ReminderReceiver.NOTIFICATION_ID);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(MainActivity.class, open).setup();
        assertEquals(profile.id, WorkoutPrefs.getInt(0, activity, "state_selected_profile"));
    }

    @Test
    public void withNotificationsOffTheDayOffersTheAppNotificationSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        activity.mainLayout.navigator.mainPager.goalView.rows.get(2).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
