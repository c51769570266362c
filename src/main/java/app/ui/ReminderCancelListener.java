/*
 * Reacts to a cancelled dialog in one of two ways, chosen by the mode. A nonzero mode opens a
 * SetupDialog with that same mode. Mode 0 loads the pullups profile from WorkoutPrefs and calls
 * ReminderScheduler.cancel, unless that profile is in week 1 with exactly one session.
 */
package app.ui;

import android.content.DialogInterface;

import com.belritor.pullups.main.MainActivity;

import prefs.WorkoutPrefs;
import model.ExerciseType;
import model.UserProfile;
import reminders.ReminderScheduler;

/**
 * When mode is not 0, the setup dialog for that mode is shown when the user cancels.
 * When mode is 0, the reminder is cancelled unless the pullups profile
 * is in its first week with a single session.
 */
public final class ReminderCancelListener implements DialogInterface.OnCancelListener {

    public final int mode;
    public final MainActivity activity;

    public ReminderCancelListener(int mode,
                                     MainActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (mode != 0) {
            SetupDialog setupDialog = new SetupDialog(mode, activity);
            setupDialog.show();
        } else {
            UserProfile userProfile = WorkoutPrefs.loadProfile(activity, ExerciseType.PULLUPS);
            // The reminder is kept only when both hold: week 1 with two sessions, or week 2 with
            // one session, still cancels it.
            if ((WorkoutPrefs.getWeek(activity, userProfile) != 1) ||
                    (WorkoutPrefs.countSessions(activity, userProfile) != 1)) {
                ReminderScheduler.cancel(activity);
            }
        }
    }
}
