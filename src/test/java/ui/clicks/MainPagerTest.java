/*
 * Checks that the main pager turns pages on a left swipe only when the first page's state allows
 * it. A replayed drag in the profile, test and workout states must leave item 0. In the week state
 * each swipe must move one page and save the selected tab.
 */
package ui.clicks;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.ui.MainPage;

import com.belritor.pullups.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainPagerTest {

    /** A finger drags from 80% to 20% of the pager's width (a swipe to the next page). */
    private static void swipeLeft(MainPager pager) {
        final long down = SystemClock.uptimeMillis();
        final float y = pager.getHeight() / 2f;
        final float from = pager.getWidth() * 0.8f;
        final float to = pager.getWidth() * 0.2f;
        // The finger goes down at 80%, steps 30 px left, passes the midpoint and ends at 20%, a
        // drag of 60% of the width; for a 400 px width that is 320 to 80, or 240 px.
        float[] xs = {from, from - 30, (from + to) / 2, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < xs.length; i++) {
            // All events share one down time and come 20 ms apart; the up follows at 100 ms at the
            // last x, so the gesture ends where the moves stopped.
            MotionEvent event = MotionEvent.obtain(down, down + i * 20, actions[i], xs[i], y, 0);
            pager.dispatchTouchEvent(event);
            event.recycle();
        }
        MotionEvent up = MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, to, y, 0);
        pager.dispatchTouchEvent(up);
        up.recycle();
    }

    @Test
    public void swipesTurnPagesOnlyWhileNoProfileListTestOrWorkoutShows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPager pager = activity.mainLayout.navigator.mainPager;
        activity.applyProfile(data.ProfileLoader.loadProfiles(activity, model.ExerciseType.PULLUPS).get(0));
        // Runs work applyProfile posted before the states are set and swipes are replayed.
        ShadowLooper.idleMainLooper();
        for (MainPage.PageState blocked : new MainPage.PageState[] {
                MainPage.PageState.PROFILE, MainPage.PageState.TEST, MainPage.PageState.WORKOUT}) {
            pager.mainView.state = blocked;
            swipeLeft(pager);
            assertEquals(blocked.name(), 0, pager.getCurrentItem());
        }
        pager.mainView.state = MainPage.PageState.WEEK;
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        // The selected page is also saved in the pullups preferences under state_selected_tab.
        assertEquals(1, activity.getSharedPreferences("powerups_pullups_prefs", 0).getInt("state_selected_tab", 0));
        swipeLeft(pager);
        assertEquals(2, pager.getCurrentItem());
    }
}
