/*
 * Click handler whose action picks the host type. Actions 0 and 1 close the value-input and result
 * dialogs, 2 advances the workout panel, and any other value sets a purchase dialog's selection to
 * 2. On the panel, a press during a set appends the stored value to a space-separated results
 * string. On the last set it totals and saves the workout, clears its state, stops the services,
 * records progress and shows a WorkoutResultDialog. Otherwise it advances the set index and starts
 * the rest countdown, and a press outside a set resets the rest view.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import model.ExerciseType;
import model.UserProfile;
import prefs.WorkoutPrefs;
import app.pullups.tracking.JumpCounterService;
import app.pullups.tracking.WorkoutService;
import app.purchase.PurchaseDialog;
import tasks.DelayedTask;

import java.util.ArrayList;
import java.util.Timer;

public final class WorkoutButtonListener implements View.OnClickListener {

    public final int actionType;
    public final RelativeLayout host;

    public WorkoutButtonListener(RelativeLayout host, int action) {
        this.actionType = action;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0:
                ((ValueInputDialog.ValueInputLayout) host).dialog.cancel();
                break;
            case 1:
                ((WorkoutResultDialog.ResultDialogContent) host).dialog.cancel();
                break;
            case 2: {
                WorkoutPanel panel = (WorkoutPanel) this.host;
                CountdownView restView = panel.timerView;
                if (panel.inProgress) {

                    MainActivity context = panel.activity;

                    // stop the jump counter if it is running
                    if (panel.exerciseType == ExerciseType.JUMPS && JumpCounterService.running) {
                        JumpCounterService.stop(context);
                    }

                    // The set value and index are read from preferences, a store that
                    // GetReadyLayout also writes for state_workout_value.
                    int value = WorkoutPrefs.getInt(0, context, "state_workout_value");
                    int repNum = WorkoutPrefs.getInt(0, context, "state_workout_rep_num");
                    String valueStr = WorkoutPrefs.getString(context, "state_workout_actual_work", "");
                    // A space is added only when earlier sets exist, so values 8 and then 6 build
                    // "8 6" with no leading space.
                    if (valueStr.length() > 0) {
                        valueStr = valueStr + " ";
                    }
                    valueStr = valueStr + String.valueOf(value);

                    WorkoutPrefs.putString(context, "state_workout_actual_work", valueStr);

                    // repNum counts from 0, so with five planned reps the press at index 4
                    // completes the workout.
                    if (repNum == panel.reps.length - 1) {
                        // finished last exercise, workout complete
                        int workoutDay = WorkoutPrefs.getInt(0, context, "state_workout_day");
                        String newWorkout = WorkoutPrefs.getString(context, "state_workout_actual_work", "");

                        // The split values are summed; for example, "8 6 5" gives 19.
                        String[] todaysWorkout = newWorkout.split(" ");
                        int numPullups = 0;
                        for (int i = 0; i < todaysWorkout.length; i++) {
                            numPullups += Integer.parseInt(todaysWorkout[i]);
                        }

                        // previous workout
                        String prevWorkout = WorkoutPrefs.getResultText(context, panel.profile, workoutDay);
                        String[] prevWorkoutSplit = prevWorkout.split(" ");
                        int prevTotal = 0;
                        for (int i = 0; i < prevWorkoutSplit.length; i++) {
                            prevTotal += Integer.parseInt(prevWorkoutSplit[i]);
                        }

                        // save the completed workout for this day
                        WorkoutPrefs.setSetLabel(context, panel.profile, workoutDay, newWorkout);

                        UserProfile user = WorkoutPrefs.loadProfile(context, ExerciseType.PULLUPS);

                        // clean up
                        WorkoutPrefs.isWorkoutRunning(context);
                        WorkoutPrefs.putInt(0, context, "state_workout_started");
                        WorkoutPrefs.putInt(0, context, "state_workout_day");
                        WorkoutPrefs.putString(context, "state_workout_actual_work", "");
                        WorkoutPrefs.putInt(0, context, "state_workout_rep_num");
                        WorkoutPrefs.putInt(0, context, "state_workout_value");
                        WorkoutPrefs.putInt(0, context, "state_workout_actual_value");
                        WorkoutPrefs.putInt(0, context, "service_workout_complete");

                        // stop counter service if running
                        if (JumpCounterService.running) {
                            JumpCounterService.stop(context);
                        }

                        // stop workout service
                        if (WorkoutService.isNotifying() && WorkoutService.isRunning) {
                            WorkoutService.notificationSuppressed = true;
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new DelayedTask(1, context), 1500L);
                        }

                        int day = WorkoutPrefs.getDay(context, user);
                        ArrayList<Integer> achievements = WorkoutPrefs.getAchievements(context, user);
                        achievements.add(numPullups);
                        WorkoutPrefs.setAchievements(context, user, achievements);
                        WorkoutPrefs.setSetCompleted(context, user, day, true);
                        // The day index advances by one up to 3 and then stays there: day 2
                        // becomes 3, and day 3 stays 3.
                        WorkoutPrefs.setDayIndex(context, user, day < 3 ? day + 1 : day);

                        context.mainLayout.navigator.mainPager.refresh();

                        // The flag is true when today's total is at most 90% of the previous one;
                        // for example, 18 against 20 gives 0.9, so true.
                        WorkoutResultDialog resultDialog = new WorkoutResultDialog(context, numPullups, (numPullups * 1.0f / (prevTotal * 1.0f)) <= 0.9);
                        resultDialog.show();

                    } else {

                        WorkoutPrefs.putInt(repNum + 1, context, "state_workout_rep_num");

                        // start interval if not the last rep
                        panel.inProgress = false;
                        panel.title.setText(R.string.lbl_rest_time);
                        panel.hintView.setVisibility(View.GONE);
                        restView.setVisibility(View.VISIBLE);
                        restView.setTime(panel.duration);
                        // Any earlier timer is cancelled before the new one replaces it, so only
                        // one tick task updates the view; ticks start at once and repeat every
                        // 1000 ms.
                        if (restView.timer != null) {
                            restView.timer.cancel();
                        }
                        restView.timer = new Timer();
                        restView.timer.scheduleAtFixedRate(new CountdownTickTask(restView), 0, 1000);

                        panel.actionButton.setText(R.string.btn_stop);
                        panel.refresh();
                    }
                } else {
                    restView.reset(true);
                }
                break;
            }
            default:
                PurchaseDialog.updateSelection(((PurchaseDialog.PurchaseLayout) host).dialog, 2);
        }
    }
}
