/*
 * Shows one row per app from three parallel public lists (badges, titles and package names), read
 * by position, and opens the store page of the tapped row. The adapter counts rows by titles, so
 * badges and packages must hold at least as many entries. Each row is an icon square with the
 * badge text laid over it and the title to its right.
 */
package moreapps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.ScreenMetrics;

import java.util.ArrayList;

import model.ExerciseType;
import ui.clicks.IconView;

/** The other apps: a badge with the app's goal (the Titan icon without one), the title; a tap opens the store page. */
public final class MoreAppsList extends ListView {
    public final MainActivity context;
    /**
     * Only its color is used here, for the badge circle.
     */
    public ExerciseType exerciseType = ExerciseType.PULLUPS;
    public ArrayList<String> badges = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> packages = new ArrayList<>();

    public final class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object getItem(int position) {
            return packages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RelativeLayout row = new RelativeLayout(context);
            IconView icon = new IconView(context, ScreenMetrics.rowHeight, ScreenMetrics.rowHeight);
            // The icon needs an id so the title can be placed END_OF it.
            icon.setId(generateViewId());
            String badge = badges.get(position);
            // An empty badge shows the fixed image; any other badge gets a circle in the exercise
            // color behind its text.
            if (badge.isEmpty()) {
                icon.setImageResource(R.mipmap.btn_titan_pullups);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(exerciseType.getColor());
                icon.setBackground(circle);
            }
            row.addView(icon, new RelativeLayout.LayoutParams(icon.width, icon.height));
            // This view has the icon's size and no rules, so it sits on the same top-left spot and
            // is drawn over the icon, with the badge text centered on it.
            TextView badgeView = label(badge, Gravity.CENTER);
            // The badge text is 70 percent of the subtitle size, smaller than the title text.
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenMetrics.subtitleSize * 0.7f);
            row.addView(badgeView, new RelativeLayout.LayoutParams(icon.width, icon.height));
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, icon.height);
            titleParams.addRule(RelativeLayout.END_OF, icon.getId());
            titleParams.setMarginStart(ScreenMetrics.margin);
            row.addView(label(titles.get(position), Gravity.CENTER_VERTICAL), titleParams);
            // Half of tinyGap above and below, so neighbouring rows end up a full tinyGap apart.
            row.setPadding(0, ScreenMetrics.tinyGap / 2, 0, ScreenMetrics.tinyGap / 2);
            return row;
        }

        private TextView label(String text, int gravity) {
            // createLabel is given a string resource, which the given text replaces at once.
            TextView view = ScreenMetrics.createLabel(context, R.string.tab_moreapps_title, ScreenMetrics.subtitleSize, NO_ID);
            view.setText(text);
            view.setGravity(gravity);
            return view;
        }
    }

    public MoreAppsList(MainActivity activity) {
        super(activity);
        context = activity;
        // No separator lines between rows.
        setDivider(null);
        // The tapped position indexes packages directly, the same list that getItem returns from.
        setOnItemClickListener((list, view, position, id) -> openStore(packages.get(position)));
    }

    /** Opens the app's page in the store app, or on the store's web site without a store app. */
    public void openStore(String packageName) {
        try {
            // The market scheme is handled by an installed store app; with none, startActivity
            // throws ActivityNotFoundException and the web page is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
