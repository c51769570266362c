/*
 * Handles clicks for a host layout according to the action number it was built with. Action 2
 * toggles the stored pause flag and relabels the host's pause button; every other action opens a
 * store page. The pause state lives only in WorkoutPrefs, so each click reads it again rather than
 * keeping a copy in the listener.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import prefs.WorkoutPrefs;

/**
 * Action 2 pauses or resumes the running workout (GetReadyLayout's pause button); any other
 * action opens the Titan app's store page (purchase dialog).
 */
public final class ReadyButtonListener implements View.OnClickListener {

    public final RelativeLayout host;
    public final MainActivity activity;
    public final int action;

    public ReadyButtonListener(RelativeLayout host, MainActivity activity, int action) {
        this.host = host;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Action 2 casts the host to GetReadyLayout, so a listener built with 2 around any other
        // layout throws ClassCastException when clicked.
        switch (action) {
            case 2: {
                // WorkoutService skips its ticks while "service_is_paused" is 1.
                GetReadyLayout layout = (GetReadyLayout) host;
                // A stored 1 means paused: the click writes 0 and shows the pause label. Any other
                // stored value writes 1 and shows the continue label, so repeated clicks alternate
                // between the two.
                if (WorkoutPrefs.getInt(0, activity, "service_is_paused") == 1) {
                    WorkoutPrefs.putInt(0, activity, "service_is_paused");
                    layout.pauseButton.setText(R.string.btn_pause);
                } else {
                    WorkoutPrefs.putInt(1, activity, "service_is_paused");
                    layout.pauseButton.setText(R.string.btn_continue);
                }
                break;
            }
            default:
                // The store app's link first, the web page when no app handles it.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belritor.titan")));
                } catch (ActivityNotFoundException e) {
                    // Reached only when the market link throws ActivityNotFoundException, for
                    // example on a device with no store app.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belritor.titan")));
                }
                break;
        }
    }
}
