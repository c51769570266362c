/*
 * Implements the main tab pager: six page views are built once in the constructor and served by an
 * inner adapter that re-adds the same instances. Selecting a page updates the header tab and
 * stores the index. A passive touch listener turns short taps on the first page's week plan into
 * starting that day's workout, or the test once days 1–3 have results. Paging by touch is disabled
 * whenever the main page is in the profile, test or workout state.
 */
package ui.clicks;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.MainPage;
import app.ui.WorkoutPlanView;

import com.belritor.pullups.main.MainActivity;

import week.WeekCard;

import chart.ChartCard;

import settings.NotificationSettingsDialog;

import stats.StatsCard;

import moreapps.MoreAppsCard;

import common.ScreenMetrics;

import prefs.WorkoutPrefs;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class MainPager extends ViewPager {
    /**
     * Each field holds one page, in adapter positions 0 to 5 in declaration order. The field names
     * do not match the page types.
     */
    public final MainPage mainView;
    public final WeekCard statsView;
    public final ChartCard historyView;
    public final NotificationSettingsDialog goalView;
    public final StatsCard settingsView;
    public final MoreAppsCard aboutView;
    public final MainNavigator navigator;
    public final MainActivity mainActivity;

    /**
     * Positions 0–4 map to the first five pages, and any other position returns the last one.
     */
    public final class TabPagerAdapter extends PagerAdapter {
        @Override
        public RelativeLayout instantiateItem(ViewPager container, int position) {
            RelativeLayout view;
            if (position == 0) {
                view = mainView;
            } else if (position == 1) {
                view = statsView;
            } else if (position == 2) {
                view = historyView;
            } else if (position == 3) {
                view = goalView;
            } else if (position == 4) {
                view = settingsView;
            } else {
                view = aboutView;
            }
            // The page view is added to the container and returned as its own key, which
            // isViewFromObject then compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewPager container, Object object) {
            // Only detaches the view; the field keeps it, so instantiateItem later adds the same
            // instance again.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of pages instantiateItem can return.
            return 6;
        }
    }

    public MainPager(MainActivity activity, MainNavigator nav, int pageHeight) {
        super(activity);
        mainActivity = activity;
        navigator = nav;

        // All pages exist before setAdapter, so the adapter never reads a null field.
        mainView = new MainPage(pageHeight, activity);
        statsView = new WeekCard(mainActivity);
        historyView = new ChartCard(pageHeight, mainActivity);
        goalView = new NotificationSettingsDialog(pageHeight, mainActivity);
        settingsView = new StatsCard(mainActivity);
        aboutView = new MoreAppsCard(mainActivity);

        // Disables the over-scroll effect at the first and last page.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(new TabPagerAdapter());
        // keep the navigator in sync and remember the selected tab
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                navigator.headerView.select(position);
                // Stores the selected page under "state_selected_tab".
                WorkoutPrefs.putInt(position, activity, "state_selected_tab");
            }
        };
        // The listener list is created if absent before the listener is added.
        if (onPageChangeListeners == null) {
            onPageChangeListeners = new ArrayList<>();
        }
        onPageChangeListeners.add(pageListener);

        // The listener always returns false, so the pager still handles every event. The listener
        // only watches for taps.
        setOnTouchListener(new View.OnTouchListener() {
            private boolean tracking;
            // -1 marks "no tap in progress".
            private float startX = -1;
            private float startY = -1;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                MainPage mainPage = mainView;
                MainPager pagerView = MainPager.this;
                // Taps are detected only on page 0 while the main page shows the WEEK state.
                if (pagerView.getCurrentItem() != 0 || mainPage.getCurrentState() != MainPage.PageState.WEEK) {
                    return false;
                }
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // start tracking a possible tap
                        tracking = true;
                        startX = event.getX();
                        startY = event.getY();
                    }
                }
                if (tracking && action == MotionEvent.ACTION_MOVE) {
                    double xOffset = Math.pow(event.getX() - startX, 2);
                    double yOffset = Math.pow(event.getY() - startY, 2);
                    // Movement beyond 5% of the screen width cancels the tap. For example, on a
                    // 1080 px wide screen a 54 px drag still counts, while 55 px cancels.
                    if (Math.sqrt(xOffset + yOffset) > ScreenMetrics.screenWidth * 0.05) {
                        tracking = false;
                        startX = -1f;
                        startY = -1f;
                    }
                }
                // An up event while still tracking counts as a tap.
                if (tracking && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)) {
                    tracking = false;
                    startX = -1f;
                    startY = -1f;
                    int[] coordinates = new int[]{0, 0};
                    pagerView.getLocationOnScreen(coordinates);
                    // find the row under the tap and start it
                    float offset = event.getY() + coordinates[1];
                    final WorkoutPlanView planView = mainPage.workoutPlanView;
                    int[] coords = new int[]{0, 0};
                    // The first row's top and the three rest bars form the boundaries. A tap
                    // between the first row and restBar1 starts day 1, and so on; below restBar3
                    // it targets the test. A tap exactly on a boundary matches nothing.
                    planView.firstDayRow.getLocationOnScreen(coords);
                    int firstRowY = coords[1];
                    planView.restBar1.getLocationOnScreen(coords);
                    int secondRowY = coords[1];
                    planView.restBar2.getLocationOnScreen(coords);
                    int thirdRowY = coords[1];
                    planView.restBar3.getLocationOnScreen(coords);
                    int testRowY = coords[1];
                    if (offset > firstRowY && offset < secondRowY) {
                        planView.firstDayRow.startWorkout();
                    }
                    if (offset > secondRowY && offset < thirdRowY) {
                        planView.secondDayRow.startWorkout();
                    }
                    if (offset > thirdRowY && offset < testRowY) {
                        planView.thirdDayRow.startWorkout();
                    }
                    if (offset > testRowY) {
                        WorkoutPlanView.TestRow testRow = planView.testRow;
                        WorkoutPlanView topView = testRow.owner;
                        MainActivity mainActivity = topView.activity;
                        // Short-circuits: the test starts only when days 1, 2 and 3 all have
                        // stored results.
                        boolean day1 = WorkoutPrefs.hasResult(mainActivity, topView.profile, 1);
                        boolean day2 = day1 && WorkoutPrefs.hasResult(mainActivity, topView.profile, 2);
                        boolean day3 = day2 && WorkoutPrefs.hasResult(mainActivity, topView.profile, 3);
                        if (day3) {
                            mainActivity.startTest(false);
                        }
                    }
                }
                return false;
            }
        });
        // Starts on the main page.
        setCurrentItem(0);
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returns false in the profile, test and workout states, so the pager neither intercepts
        // nor scrolls. Otherwise it defers to ViewPager.
        return mainView.getCurrentState() != MainPage.PageState.PROFILE && !isTestRunning() && mainView.getCurrentState() != MainPage.PageState.WORKOUT && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mainView.getCurrentState() != MainPage.PageState.PROFILE && !isTestRunning() && mainView.getCurrentState() != MainPage.PageState.WORKOUT && super.onTouchEvent(event);
    }


    /** Shows the stored data on every page. */
    public void refresh() {
        // Refreshes the first, second and fourth pages and only invalidates the chart on the third
        // so it redraws. The last two pages are not refreshed here.
        mainView.refresh();
        statsView.refresh();
        historyView.chartView.invalidate();
        goalView.refresh();
    }

    public boolean isTestRunning() {
        // Derived only from the main page's state.
        return mainView.getCurrentState() == MainPage.PageState.TEST;
    }
}
