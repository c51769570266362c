package week;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.ScreenMetrics;

import java.util.ArrayList;

import model.ExerciseType;
import model.UserProfile;
import prefs.WorkoutPrefs;

/** Week page (pager page 1): the profile's week, its three days (plan or result) and its test totals. */
public final class WeekCard extends RelativeLayout {
    public final MainActivity context;
    public ExerciseType exerciseType = ExerciseType.PULLUPS;
    public UserProfile profile;
    public final TextView title;
    public final TextView summary;
    public final TextView details;

    public WeekCard(MainActivity activity) {
        super(activity);
        context = activity;
        title = ScreenMetrics.createTitle(R.string.tab_week_title, activity);
        addView(title);
        summary = ScreenMetrics.createLabel(activity, R.string.tab_week_title, ScreenMetrics.subtitleSize, title.getId());
        addView(summary);
        details = ScreenMetrics.createLabel(activity, R.string.tab_week_title, ScreenMetrics.subtitleSize, summary.getId());
        addView(details);
        refresh();
    }

    /** Shows the current profile's week; without a profile only the page title stays. */
    public void refresh() {
        String week = context.getString(R.string.tab_week_title);
        if (profile == null) {
            title.setText(week);
            summary.setText("");
            details.setText("");
            return;
        }
        title.setText(week + " " + WorkoutPrefs.getWeek(context, profile));
        int done = 0;
        StringBuilder text = new StringBuilder();
        for (int day = 1; day <= 3; day++) {
            boolean result = WorkoutPrefs.hasResult(context, profile, day);
            done += result ? 1 : 0;
            text.append(result ? "\u2713 " : "").append(context.getString(R.string.tab_workout_plan_day)).append(' ').append(day)
                    .append(":  ").append(WorkoutPrefs.getResultText(context, profile, day)).append('\n');
        }
        summary.setText(context.getString(R.string.tab_week_days_done, done));
        ArrayList<Integer> history = WorkoutPrefs.getHistory(context, profile);
        int best = 0;
        int sum = 0;
        for (int value : history) {
            best = Math.max(best, value);
            sum += value;
        }
        details.setText(text.append('\n').append(context.getString(R.string.tab_week_totals, history.size(), best, sum)));
    }
}
