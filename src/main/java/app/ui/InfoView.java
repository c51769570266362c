/*
 * Holds one label made by TestPanel.label at subtitle size. update rewrites it as the lbl_level
 * string, a space and WorkoutPrefs.getLevel for the given profile. MainPage calls update only in
 * the WEEK state.
 */
package app.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.ScreenMetrics;

import model.UserProfile;

import prefs.WorkoutPrefs;

/**
 * The profile's current level, under the week plan.
 */
public final class InfoView extends RelativeLayout {
    public final MainActivity context;
    public final TextView title;

    public InfoView(MainActivity context) {
        super(context);
        this.context = context;
        title = TestPanel.label(context, this, ScreenMetrics.subtitleSize, 0);
    }

    public void update(UserProfile profile) {
        title.setText(context.getString(R.string.lbl_level) + " " + WorkoutPrefs.getLevel(context, profile));
    }
}
