/*
 * Dialog button handler whose action selects the owner's type. Action 0 resets a
 * FitnessTestLayout, and any other value opens the system notification settings for this app from
 * a NotificationSettingsDialog.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.belritor.pullups.R;

import prefs.WorkoutPrefs;
import settings.NotificationSettingsDialog;

public final class TestActionListener implements DialogInterface.OnClickListener {

    public final int action;
    public final RelativeLayout owner;

    public TestActionListener(RelativeLayout owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (action) {
            case 0:
                FitnessTestLayout layout = (FitnessTestLayout) owner;
                // The reset zeroes the stored test value, shows 0 on the timer, clears running and
                // restores the Start label.
                WorkoutPrefs.putInt(0, layout.activity, "state_test_value");
                layout.timerView.setTime(0);
                layout.running = false;
                layout.actionButton.setText(R.string.btn_start);

                dialog.cancel();
                break;
            default:
                NotificationSettingsDialog settingsPage = (NotificationSettingsDialog) owner;
                dialog.cancel();
                // FLAG_ACTIVITY_NEW_TASK lets the settings screen start from a context that isn't
                // an activity; the package extra tells it which app to show.
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Context context = settingsPage.context;
                context.startActivity(intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName()));
        }

    }
}
