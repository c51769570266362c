/*
 * Shows one workout day. A header holds the title; below it, a content area has a counter and a
 * countdown sharing the same top slot, with only one visible at a time. Under that slot sit the
 * day's sets and a hint, then the jump sensitivity controls, and an action button at the bottom.
 * The inProgress flag chooses between a set and the rest. refresh redraws from that flag, the reps
 * array and the current set index in WorkoutPrefs, and onCountdownStopped switches back to a set
 * and calls refresh.
 */
package app.ui;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.ScreenMetrics;

import model.ExerciseType;
import model.UserProfile;

import prefs.WorkoutPrefs;

/**
 * A running workout day: the set's counter (or the rest countdown), the day's sets with the current one marked, the button.
 */
public final class WorkoutPanel extends RelativeLayout {
    public final MainActivity activity;
    public UserProfile profile;
    public ExerciseType exerciseType = ExerciseType.PULLUPS;
    /** True once the day's plan is loaded into reps and duration. */
    public boolean restored;
    /** Rest between sets, in seconds. */
    public int duration;
    /**
     * Planned reps per set for the day. It starts empty, so refresh lists no sets until a plan is
     * assigned.
     */
    public int[] reps = new int[0];
    /** True while a set runs, false during the rest after it. */
    public boolean inProgress = true;
    /**
     * Opening tag wrapped around the current set in refresh. It must open a font element, because
     * refresh closes it with </font>.
     */
    public String colorTag = "<font>";
    public final RelativeLayout header;
    public final TextView title;
    public final RelativeLayout content;
    public final CounterView counter;
    public final CountdownView timerView;
    public final RelativeLayout.LayoutParams counterParams;
    public final RelativeLayout.LayoutParams timerParams;
    public final RelativeLayout.LayoutParams contentParams;
    public final int defaultHeight;
    public final int jumpsHeight;
    public final TextView hintView;
    public final TextView setsText;
    public final TextView sensitivityLabel;
    public final SeekBar sensitivityBar;
    public final Button actionButton;

    public WorkoutPanel(int size, MainActivity context) {
        super(context);
        activity = context;
        // For a size of 1000, defaultHeight is 400 and jumpsHeight is 250.
        defaultHeight = (int) (size * 0.4);
        jumpsHeight = (int) (size * 0.25);

        header = new RelativeLayout(context);
        header.setId(View.generateViewId());
        title = ScreenMetrics.createTitle(R.string.lbl_workout, context);
        header.addView(title);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        content = new RelativeLayout(context);
        content.setId(View.generateViewId());
        LayoutParams contentLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLayout.addRule(BELOW, header.getId());
        addView(content, contentLayout);

        // The counter and the countdown both use defaultHeight and have no position rule, so they
        // overlap at the top of content; refresh shows one and hides the other.
        counter = new CounterView(context, "state_workout_value", defaultHeight);
        counterParams = new LayoutParams(LayoutParams.MATCH_PARENT, defaultHeight);
        content.addView(counter, counterParams);
        // Published through a static field on MainActivity; building another panel replaces it.
        MainActivity.workoutValueDisplay = counter;

        // The countdown gets a reference to this panel. It starts hidden because the panel opens
        // in the set state.
        timerView = new CountdownView(context, defaultHeight, this);
        timerView.setId(View.generateViewId());
        timerView.setVisibility(View.GONE);
        timerParams = new LayoutParams(LayoutParams.MATCH_PARENT, defaultHeight);
        content.addView(timerView, timerParams);

        RelativeLayout details = new RelativeLayout(context);
        details.setId(View.generateViewId());
        contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A top margin of defaultHeight starts the details block just below the shared
        // counter/countdown slot, because nothing links the block to those views by id.
        contentParams.topMargin = defaultHeight;
        content.addView(details, contentParams);
        setsText = TestPanel.label(context, details, ScreenMetrics.baseTextSize, 0);
        hintView = TestPanel.label(context, details, ScreenMetrics.subtitleSize, setsText.getId());
        // The sensitivity label and bar go into content, not details, and follow the details block
        // by its id.
        sensitivityLabel = TestPanel.label(context, content, ScreenMetrics.subtitleSize, details.getId());
        sensitivityLabel.setText(R.string.jump_counter);
        sensitivityBar = TestPanel.sensitivityBar(context, content, sensitivityLabel.getId());
        actionButton = TestPanel.bottomButton(context, this, R.string.btn_done);
        // The listener gets this panel and action 2; onClick is defined in WorkoutButtonListener.
        actionButton.setOnClickListener(new WorkoutButtonListener(this, 2));
    }

    /** Shows the set or the rest: title, counter or countdown, the day's sets with the current one marked, the button. */
    public void refresh() {
        // The day and the current set index are read from WorkoutPrefs on every refresh. repNum
        // indexes reps.
        final int day = WorkoutPrefs.getWorkoutDay(activity);
        final int repNum = WorkoutPrefs.getInt(0, activity, "state_workout_rep_num");
        title.setText(inProgress ? R.string.lbl_workout : R.string.lbl_rest_time);
        counter.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        timerView.setVisibility(inProgress ? View.GONE : View.VISIBLE);
        hintView.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        hintView.setText(activity.getString(R.string.tab_workout_plan_day) + " " + day);
        actionButton.setText(inProgress ? R.string.btn_done : R.string.btn_stop);
        final StringBuilder sets = new StringBuilder();
        // Joins the sets with spaces and wraps the current one in colorTag and bold. For reps {5,
        // 4, 3}, repNum 1 and the default tag, the result is 5 <font><b>4</b></font> 3. A repNum
        // outside the array marks no set.
        for (int i = 0; i < reps.length; i++) {
            if (i > 0) {
                sets.append(" ");
            }
            if (i == repNum) {
                sets.append(colorTag).append("<b>").append(reps[i]).append("</b></font>");
            } else {
                sets.append(reps[i]);
            }
        }
        // Html.fromHtml with a flags argument needs API level 24 or later.
        setsText.setText(Html.fromHtml(sets.toString(), Html.FROM_HTML_MODE_LEGACY));
    }

    /** The rest is over (or stopped): the next set starts with its planned reps. */
    public void onCountdownStopped() {
        // inProgress is set before refresh runs, so the counter, hint and done label are shown.
        inProgress = true;
        final int repNum = WorkoutPrefs.getInt(0, activity, "state_workout_rep_num");
        // A repNum at or past the end of reps gives 0 planned reps instead of an out-of-bounds
        // read.
        final int planned = repNum < reps.length ? reps[repNum] : 0;
        // For jumps, the planned count is stored in jumps_planned and the counter is set to 0. For
        // other exercises, the counter is set to the planned count.
        if (exerciseType == ExerciseType.JUMPS) {
            WorkoutPrefs.putInt(planned, activity, "jumps_planned");
            counter.setValue(0);
        } else {
            counter.setValue(planned);
        }
        refresh();
    }
}
