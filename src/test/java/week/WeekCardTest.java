/*
 * Checks the week page and the chart after a new profile records two tests. The summary stays at
 * no days done, and the title shows the profile's current week. The chart's points for the saved
 * history go up and to the right.
 */
package week;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import chart.ChartCard;

import com.belritor.pullups.main.MainActivity;

import model.ExerciseType;
import model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.WorkoutPrefs;
import ui.clicks.MainPager;

@RunWith(RobolectricTestRunner.class)
public class WeekCardTest {
    @Test
    public void afterTwoTestsWeekPageShowsTheWeekAndChartPlotsTheLine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPager pager = activity.mainLayout.navigator.mainPager;
        pager.mainView.profileView.actionButton.performClick();
        UserProfile profile = WorkoutPrefs.loadProfile(activity, ExerciseType.PULLUPS);
        // a fresh profile has no plan yet, so no day is done
        assertEquals("0 of 3 days done", pager.statsView.summary.getText().toString());
        activity.recordRepetitions(6);
        activity.recordRepetitions(9);

        WeekCard week = pager.statsView;
        assertEquals("Week " + WorkoutPrefs.getWeek(activity, profile), week.title.getText().toString());
        assertEquals("0 of 3 days done", week.summary.getText().toString());

        ChartCard chart = pager.historyView;
        // points returns flat x, y pairs for a 400 by 300 area, so two saved tests give four
        // floats.
        float[] points = chart.chartView.points(WorkoutPrefs.getHistory(activity, profile), 400, 300);
        assertEquals(4, points.length);
        // Screen y grows downward, so a larger x with a smaller y means the second test (9) plots
        // higher than the first (6).
        assertTrue(points[0] < points[2] && points[1] > points[3]);
    }
}
