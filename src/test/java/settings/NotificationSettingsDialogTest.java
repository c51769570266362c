/*
 * Checks the reminder settings page that the main pager exposes as goalView. Clicking a day row
 * schedules the reminder alarm and updates the status line. It also shows a dialog whose positive
 * button opens the settings screen for whatever blocks the reminder. Without the exact-alarm
 * permission that is the exact-alarm settings screen. With notifications off it is the app's
 * notification settings.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;

import com.belritor.pullups.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsDialogTest {
    @Test
    public void choosingADaySchedulesTheReminderAndOffersTheExactAlarmSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationSettingsDialog page = activity.mainLayout.navigator.mainPager.goalView;

        page.rows.get(0).performClick(); // Monday
        // A single chosen day is enough for an alarm to be placed at once.
        assertNotNull(shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        assertTrue(page.status.getText().toString().startsWith("Next reminder: "));
        // Without the exact-alarm permission the page offers its settings screen.
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's effect is posted, so the looper is idled before the started activity
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withNotificationsOffTheDayOffersTheAppNotificationSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Notifications are turned off before the click, so the dialog offers notification
        // settings rather than exact-alarm settings.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        activity.mainLayout.navigator.mainPager.goalView.rows.get(2).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so the posted click work starts the settings activity before the
        // check.
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
