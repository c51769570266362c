/*
 * Sets up the activity's root as a two-page ViewPager that ignores touches, with a first-start
 * overlay above it. The adapter hands out two fixed views, the icon page and the MainNavigator,
 * adding each to the pager when asked and removing it when dropped. Only setCurrentItem calls made
 * elsewhere move between the two pages.
 */
package ui.clicks;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.ScreenMetrics;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The activity's content: a pager of two screens, the start screen (app icon) and the main screen
 * (MainNavigator), moved by code only; narrowed and centred on landscape screens.
 */
public final class RootLayout extends RelativeLayout {
    public final MainNavigator navigator;
    public final ViewPager pager;
    public final OverlayView overlay;

    public RootLayout(final MainActivity activity) {
        super(activity);
        setBackgroundColor(Color.BLACK);
        // CENTER scaling shows the icon at its own size in the middle, without stretching.
        final ImageView startView = new ImageView(activity);
        startView.setImageResource(R.mipmap.app_pullups);
        startView.setScaleType(ImageView.ScaleType.CENTER);
        navigator = new MainNavigator(activity);
        pager = new ViewPager(activity) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return false;
            }
        };
        pager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewPager container, int position) {
                // Position 0 is the start view and position 1 the navigator, and the same two
                // instances are reused every time.
                final View view = position == 0 ? startView : navigator;
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewPager container, Object object) {
                // Removing the view lets instantiateItem add it again later without it already
                // having a parent.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the view itself, so the match is by identity.
                return view == object;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // The pager's width comes from screenWidth rather than from the parent, with sideInset as
        // its left margin.
        LayoutParams params = new LayoutParams(ScreenMetrics.screenWidth, LayoutParams.MATCH_PARENT);
        params.leftMargin = ScreenMetrics.sideInset;
        addView(pager, params);
        // shown over the main screen on the first start only (before the start time is stored)
        overlay = new OverlayView(activity);
        // Preferences with no stored app_start read as 0, which is the only case that shows the
        // overlay.
        overlay.setVisibility(activity.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE).getLong("app_start", 0L) == 0L ? View.VISIBLE : View.GONE);
        // It is added last, so RelativeLayout draws it above the pager and it receives taps first.
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
