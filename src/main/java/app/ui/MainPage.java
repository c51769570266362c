/*
 * All views are created once, in the constructor, and stacked in one RelativeLayout. From then on
 * only their visibility changes. refresh works out the state from the prefs and calls applyState.
 * applyState shows the views for that state, fills them, starts a new workout day with getReady,
 * and starts the tickReady loop, which repeats itself through the ready layout's handler while a
 * rest is running.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import app.pullups.tracking.WorkoutService;

import common.ScreenMetrics;

import data.ProfileLoader;

import model.ExerciseType;
import model.UserProfile;

import prefs.WorkoutPrefs;

/**
 * The first page: one of the profile list, the week plan, the running test, the running workout or
 * the goal-reached view, after the page's state.
 */
public final class MainPage extends RelativeLayout {

    public enum PageState { PROFILE, WEEK, TEST, WORKOUT, COMPLETE }

    public final MainActivity activity;
    public ExerciseType exerciseType = ExerciseType.PULLUPS;
    public UserProfile userProfile;
    public PageState state = PageState.PROFILE;
    public final ProfileView profileView;
    public final WorkoutPlanView workoutPlanView;
    public final InfoView infoView;
    public final TotalsView totalsView;
    public final TestPanel testPanel;
    public final FitnessTestLayout fitnessTestLayout;
    public final WorkoutPanel workoutPanel;
    public final GetReadyLayout readyLayout;
    public final CongratsView completeView;
    /**
     * A single Runnable instance, so removeCallbacks in tickReady matches the pending tick. A new
     * lambda each time would never be removed.
     */
    private final Runnable readyTick = this::tickReady;

    public MainPage(int size, MainActivity context) {
        super(context);
        activity = context;
        // Only profileView uses fill directly. The other full-size views get copies, so each view
        // has its own LayoutParams and rules added to one do not reach another.
        final LayoutParams fill = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        profileView = new ProfileView(context);
        addView(profileView, fill);
        workoutPlanView = new WorkoutPlanView(ScreenMetrics.screenWidth, context);
        workoutPlanView.setId(View.generateViewId());
        addView(workoutPlanView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        infoView = new InfoView(context);
        // The info and totals views share the bottom edge, each half the screen width. On a 1,080
        // px screen that is 540 px each, at the start and end sides.
        LayoutParams infoParams = new LayoutParams(ScreenMetrics.screenWidth / 2, LayoutParams.WRAP_CONTENT);
        infoParams.addRule(ALIGN_PARENT_BOTTOM);
        infoParams.addRule(ALIGN_PARENT_START);
        infoParams.bottomMargin = ScreenMetrics.margin;
        addView(infoView, infoParams);
        totalsView = new TotalsView(context);
        LayoutParams totalsParams = new LayoutParams(ScreenMetrics.screenWidth / 2, LayoutParams.WRAP_CONTENT);
        totalsParams.addRule(ALIGN_PARENT_BOTTOM);
        totalsParams.addRule(ALIGN_PARENT_END);
        totalsParams.bottomMargin = ScreenMetrics.margin;
        addView(totalsView, totalsParams);
        testPanel = new TestPanel(size, context);
        addView(testPanel, new LayoutParams(fill));
        fitnessTestLayout = new FitnessTestLayout(size, context);
        addView(fitnessTestLayout, new LayoutParams(fill));
        workoutPanel = new WorkoutPanel(size, context);
        addView(workoutPanel, new LayoutParams(fill));
        readyLayout = new GetReadyLayout(size, context);
        addView(readyLayout, new LayoutParams(fill));
        completeView = new CongratsView(context);
        addView(completeView, new LayoutParams(fill));
        // The first call still uses the PROFILE default with no profile loaded, so the profile
        // list shows until refresh runs.
        applyState();
    }

    public PageState getCurrentState() {
        return state;
    }

    /**
     * Works the state out from the stored selection: no profile selected shows the list, then a
     * running test or workout, then the goal reached, else the week plan.
     */
    public void refresh() {
        // null means no profile is selected for the current exercise type.
        userProfile = WorkoutPrefs.loadProfile(activity, exerciseType);
        // The checks are in priority order: a running test wins over a running workout, and both
        // win over a reached goal.
        if (userProfile == null) {
            state = PageState.PROFILE;
        } else if (WorkoutPrefs.isTestRunning(activity)) {
            state = PageState.TEST;
        } else if (WorkoutPrefs.isWorkoutRunning(activity)) {
            state = PageState.WORKOUT;
        } else if (WorkoutPrefs.getTotalReps(activity, userProfile) >= userProfile.goal) {
            state = PageState.COMPLETE;
        } else {
            state = PageState.WEEK;
        }
        applyState();
    }

    /** Shows the views of the current state and fills them. */
    public void applyState() {
        show(profileView, state == PageState.PROFILE);
        show(workoutPlanView, state == PageState.WEEK);
        show(infoView, state == PageState.WEEK);
        show(totalsView, state == PageState.WEEK);
        // PLANK and RUN tests use FitnessTestLayout instead of TestPanel.
        final boolean timed = exerciseType == ExerciseType.PLANK || exerciseType == ExerciseType.RUN;
        show(testPanel, state == PageState.TEST && !timed);
        show(fitnessTestLayout, state == PageState.TEST && timed);
        show(workoutPanel, state == PageState.WORKOUT);
        // A new day is recognised when the service is not running, the rep number is 0 and no work
        // has been recorded yet. It runs before the visibility check below, which reads
        // WorkoutPrefs.isRest after getReady's writes.
        if (state == PageState.WORKOUT && !WorkoutService.isRunning && WorkoutPrefs.getInt(0, activity, "state_workout_rep_num") == 0
                && WorkoutPrefs.getString(activity, "state_workout_actual_work", "").isEmpty()) {
            getReady();
        }
        show(readyLayout, state == PageState.WORKOUT && WorkoutPrefs.isRest(activity));
        show(completeView, state == PageState.COMPLETE);
        // A null theme skips loading, and the list keeps whatever it already holds.
        if (state == PageState.PROFILE && profileView.theme != null) {
            profileView.profiles = ProfileLoader.loadProfiles(activity, profileView.theme);
            // This clamp keeps the selection valid after the list shrinks. For example, index 2 in
            // a list now of 2 becomes 0.
            if (profileView.selectedIndex >= profileView.profiles.size()) {
                profileView.selectedIndex = 0;
            }
            profileView.updateLockState();
        } else if (state == PageState.WEEK && userProfile != null) {
            workoutPlanView.profile = userProfile;
            workoutPlanView.refresh();
            infoView.update(userProfile);
            totalsView.update(userProfile);
        }
        // Ticking starts only when the ready layout is shown. tickReady removes any pending tick
        // first, so repeated applyState calls do not stack tickers.
        if (readyLayout.getVisibility() == View.VISIBLE) {
            tickReady();
        }
    }

    /**
     * A new day opens on Get ready: the rest before set 0, which WorkoutService counts down from
     * the day's rest time once Start is pressed.
     */
    private void getReady() {
        // The rest flag is on and the pause flag is off, and the stored time starts at the workout
        // panel's duration.
        WorkoutPrefs.putInt(1, activity, "service_is_rest");
        WorkoutPrefs.putInt(0, activity, "service_is_paused");
        WorkoutPrefs.putInt(workoutPanel.duration, activity, "state_workout_value");
        readyLayout.doneButton.setText(R.string.btn_start);
        readyLayout.doneButton.setEnabled(true);
        readyLayout.pauseButton.setText(R.string.btn_pause);
    }

    /**
     * Shows Get ready's time each second. Once the service has ended the rest, its ticks are
     * paused, so the sets and their rests are the panel's, and the first set shows.
     */
    private void tickReady() {
        // Removing any pending tick first keeps at most one in the queue.
        readyLayout.handler.removeCallbacks(readyTick);
        // The loop ends when the page leaves the WORKOUT state.
        if (state != PageState.WORKOUT) {
            return;
        }
        if (WorkoutPrefs.isRest(activity)) {
            readyLayout.timerView.setTime(WorkoutPrefs.getInt(0, activity, "state_workout_value"));
            // Posts itself again after 1 s for as long as the rest lasts.
            readyLayout.handler.postDelayed(readyTick, 1000L);
        } else {
            // No new tick is posted on this path, so the hand-over to the workout panel happens
            // once.
            WorkoutPrefs.putInt(1, activity, "service_is_paused");
            readyLayout.setVisibility(View.GONE);
            workoutPanel.onCountdownStopped();
        }
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
