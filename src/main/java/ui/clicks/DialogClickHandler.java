/*
 * The required type of the group depends on the action, so constructing with a mismatched pair
 * fails with ClassCastException on click. Code 0 reads the main page state to choose which session
 * to end. It stops the jump counter, pauses the timer or silences the workout notification with a
 * delayed follow-up task, and zeroes the matching stored keys. It then refreshes the header and
 * main page and reschedules reminders. Other codes clear the selected profile's data, remove it
 * from the stored list, reload the list and move the selection back by one.
 */
package ui.clicks;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import tasks.DelayedTask;

import app.pullups.tracking.JumpCounterService;
import app.pullups.tracking.StopOrBeepRunnable;
import app.pullups.tracking.TestTimerService;
import app.pullups.tracking.WorkoutService;

import app.ui.MainPage;
import app.ui.ProfileView;

import data.ProfileLoader;

import com.belritor.pullups.main.MainActivity;

import model.ExerciseType;
import model.UserProfile;

import prefs.WorkoutPrefs;

import reminders.ReminderScheduler;

import java.util.ArrayList;

/**
 * Dialog button listener: action 0 stops the running test or workout, otherwise deletes the
 * selected profile.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int action;
    public final ViewGroup group;

    public DialogClickHandler(ViewGroup viewGroup, int action) {
        this.action = action;
        group = viewGroup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                // Action 0 requires the group to be the MainPager.
                MainPager mainPager = (MainPager) group;
                MainActivity activity = mainPager.mainActivity;
                // The test branch runs only while the main page is in the TEST state; any other
                // state is treated as a workout.
                if (mainPager.isTestRunning()) {
                    boolean isServiceRunning = JumpCounterService.running;
                    if (isServiceRunning) {
                        JumpCounterService.stop(activity);
                    }

                    // Only a running, unpaused timer is paused. After 1.5 s the main looper runs
                    // StopOrBeepRunnable with code 2.
                    if (TestTimerService.running && !TestTimerService.paused && TestTimerService.running) {
                        TestTimerService.paused = true;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new StopOrBeepRunnable(2, activity), 1500L);
                    }

                    // Zeroing these keys keeps the next load from treating a test as in progress.
                    WorkoutPrefs.putInt(0, activity, "state_test_started");
                    WorkoutPrefs.putInt(0, activity, "state_test_value");
                    MainNavigator navigator = activity.mainLayout.navigator;
                    navigator.headerView.refreshLayout();
                    MainPage mainPage = navigator.mainPager.mainView;
                    mainPage.refresh();
                    // Reminders are rescheduled only after the stored state has been cleared, so
                    // they see the ended session.
                    ReminderScheduler.reschedule(activity);

                } else {
                    boolean isServiceRunning = JumpCounterService.running;
                    if (isServiceRunning) {
                        JumpCounterService.stop(activity);
                    }

                    // Same pattern for the workout: suppress the notification, then after 1.5 s
                    // run DelayedTask code 1 on the main looper.
                    if (WorkoutService.isNotifying() && WorkoutService.isRunning) {
                        WorkoutService.notificationSuppressed = true;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new DelayedTask(1, activity), 1500L);
                    }

                    // Resets every stored workout-progress key. The actual-work record is set to
                    // an empty string rather than 0.
                    WorkoutPrefs.putInt(0, activity, "state_workout_started");
                    WorkoutPrefs.putInt(0, activity, "state_workout_day");
                    WorkoutPrefs.putString(activity, "state_workout_actual_work", "");
                    WorkoutPrefs.putInt(0, activity, "state_workout_rep_num");
                    WorkoutPrefs.putInt(0, activity, "state_workout_value");
                    WorkoutPrefs.putInt(0, activity, "state_workout_actual_value");
                    WorkoutPrefs.putInt(0, activity, "service_workout_complete");
                    MainNavigator navigator = activity.mainLayout.navigator;
                    navigator.headerView.refreshLayout();
                    MainPage mainPage = navigator.mainPager.mainView;
                    // The timer is reset before refresh so the redrawn page does not show the old
                    // time.
                    mainPage.workoutPanel.timerView.reset(false);
                    mainPage.refresh();
                    ReminderScheduler.reschedule(activity);
                }

                dialog.cancel();
                break;
            }
            default: {
                // Other actions require the group to be a ProfileView.
                ProfileView profileView = (ProfileView) group;
                UserProfile selectedProfile = profileView.profiles.get(profileView.selectedIndex);
                MainActivity activity = profileView.activity;
                ExerciseType theme = profileView.theme;
                // Stored data for the profile is cleared before the profile leaves the list.
                WorkoutPrefs.clearProfileData(activity, theme, selectedProfile);
                ArrayList profiles = ProfileLoader.readProfiles(activity, theme);
                int index = 0;
                int count = profiles.size();
                // Matches by id and removes only the first match. If nothing matches, the list is
                // saved unchanged.
                for (; index < count; ++index) {
                    UserProfile existing = (UserProfile) profiles.get(index);
                    if (selectedProfile.id == existing.id) {
                        profiles.remove(index);
                        break;
                    }
                }
                ProfileLoader.saveProfiles(activity, theme, profiles);
                profileView.profiles = ProfileLoader.loadProfiles(activity, profileView.theme);
                // Selects the previous entry. For example, deleting index 2 selects 1, while
                // deleting index 0 passes -1 to selectProfile.
                int newIndex = profileView.selectedIndex - 1;
                profileView.selectProfile(newIndex, true);
                dialog.cancel();
                break;
            }
        }
    }
}
