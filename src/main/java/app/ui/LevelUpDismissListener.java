/*
 * Runs after the level-change dialog closes and decides what comes next, unless a workout is still
 * in progress. On a level gain it may show a LevelChangeDialog offer; on every other path past the
 * workout check it schedules reminders instead.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.belritor.pullups.main.MainActivity;

import prefs.WorkoutPrefs;
import app.purchase.LevelChangeDialog;
import reminders.ReminderScheduler;

public final class LevelUpDismissListener implements DialogInterface.OnDismissListener {

    public final LevelUpDialog dialog;
    public final int levelChange;

    public LevelUpDismissListener(LevelUpDialog levelUpDialog, int levelChange) {
        dialog = levelUpDialog;
        this.levelChange = levelChange;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        MainActivity context = dialog.activity;
        if (WorkoutPrefs.isWorkoutRunning(context)) {
            // don't show any messages if there is a workout in progress
            return;
        }

        if (levelChange > 0) {
            SharedPreferences pref = context.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE);
            // The offer needs all three conditions: the promotion flag stored as 1, the n_2.r call
            // returning zero, and the offer flag not yet stored as 1.
            boolean started = (1 == pref.getLong("PROMO_1_STARTED", 0));
            boolean purchased = androidx.emoji2.text.n_2.r(context) != 0;
            boolean offered = (1 == pref.getInt("oto_offered2", 0));
            if (started && !purchased && !offered) {
                LevelChangeDialog purchaseDialog = new LevelChangeDialog(context, dialog.exerciseType);
                purchaseDialog.show();
            } else {
                // Reminders are scheduled only when the offer dialog is not shown.
                ReminderScheduler.schedule(context);
            }
        } else {
            ReminderScheduler.schedule(context);
        }
    }
}
