/*
 * Checks that MainActivity.buildSetPlan turns a test result into plan texts for all three days of
 * a week, together with the rest durations. It also checks that the call wipes the earlier week's
 * completion and labels. Each set is a fixed share of the result, rounded half up, and the same
 * result gives the same plan for the default profile and a user-made one.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belritor.pullups.main.MainActivity;

import data.ProfileLoader;
import prefs.WorkoutPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetPlanTest {

    @Test
    public void testResultBuildsTheThreeDaysOfTheWeek() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserProfile profile = ProfileLoader.loadProfiles(activity, ExerciseType.PULLUPS).get(0);
        // Day 1 is marked completed with a label that differs from the new plan. The asserts after
        // the build then prove that both were overwritten.
        WorkoutPrefs.setSetCompleted(activity, profile, 1, true);
        WorkoutPrefs.setSetLabel(activity, profile, 1, "9 9 9 9 9");

        activity.buildSetPlan(profile, 10);

        // shares of the result: day 1 55/45/40/35/30 %, day 2 60/50/45/40/35 %, day 3 65/55/50/45/40 %
        assertEquals("6 5 4 4 3", WorkoutPrefs.getPlanText(activity, profile, 1));
        assertEquals("6 5 5 4 4", WorkoutPrefs.getPlanText(activity, profile, 2));
        assertEquals("7 6 5 5 4", WorkoutPrefs.getPlanText(activity, profile, 3));
        // rest grows by 30 s per 10 reps of the result and by 30 s per day
        assertEquals(60, WorkoutPrefs.getSetDuration(activity, profile, 1));
        assertEquals(120, WorkoutPrefs.getSetDuration(activity, profile, 3));
        // the new week starts with no day done
        assertFalse(WorkoutPrefs.hasResult(activity, profile, 1));
        // With the old label cleared, the day's result text falls back to the new plan.
        assertEquals("6 5 4 4 3", WorkoutPrefs.getResultText(activity, profile, 1));
        // a user-made profile gets the same plan for the same result
        UserProfile custom = new UserProfile(1000, 100, "Me", "", "", false);
        activity.buildSetPlan(custom, 10);
        assertEquals("6 5 4 4 3", WorkoutPrefs.getPlanText(activity, custom, 1));
    }
}
