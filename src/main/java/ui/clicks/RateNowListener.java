/*
 * Handles the rate dialog's positive button: it stores app_rated as 1, then runs the same handler
 * as the settings page's rate row.
 */
package ui.clicks;

import android.content.DialogInterface;

import com.belritor.pullups.main.MainActivity;

import prefs.WorkoutPrefs;

/**
 * "Rate now" in the rate dialog: remembers that the app was rated (the back key then leaves
 * without asking again) and opens the store page.
 */
public final class RateNowListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateNowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WorkoutPrefs.putInt(1, activity, "app_rated");
        // The dialog is dismissed before the store page opens. null is passed as the view because
        // no view was clicked here.
        dialog.dismiss();
        new ButtonClickHandler(0, activity).onClick(null);
    }
}
