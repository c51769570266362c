/*
 * Robolectric tests that drive MainActivity through its real lifecycle. They check the main
 * screen's tabs, the back-key chain that ends at the rate dialog, the restore of a running
 * workout, and how a test start picks its layout and service. Every test reads or seeds the same
 * "powerups_pullups_prefs" file that the activity writes during setup. Values committed before
 * setup therefore decide what the activity shows. Values left by a destroyed activity carry over
 * to the next launch only through that file.
 */
package com.belritor.pullups.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.ui.MainPage;

import prefs.WorkoutPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ui.clicks.MainNavigator;
import ui.clicks.MainPager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Sends a full press, key-down followed by key-up, through dispatchKeyEvent. Back handling
     * then sees a complete press, whichever half of the press it reacts to.
     */
    private static void pressBack(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startsOnMainScreenSwitchesTabsAndBacksOutToTheRateDialog() {
        // setup() takes the activity through create, start and resume, so views and preference
        // writes from start-up are in place before the asserts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Mode 0 is Context.MODE_PRIVATE. The test reads the file by name, so it sees exactly what
        // the activity stored.
        SharedPreferences prefs = activity.getSharedPreferences("powerups_pullups_prefs", 0);
        MainNavigator navigator = activity.mainLayout.navigator;
        MainPager pager = navigator.mainPager;
        // the main screen is shown, with the six pages in the pager and the profile list first
        assertEquals(1, activity.mainLayout.pager.getCurrentItem());
        // The inner pager holds six child pages, all of them attached at start.
        assertEquals(6, pager.getChildCount());
        assertEquals(View.VISIBLE, navigator.headerView.getVisibility());
        assertEquals(MainPage.PageState.PROFILE, pager.mainView.getCurrentState());
        // With a default of 0, a positive value proves that start-up wrote a start time.
        assertTrue(prefs.getLong("app_start", 0L) > 0L);

        // continue with the default profile: the week plan shows and the tab bar opens
        pager.mainView.profileView.actionButton.performClick();
        assertEquals(MainPage.PageState.WEEK, pager.mainView.getCurrentState());
        assertTrue(navigator.headerView.expanded);

        // a tab shows its page and the tab is stored
        navigator.headerView.notificationButton.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, prefs.getInt("state_selected_tab", 0));
        assertEquals(View.VISIBLE, navigator.headerView.indicators.get(3).getVisibility());

        // back: first tab, then the profile list, then (at the root) the rate dialog
        pressBack(activity);
        // The default of -1 in the read below means that reading 0 proves back wrote tab 0, rather
        // than the key being absent.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, prefs.getInt("state_selected_tab", -1));
        // The second back leaves the week plan for the profile list and stores profile index 0,
        // again checked against a -1 default.
        pressBack(activity);
        assertEquals(0, prefs.getInt("state_selected_profile", -1));
        assertEquals(MainPage.PageState.PROFILE, pager.mainView.getCurrentState());
        // At the root, back shows the rate dialog instead of finishing, because app_rated is still
        // 0.
        pressBack(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // rate now stores the rating and opens the store; back then leaves the app
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effects are posted to the main looper. Idling runs them before the stored
        // rating and the started intent are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs.getInt("app_rated", 0));
        assertEquals("android.intent.action.VIEW", shadowOf(activity).getNextStartedActivity().getAction());
        // With app_rated now 1, back at the root finishes the activity instead of showing the
        // dialog again.
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterARelaunchLeftOnAnotherTabBackReachesTheRateDialog() {
        // The first launch leaves a profile confirmed and tab 3 selected, then is fully torn down.
        // Only its preference writes survive.
        org.robolectric.android.controller.ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        first.get().mainLayout.navigator.mainPager.mainView.profileView.actionButton.performClick();
        first.get().mainLayout.navigator.headerView.notificationButton.performClick();
        first.pause().stop().destroy();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The relaunch opens on the profile list even though a tab was stored. So a single back
        // press already reaches the root and the rate dialog.
        assertEquals(MainPage.PageState.PROFILE, activity.mainLayout.navigator.mainPager.mainView.getCurrentState());
        pressBack(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The application context lets preferences be seeded before any activity exists. Those seeded
     * values are what the next setup reads.
     */
    private static android.content.Context prefsContext() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Test
    public void restoresARunningWorkoutOnTheMainPage() {
        SharedPreferences prefs = prefsContext().getSharedPreferences("powerups_pullups_prefs", 0);
        // The default PULLUPS profile's id equals the exercise id, so this selects the built-in
        // profile.
        int profileId = model.ExerciseType.PULLUPS.getId();
        // The keys describe a workout already started on day 2, at rep index 1, with 7 on the
        // counter. commit() writes synchronously, so setup sees the values.
        prefs.edit().putLong("app_start", 1L).putInt("state_selected_profile", profileId).putInt("state_workout_started", 1)
                .putInt("state_workout_day", 2).putInt("state_workout_rep_num", 1).putInt("state_workout_value", 7).commit();
        // Stores the planned reps "9 8 7" for day 2. The restored panel reads them, and reps[1]
        // below is the second number, 8.
        WorkoutPrefs.setSetReps(prefsContext(), data.ProfileLoader.load(prefsContext(), model.ExerciseType.PULLUPS, profileId), 2, "9 8 7");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPage mainView = activity.mainLayout.navigator.mainPager.mainView;
        assertEquals(MainPage.PageState.WORKOUT, mainView.getCurrentState());
        assertEquals(View.VISIBLE, mainView.workoutPanel.getVisibility());
        assertEquals(8, mainView.workoutPanel.reps[1]);
        assertEquals("7", mainView.workoutPanel.counter.getText().toString());
        // The overlay is hidden when a workout is restored directly into the WORKOUT state.
        assertEquals(View.GONE, activity.mainLayout.overlay.getVisibility());
    }

    @Test
    public void aTestShowsTheTimedLayoutOrStartsTheJumpCounterByExercise() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPage mainView = activity.mainLayout.navigator.mainPager.mainView;
        mainView.profileView.actionButton.performClick();
        // The page and the test panel are given different exercise types. With PLANK on the page
        // and JUMPS on the panel, startTest shows the timed layout, hides the test panel and
        // starts JumpCounterService.
        mainView.exerciseType = model.ExerciseType.PLANK;
        mainView.testPanel.exerciseType = model.ExerciseType.JUMPS;
        activity.startTest(true);
        assertEquals(MainPage.PageState.TEST, mainView.getCurrentState());
        assertEquals(View.VISIBLE, mainView.fitnessTestLayout.getVisibility());
        assertEquals(View.GONE, mainView.testPanel.getVisibility());
        assertEquals(app.pullups.tracking.JumpCounterService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
