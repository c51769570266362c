/*
 * Builds the header strip of the main screen. It has an icon and a title on top, a row of six
 * equal-width tab buttons each with an indicator bar below it, and a colour bar at the bottom. Its
 * height switches between two values, and setHeight keeps the tab row's visibility and the
 * expanded flag in step with that height. refreshLayout reloads the profile from WorkoutPrefs and
 * picks the height, while select and updateButtons mark the tab that MainNavigator's pager is
 * showing.
 */
package ui.clicks;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.TestPanel;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.ScreenMetrics;

import model.ExerciseType;
import model.UserProfile;

import prefs.WorkoutPrefs;

import java.util.ArrayList;

/**
 * App icon and title above the tab bar: six buttons (one per page) with an indicator under the selected one, and a
 * colour bar. Collapsed, the tab bar is hidden; the icon or title toggles it (ViewClickHandler 1).
 */
public final class HeaderView extends RelativeLayout {
    public final MainActivity context;
    public final MainNavigator navigator;
    public ExerciseType exerciseType = ExerciseType.PULLUPS;
    public UserProfile profile;
    public final ImageView appIcon;
    public final TextView title;
    /**
     * Both lists are filled in the same order, so index i in each list belongs to pager page i.
     */
    public final ArrayList<ImageView> buttons = new ArrayList<>();
    public final ArrayList<ImageView> indicators = new ArrayList<>();
    public final ImageView workoutButton, statsButton, goalButton, notificationButton, clearButton, moreAppsButton;
    public final View colorBar;
    public final LinearLayout tabRow;
    public final Toggle toggle = new Toggle();
    /** Collapsed and expanded heights. */
    public final int collapsedHeight, expandedHeight;
    /**
     * Starts true to match the expanded height the constructor sets in the layout params.
     */
    public boolean expanded = true;
    public int selectedTab;

    /**
     * Flips the header: when expanded it goes to the collapsed height, and when collapsed it
     * expands only if a profile is loaded. setHeight derives the flag by comparing the height with
     * the field expandedHeight, not with this method's argument.
     */
    public final class Toggle {
        public void apply(int collapsedHeight, int expandedHeight) {
            if (expanded) {
                setHeight(collapsedHeight);
            } else if (profile != null) {
                setHeight(expandedHeight);
            }
        }
    }

    public HeaderView(MainActivity activity, MainNavigator nav) {
        super(activity);
        context = activity;
        navigator = nav;
        setBackgroundColor(Color.BLACK);
        final int topHeight = ScreenMetrics.itemHeight;
        final int tabHeight = ScreenMetrics.dp(48);
        final int barHeight = ScreenMetrics.dp(3);
        // Collapsed keeps only the top row and the bottom colour bar. Expanded adds the tab row,
        // which is tabHeight plus its indicator bar. With a top row of 100 px, tabs of 96 px and a
        // bar of 6 px, collapsed is 106 px and expanded is 100 + 96 + 12 = 208 px.
        collapsedHeight = topHeight + barHeight;
        expandedHeight = topHeight + tabHeight + 2 * barHeight;

        appIcon = new ImageView(activity);
        appIcon.setId(View.generateViewId());
        appIcon.setOnClickListener(new ViewClickHandler(1, this));
        LayoutParams iconParams = new LayoutParams(topHeight, topHeight);
        iconParams.setMarginStart(ScreenMetrics.tinyGap);
        addView(appIcon, iconParams);
        // The title's layout params are edited in place just below, so the cast expects
        // TestPanel.label to have given the title RelativeLayout params.
        title = TestPanel.label(activity, this, ScreenMetrics.baseTextSize, 0);
        title.setOnClickListener(new ViewClickHandler(1, this));
        LayoutParams titleParams = (LayoutParams) title.getLayoutParams();
        titleParams.height = topHeight;
        titleParams.addRule(END_OF, appIcon.getId());

        tabRow = new LinearLayout(activity);
        // The tab row is pushed under the top row by a top margin rather than by a BELOW rule.
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, tabHeight + barHeight);
        rowParams.topMargin = topHeight;
        addView(tabRow, rowParams);
        for (int i = 0; i < 6; i++) {
            final int position = i;
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            ImageView button = new ImageView(activity);
            button.setPadding(0, ScreenMetrics.dp(6), 0, ScreenMetrics.dp(6));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mainPager is read at click time rather than captured here, because
                    // MainNavigator builds the header before the pager exists.
                    navigator.mainPager.setCurrentItem(position);
                }
            });
            column.addView(button, LayoutParams.MATCH_PARENT, tabHeight);
            ImageView indicator = new ImageView(activity);
            column.addView(indicator, LayoutParams.MATCH_PARENT, barHeight);
            // A width of zero with weight 1 splits the row into six equal columns.
            tabRow.addView(column, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            buttons.add(button);
            indicators.add(indicator);
        }
        // These are named aliases into the list, taken by position.
        workoutButton = buttons.get(0);
        statsButton = buttons.get(1);
        goalButton = buttons.get(2);
        notificationButton = buttons.get(3);
        clearButton = buttons.get(4);
        moreAppsButton = buttons.get(5);

        colorBar = new View(activity);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(colorBar, barParams);
        // The header starts at the expanded height; refreshLayout may collapse it later.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, expandedHeight));
    }

    private void setHeight(int height) {
        // The flag is derived from the height, so any height other than expandedHeight counts as
        // collapsed and hides the tab row.
        expanded = height == expandedHeight;
        tabRow.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // The existing layout params are changed in place, which relies on the constructor's
        // setLayoutParams; requestLayout makes the new height take effect.
        getLayoutParams().height = height;
        requestLayout();
    }

    public void collapse() {
        setHeight(collapsedHeight);
    }

    public void select(int position) {
        selectedTab = position;
        updateButtons();
    }

    /** Shows the selected tab's indicator and dims the other buttons. */
    public void updateButtons() {
        for (int i = 0; i < buttons.size(); i++) {
            // INVISIBLE keeps each indicator's space, so the buttons don't shift when the
            // selection moves.
            indicators.get(i).setVisibility(i == selectedTab ? View.VISIBLE : View.INVISIBLE);
            buttons.get(i).setAlpha(i == selectedTab ? 1f : 0.5f);
        }
    }

    /** The selected profile's name, or the app's name for the default profile (or none). */
    public void refreshTitle() {
        if (profile != null && !profile.isDefault) {
            title.setText(profile.name);
        } else {
            title.setText(R.string.app_name_pullups);
        }
    }

    /** The tab bar shows while a profile is selected (the profile list doesn't page). */
    public void refreshLayout() {
        // The profile is loaded from prefs here, replacing whatever was assigned to the field
        // before.
        profile = WorkoutPrefs.loadProfile(context, exerciseType);
        setHeight(profile != null ? expandedHeight : collapsedHeight);
        // While the pager is still null, the first tab is assumed.
        selectedTab = navigator.mainPager == null ? 0 : navigator.mainPager.getCurrentItem();
        updateButtons();
    }
}
