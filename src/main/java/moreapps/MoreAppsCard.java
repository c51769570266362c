/*
 * Builds a page with a title on top and the app list below it, filling the rest of the page within
 * the standard side margins. The list is a public field, so its contents can be set from outside.
 */
package moreapps;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.ScreenMetrics;

/** More-apps page (pager page 5): the list of the other apps, filled by MainActivity.applyAppTheme. */
public final class MoreAppsCard extends RelativeLayout {
    public final TextView title;
    public final MoreAppsList appList;

    public MoreAppsCard(MainActivity activity) {
        super(activity);
        title = ScreenMetrics.createTitle(R.string.tab_moreapps_title, activity);
        addView(title);
        appList = new MoreAppsList(activity);
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listParams.addRule(BELOW, title.getId());
        listParams.setMargins(ScreenMetrics.margin, 0, ScreenMetrics.margin, 0);
        addView(appList, listParams);
    }
}
