/*
 * Computes the next reminder time from stored weekday bits, a minute of the day and whether the
 * user already trained today, then sets or removes one alarm for ReminderReceiver. schedule marks
 * today as trained before rescheduling; reschedule also runs after each alarm and each settings
 * change. All calls share one pending intent, so a new alarm replaces the old one.
 */
package reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

import model.ExerciseType;
import model.UserProfile;
import prefs.WorkoutPrefs;

/** The reminder alarm at the next chosen day ("reminder_days", bit d-1 for Calendar day d) and "reminder_time" (minutes). */
public final class ReminderScheduler {
    public static final String KEY_DAYS = "reminder_days";
    public static final String KEY_TIME = "reminder_time";
    public static final String KEY_PROFILE = "reminder_profile";
    /**
     * Holds the dayStamp of the last day a test or workout started.
     */
    public static final String KEY_TRAINED = "reminder_trained_day";
    public static final int DEFAULT_TIME = 18 * 60;

    private ReminderScheduler() {
    }

    /** A test or workout was started: no more reminder today. */
    public static void schedule(Context context) {
        WorkoutPrefs.putInt(dayStamp(Calendar.getInstance()), context, KEY_TRAINED);
        reschedule(context);
    }

    /** Sets the alarm at the next chosen time after now (not today once trained today), or removes it. */
    public static void reschedule(Context context) {
        // The selected profile id is remembered, so the alarm keeps carrying the last one while
        // none is selected. If none was ever stored, it carries 0.
        UserProfile profile = WorkoutPrefs.loadProfile(context, ExerciseType.PULLUPS);
        if (profile != null) {
            WorkoutPrefs.putInt(profile.id, context, KEY_PROFILE);
        }
        AlarmManager manager = alarmManager(context);
        PendingIntent operation = alarmIntent(context, WorkoutPrefs.getInt(0, context, KEY_PROFILE));
        long time = nextAlarm(context);
        if (time < 0) {
            manager.cancel(operation);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || manager.canScheduleExactAlarms()) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, operation);
        } else {
            // without the exact-alarm permission the reminder may come a little later
            manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, operation);
        }
    }

    public static void cancel(Context context) {
        // Extras play no part in matching pending intents, so this cancels the alarm whatever
        // profile id it was set with.
        alarmManager(context).cancel(alarmIntent(context, 0));
    }

    /** The first chosen day at minuteOfDay after now (after now's day with skipToday), or -1 without a chosen day. */
    public static long nextAlarm(Calendar now, int days, int minuteOfDay, boolean skipToday) {
        // The low seven bits are the seven Calendar days; with none set, reminders are off.
        if ((days & 0x7f) == 0) {
            return -1;
        }
        // Offsets 0 to 7 cover a week plus the same weekday again, for when today is chosen but
        // its time has passed. Example: Monday is bit 1 << (2 - 1) = 2. At 19:00 on a Monday, with
        // only that bit and 18:00 chosen, offset 0 is before now and offset 7 gives next Monday
        // 18:00.
        for (int offset = skipToday ? 1 : 0; offset <= 7; offset++) {
            Calendar candidate = (Calendar) now.clone();
            candidate.add(Calendar.DAY_OF_MONTH, offset);
            candidate.set(Calendar.HOUR_OF_DAY, minuteOfDay / 60);
            candidate.set(Calendar.MINUTE, minuteOfDay % 60);
            candidate.set(Calendar.SECOND, 0);
            candidate.set(Calendar.MILLISECOND, 0);
            int bit = 1 << (candidate.get(Calendar.DAY_OF_WEEK) - 1);
            if ((days & bit) != 0 && candidate.after(now)) {
                return candidate.getTimeInMillis();
            }
        }
        return -1;
    }

    /** The time of the next reminder under the stored choices, or -1 when reminders are off. */
    public static long nextAlarm(Context context) {
        Calendar now = Calendar.getInstance();
        return nextAlarm(now, WorkoutPrefs.getInt(0, context, KEY_DAYS), WorkoutPrefs.getInt(DEFAULT_TIME, context, KEY_TIME),
                WorkoutPrefs.getInt(0, context, KEY_TRAINED) == dayStamp(now));
    }

    private static int dayStamp(Calendar day) {
        // Year times 1000 plus day of year, so day 45 gives year*1000+45. This is unique per day
        // because days of the year stay below 1000.
        return day.get(Calendar.YEAR) * 1000 + day.get(Calendar.DAY_OF_YEAR);
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent alarmIntent(Context context, int profileId) {
        Intent intent = new Intent(context, ReminderReceiver.class);
        intent.putExtra("APP", ExerciseType.PULLUPS.getId());
        intent.putExtra("PROFILE", profileId);
        // The same request code with UPDATE_CURRENT keeps a single pending intent and overwrites
        // its profile extra.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
