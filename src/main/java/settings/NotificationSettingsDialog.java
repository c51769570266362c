/*
 * Builds a settings page with eight rows under a title: one per weekday from Monday to Sunday,
 * plus a time row, followed by a status line showing the next reminder. Tapping a day row flips
 * that day's bit in the stored day mask; tapping the time row opens a time picker. Either change
 * stores the new value, reschedules the alarm and redraws every row through refresh. When a day
 * has just been switched on and notifications or exact alarms are not allowed, a dialog offers to
 * open the settings.
 */
package settings;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.TestActionListener;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.ScreenMetrics;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import model.ExerciseType;
import model.UserProfile;
import prefs.WorkoutPrefs;
import reminders.ReminderScheduler;
import ui.clicks.RatingDialogListener;
import ui.clicks.ViewClickHandler;

/** Reminder settings page (pager page 3): reminder days and time, and the next reminder; each change reschedules. */
public final class NotificationSettingsDialog extends RelativeLayout {
    public final MainActivity context;
    public ExerciseType exerciseType = ExerciseType.PULLUPS;
    public UserProfile profile;
    public final TextView title;
    public final TextView status;
    public final ArrayList<SettingsLayout> rows = new ArrayList<>();

    /** A row that switches its Calendar day (1-7) on or off, or the time row (day 0). */
    public final class SettingsLayout extends RelativeLayout {
        /**
         * A Calendar day constant, Sunday 1 to Saturday 7, matching bit calendarDay - 1 of the
         * stored mask.
         */
        public final int calendarDay;
        public final TextView label;

        public SettingsLayout(int calendarDay, int height) {
            super(context);
            this.calendarDay = calendarDay;
            // The label starts with a placeholder string; refresh sets the real text.
            label = ScreenMetrics.createLabel(context, R.string.tab_notification_time, ScreenMetrics.subtitleSize, NO_ID);
            label.setGravity(Gravity.CENTER_VERTICAL);
            label.setMinHeight(height);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(new ViewClickHandler(6, this));
        }

        public void handleClick() {
            if (calendarDay == 0) {
                // The picker starts at the stored time, or 18:00 when none is stored, and the
                // result is saved as minutes of the day: 7:30 becomes 450.
                int time = WorkoutPrefs.getInt(ReminderScheduler.DEFAULT_TIME, context, ReminderScheduler.KEY_TIME);
                new TimePickerDialog(context, (picker, hour, minute) -> {
                    WorkoutPrefs.putInt(hour * 60 + minute, context, ReminderScheduler.KEY_TIME);
                    // A time change never counts as adding a day, so it asks for no permission.
                    changed(false);
                }, time / 60, time % 60, android.text.format.DateFormat.is24HourFormat(context)).show();
            } else {
                int bit = 1 << (calendarDay - 1);
                // XOR flips only this day. With mask 6 (Monday and Tuesday), tapping Monday (bit
                // 2) leaves 4.
                int days = WorkoutPrefs.getInt(0, context, ReminderScheduler.KEY_DAYS) ^ bit;
                WorkoutPrefs.putInt(days, context, ReminderScheduler.KEY_DAYS);
                // True only when the bit is now set, meaning the day was just switched on.
                changed((days & bit) != 0);
            }
        }
    }

    public NotificationSettingsDialog(int pageHeight, MainActivity activity) {
        super(activity);
        context = activity;
        title = ScreenMetrics.createTitle(R.string.tab_notification_title, activity);
        addView(title);
        LinearLayout list = new LinearLayout(activity);
        list.setId(generateViewId());
        list.setOrientation(LinearLayout.VERTICAL);
        // Seven day rows, the time row and the status share the page below the title.
        int rowHeight = pageHeight > 0 ? Math.min(ScreenMetrics.rowHeight, pageHeight / 11) : ScreenMetrics.rowHeight;
        for (int day : new int[] {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
                Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY, 0}) {
            SettingsLayout row = new SettingsLayout(day, rowHeight);
            rows.add(row);
            list.addView(row);
        }
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listParams.addRule(BELOW, title.getId());
        listParams.setMarginStart(ScreenMetrics.margin);
        addView(list, listParams);
        // The status label is placed below the list through the list's id.
        status = ScreenMetrics.createLabel(activity, R.string.tab_notification_off, ScreenMetrics.subtitleSize, list.getId());
        addView(status);
        refresh();
    }

    /** Shows the stored choices and the time of the next reminder. */
    public void refresh() {
        int days = WorkoutPrefs.getInt(0, context, ReminderScheduler.KEY_DAYS);
        int time = WorkoutPrefs.getInt(ReminderScheduler.DEFAULT_TIME, context, ReminderScheduler.KEY_TIME);
        // getWeekdays is indexed by the Calendar day constants, so names[row.calendarDay] is that
        // row's day name.
        String[] names = new DateFormatSymbols().getWeekdays();
        for (SettingsLayout row : rows) {
            // The time row always counts as on. Day rows are on when their bit is set, and off
            // rows are dimmed to half opacity.
            boolean on = row.calendarDay == 0 || (days & (1 << (row.calendarDay - 1))) != 0;
            row.label.setText(row.calendarDay == 0
                    ? context.getString(R.string.tab_notification_time) + String.format(Locale.US, "  %02d:%02d", time / 60, time % 60)
                    : names[row.calendarDay] + (on ? "  \u2713" : ""));
            row.label.setAlpha(on ? 1f : 0.5f);
        }
        // This reads the same stored values that reschedule uses, so it shows the time of the
        // alarm just set.
        long next = ReminderScheduler.nextAlarm(context);
        status.setText(next < 0 ? context.getString(R.string.tab_notification_off) : context.getString(R.string.tab_notification_next,
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(next))));
    }

    /** Reschedules after a change; a day just switched on asks for the notification or exact-alarm permission. */
    void changed(boolean dayAdded) {
        ReminderScheduler.reschedule(context);
        refresh();
        // Notifications are checked first. The exact-alarm permission is checked only when
        // notifications are on, so at most one dialog is shown.
        if (dayAdded && !context.getSystemService(NotificationManager.class).areNotificationsEnabled()) {
            askSettings(R.string.dlg_notifications_off_message, new TestActionListener(this, 1));
        } else if (dayAdded && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !context.getSystemService(AlarmManager.class).canScheduleExactAlarms()) {
            askSettings(R.string.dlg_exact_alarm_message, new RatingDialogListener(this, 1));
        }
    }

    private void askSettings(int message, DialogInterface.OnClickListener open) {
        // The positive button runs the given listener; the negative one only closes the dialog.
        new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert).setMessage(message)
                .setPositiveButton(R.string.btn_settings, open).setNegativeButton(R.string.btn_cancel, null).show();
    }
}
