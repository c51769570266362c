/*
 * Shows the week page: a title with the week number and a label counting finished days. refresh
 * reads the week, plan texts and results from WorkoutPrefs for whatever profile the field holds at
 * that moment.
 */
package week;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.ScreenMetrics;

import model.ExerciseType;
import model.UserProfile;
import prefs.WorkoutPrefs;

/** Week page (pager page 1): the profile's week and how many of its three days are done. */
public final class WeekCard extends RelativeLayout {
    public final MainActivity context;
    public ExerciseType exerciseType = ExerciseType.PULLUPS;
    public UserProfile profile;
    public final TextView title;
    public final TextView summary;

    public WeekCard(MainActivity activity) {
        super(activity);
        context = activity;
        title = ScreenMetrics.createTitle(R.string.tab_week_title, activity);
        addView(title);
        // The label starts with the page title text until refresh replaces it.
        summary = ScreenMetrics.createLabel(activity, R.string.tab_week_title, ScreenMetrics.subtitleSize, title.getId());
        addView(summary);
        // The profile is still null at this point, so this first refresh takes the empty branch.
        refresh();
    }

    /** Shows the current profile's week; without a profile only the page title stays. */
    public void refresh() {
        String week = context.getString(R.string.tab_week_title);
        if (profile == null) {
            title.setText(week);
            summary.setText("");
            return;
        }
        title.setText(week + " " + WorkoutPrefs.getWeek(context, profile));
        int done = 0;
        // A day counts only when it has plan text and a stored result. For example, plans on all
        // three days with results on days 1 and 3 gives done = 2.
        for (int day = 1; day <= 3; day++) {
            // a day without a plan reads as done for the test gate, but no workout was finished
            boolean result = !WorkoutPrefs.getPlanText(context, profile, day).isEmpty() && WorkoutPrefs.hasResult(context, profile, day);
            done += result ? 1 : 0;
        }
        // The count is passed as the format argument of tab_week_days_done.
        summary.setText(context.getString(R.string.tab_week_days_done, done));
    }
}
