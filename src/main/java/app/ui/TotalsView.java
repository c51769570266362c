/*
 * Shows two stacked labels, a caption and a number. update refreshes the number from
 * WorkoutPrefs.getTotalReps for the given profile.
 */
package app.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.main.MainActivity;

import common.ScreenMetrics;

import model.ExerciseType;
import model.UserProfile;

import prefs.WorkoutPrefs;

/**
 * The profile's last test result (its current total), under the week plan.
 */
public final class TotalsView extends RelativeLayout {
    public final MainActivity context;
    public ExerciseType exerciseType = ExerciseType.PULLUPS;
    public final TextView label;
    public final TextView value;

    public TotalsView(MainActivity context) {
        super(context);
        this.context = context;
        // The caption goes at the top and the value directly below it; the caption's text is not
        // set in this class.
        label = TestPanel.label(context, this, ScreenMetrics.subtitleSize, 0);
        value = TestPanel.label(context, this, ScreenMetrics.baseTextSize, label.getId());
    }

    public void update(UserProfile profile) {
        // The total is read once per call, so the view shows a stale number until update runs
        // again. For example, a total of 42 is shown as the text 42.
        value.setText(String.valueOf(WorkoutPrefs.getTotalReps(context, profile)));
    }
}
