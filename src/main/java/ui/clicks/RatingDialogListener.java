/*
 * The target is typed as KeyEvent.Callback so that both an activity and a view can be passed; each
 * action casts it to the type it needs. Code 0 stores "app_rated" as 1, dismisses the dialog and
 * finishes the activity. Other codes cancel the dialog and open the system screen for scheduling
 * exact alarms for this package.
 */
package ui.clicks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.belritor.pullups.main.MainActivity;

import settings.NotificationSettingsDialog;

import prefs.WorkoutPrefs;

/**
 * Dialog button listener.
 * action=0: mark the app as rated and close it; otherwise open the exact alarm settings.
 */
public final class RatingDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final KeyEvent.Callback target;

    public RatingDialogListener(KeyEvent.Callback context, int action) {
        this.action = action;
        target = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                // Mark as rated, dismiss dialog, exit app
                MainActivity activity = (MainActivity) target;
                WorkoutPrefs.putInt(1, activity, "app_rated");
                dialog.dismiss();
                activity.finish();
                break;
            }
            default: {
                // Other actions require the target to be the NotificationSettingsDialog, whose
                // context is used to start the settings screen.
                NotificationSettingsDialog settingsDialog = (NotificationSettingsDialog) target;
                dialog.cancel();
                Context context = settingsDialog.context;
                String packageName = context.getPackageName();
                // Builds a "package:" URI with this app's name so the settings screen opens for
                // this app.
                Uri uri = Uri.fromParts("package", packageName, null);
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", uri);
                context.startActivity(intent);
                break;
            }
        }
    }
}
