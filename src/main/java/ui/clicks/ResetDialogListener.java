/*
 * Code 0 dismisses the dialog and finishes the activity. Any other code clears the stored data of
 * the current pull-ups profile, refreshes the header and the pager pages, then cancels the dialog.
 */
package ui.clicks;

import android.content.DialogInterface;

import com.belritor.pullups.main.MainActivity;

import model.ExerciseType;

import prefs.WorkoutPrefs;

/**
 * Dialog button listener: action 0 closes the app, otherwise resets the current profile.
 */
public final class ResetDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public ResetDialogListener(int action, MainActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                activity.finish();
                break;
            default:
                // Profile reset: clear all workout data and refresh UI
                ExerciseType theme = ExerciseType.PULLUPS;
                // The profile to clear is whichever WorkoutPrefs.loadProfile returns for pull-ups,
                // not one chosen in the dialog.
                WorkoutPrefs.clearProfileData(activity, theme, WorkoutPrefs.loadProfile(activity, theme));
                MainNavigator navigator = activity.mainLayout.navigator;
                navigator.headerView.refreshLayout();
                // Refreshing after the clear makes the pages show the reset values.
                navigator.mainPager.refresh();
                dialog.cancel();
                break;
        }
    }
}
