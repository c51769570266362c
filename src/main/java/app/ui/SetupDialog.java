/*
 * Wraps a NotificationSettingsDialog view as the whole content of a cancelable BaseDialog.
 */
package app.ui;

import com.belritor.pullups.main.MainActivity;

import common.BaseDialog;
import common.ScreenMetrics;
import settings.NotificationSettingsDialog;

/** Reminder setup (days and time) in a dialog, offered by ReminderCancelListener for a mode other than 0. */
public final class SetupDialog extends BaseDialog {

    /**
     * The page is built the same way whatever the mode; the value is only kept on this field.
     */
    public final int mode;

    public SetupDialog(int mode, MainActivity activity) {
        super(activity);
        this.mode = mode;
        // The page is sized to half the screen height from ScreenMetrics and carries the dialog
        // background, since it fills the dialog.
        NotificationSettingsDialog page = new NotificationSettingsDialog(ScreenMetrics.screenHeight / 2, activity);
        page.setBackground(ScreenMetrics.dialogBackground());
        setContentView(page);
        setCancelable(true);
    }
}
