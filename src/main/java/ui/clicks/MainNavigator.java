/*
 * Lays out the main screen as the header above the pager and reloads both when the selected
 * profile changes. The header is built first because the pager's height is worked out from the
 * header's expanded height. showMain runs the refresh in this order: profile, title, layout,
 * optional collapse, then page 0, then the main page's own refresh.
 */
package ui.clicks;

import android.view.View;
import android.widget.RelativeLayout;

import com.belritor.pullups.main.MainActivity;

import common.ScreenMetrics;

import model.ExerciseType;
import model.UserProfile;

import prefs.WorkoutPrefs;

/**
 * The main screen: the header with its tab bar above the pager of the six pages.
 */
public final class MainNavigator extends RelativeLayout {
    public final MainActivity activity;
    public UserProfile profile;
    public ExerciseType exerciseType = ExerciseType.PULLUPS;
    public final HeaderView headerView;
    public final MainPager mainPager;

    public MainNavigator(MainActivity context) {
        super(context);
        activity = context;
        headerView = new HeaderView(context, this);
        // The id lets the pager's BELOW rule refer to the header.
        headerView.setId(View.generateViewId());
        addView(headerView);
        // the pages get the height left under the expanded header
        mainPager = new MainPager(context, this, ScreenMetrics.screenHeight - headerView.expandedHeight);
        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pagerParams.addRule(BELOW, headerView.getId());
        addView(mainPager, pagerParams);
        // a start shows the first page, so the tab stored by an earlier run no longer holds
        WorkoutPrefs.putInt(0, context, "state_selected_tab");
    }

    /**
     * Reloads the selected profile into the header and the main page and shows the first page;
     * collapsed hides the header's tab bar.
     */
    public void showMain(boolean collapsed) {
        // The profile is loaded here and copied into the header, where refreshTitle reads it;
        // refreshLayout then loads it again on its own.
        profile = WorkoutPrefs.loadProfile(activity, exerciseType);
        headerView.profile = profile;
        headerView.refreshTitle();
        headerView.refreshLayout();
        // Collapsing must come after refreshLayout, which would otherwise set the height back
        // according to the profile.
        if (collapsed) {
            headerView.collapse();
        }
        // Page 0 is shown before the main page refreshes.
        mainPager.setCurrentItem(0);
        mainPager.mainView.refresh();
    }
}
