/*
 * Checks ReminderScheduler. nextAlarm takes a calendar, a day bit mask, minutes since midnight and
 * a skip-today flag. It returns the epoch millis of the first chosen day after now at that time,
 * or -1 when no day is chosen. schedule, cancel and reschedule place and remove the alarm that
 * targets ReminderReceiver, based on the preferences.
 */
package reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderSchedulerTest {
    /**
     * Maps Calendar day constants (SUNDAY = 1 to SATURDAY = 7) to bits 0 to 6. So 0x7f selects all
     * seven days.
     */
    private static int bit(int day) {
        return 1 << (day - 1);
    }

    private static long at(int day, int hour) {
        // clear() zeroes every field, including seconds and millis, so two results built by at()
        // compare exactly. The time is in the default time zone.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.DECEMBER, day, hour, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void nextAlarmIsTheFirstChosenDayAfterNowAtTheChosenTime() {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(at(16, 19)); // Wednesday 19:00
        int days = bit(Calendar.MONDAY) | bit(Calendar.WEDNESDAY);
        // Now is the 16th at 19:00, a Wednesday, with Monday and Wednesday chosen. At 20:00, today
        // is still ahead, so the alarm is the 16th. At 18:00, today has passed, so the next
        // Monday, the 21st, is used. The skip flag forces Monday even for 20:00. With only
        // Wednesday chosen, 18:00 goes a week on, to the 23rd.
        assertEquals(at(16, 20), ReminderScheduler.nextAlarm(now, days, 20 * 60, false));
        assertEquals(at(21, 18), ReminderScheduler.nextAlarm(now, days, 18 * 60, false));
        assertEquals(at(21, 20), ReminderScheduler.nextAlarm(now, days, 20 * 60, true));
        assertEquals(at(23, 18), ReminderScheduler.nextAlarm(now, bit(Calendar.WEDNESDAY), 18 * 60, false));
        assertEquals(-1, ReminderScheduler.nextAlarm(now, 0, 18 * 60, false));
    }

    @Test
    public void scheduleSetsTheReceiverAlarmAndCancelOrNoDaysRemoveIt() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("powerups_pullups_prefs", 0).edit()
                .putInt(ReminderScheduler.KEY_DAYS, 0x7f).putInt(ReminderScheduler.KEY_TIME, 7 * 60)
                .putInt(ReminderScheduler.KEY_PROFILE, 1003).commit();
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        long now = System.currentTimeMillis();
        ReminderScheduler.schedule(context);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Every day is chosen but today is skipped: tomorrow at 07:00.
        assertTrue(alarm.getTriggerAtMs() - now > 0 && alarm.getTriggerAtMs() - now <= 48 * 3600000L);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, next.get(Calendar.HOUR_OF_DAY));
        // The alarm's PendingIntent targets ReminderReceiver and carries the chosen profile as the
        // PROFILE extra.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals(1003, intent.getIntExtra("PROFILE", 0));

        ReminderScheduler.cancel(context);
        assertNull(alarms.peekNextScheduledAlarm());
        // Trained today is remembered: rescheduling still skips today.
        ReminderScheduler.reschedule(context);
        assertEquals(alarm.getTriggerAtMs(), alarms.peekNextScheduledAlarm().getTriggerAtMs());
        // With no days chosen, reschedule leaves no alarm at all, matching nextAlarm's -1.
        context.getSharedPreferences("powerups_pullups_prefs", 0).edit().putInt(ReminderScheduler.KEY_DAYS, 0).commit();
        ReminderScheduler.reschedule(context);
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
