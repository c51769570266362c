/*
 * Checks that WorkoutPrefs keeps workout state separately for each profile and clears it for one
 * profile only. Keys are derived per profile through getProfileKey, so profiles a (id 1, default)
 * and b (id 1000) never share values. Unset values read as week 1, day 1 and level 0, and a day
 * with no plan counts as having a result.
 */
package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import model.ExerciseType;
import model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkoutPrefsTest {

    /**
     * Robolectric gives each test a fresh application, so preferences written in one test do not
     * reach the other.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final UserProfile a = new UserProfile(1, 100, "a", "", "", true);
    private final UserProfile b = new UserProfile(1000, 40, "b", "", "", false);

    @Test
    public void stateIsKeptPerProfileAndClearedPerProfile() {
        WorkoutPrefs.setWeek(context, a, 3);
        WorkoutPrefs.setDayIndex(context, a, 2);
        WorkoutPrefs.setLevel(context, a, 7);
        WorkoutPrefs.setSetReps(context, a, 1, "8 6 5");
        WorkoutPrefs.setSetCompleted(context, a, 1, false);
        // History is written under the raw key built from getProfileKey. For "10;12;" the total
        // reps read back is 12.
        WorkoutPrefs.putString(context, "test_history" + WorkoutPrefs.getProfileKey(a), "10;12;");
        WorkoutPrefs.setWeek(context, b, 5);

        assertEquals(3, WorkoutPrefs.getWeek(context, a));
        assertEquals(5, WorkoutPrefs.getWeek(context, b));
        assertEquals(1, WorkoutPrefs.getDay(context, b));
        assertEquals(0, WorkoutPrefs.getLevel(context, b));
        // Day 1 of profile a has reps that are not completed, so it has no result yet. Profile b
        // has no plan at all, so hasResult is true and the test is due first.
        assertFalse(WorkoutPrefs.hasResult(context, a, 1));
        assertTrue(WorkoutPrefs.hasResult(context, b, 1)); // no plan yet: the test comes first
        assertEquals(12, WorkoutPrefs.getTotalReps(context, a));
        assertEquals(0, WorkoutPrefs.getTotalReps(context, b));

        // Clearing profile a brings its week, day and level back to their defaults. It also clears
        // a's plan and history, while b's week stays 5.
        WorkoutPrefs.clearProfileData(context, ExerciseType.PULLUPS, a);
        assertEquals(1, WorkoutPrefs.getWeek(context, a));
        assertEquals(1, WorkoutPrefs.getDay(context, a));
        assertEquals(0, WorkoutPrefs.getLevel(context, a));
        assertTrue(WorkoutPrefs.hasResult(context, a, 1));
        assertEquals("", WorkoutPrefs.getPlanText(context, a, 1));
        assertTrue(WorkoutPrefs.getHistory(context, a).isEmpty());
        assertEquals(5, WorkoutPrefs.getWeek(context, b));
    }

    @Test
    public void dayResultFallsBackToThePlan() {
        // With only the planned reps stored, the day's result text is the plan. A label stored
        // later takes priority over it.
        WorkoutPrefs.setSetReps(context, a, 2, "9 7 6");
        assertEquals("9 7 6", WorkoutPrefs.getResultText(context, a, 2));
        WorkoutPrefs.setSetLabel(context, a, 2, "9 7 4");
        assertEquals("9 7 4", WorkoutPrefs.getResultText(context, a, 2));
    }
}
