/*
 * Dialog cancel callback that passes the result dialog's activity to ReminderScheduler.cancel,
 * reading the activity from the dialog each time a cancel happens.
 */
package app.ui;

import android.content.DialogInterface;

import reminders.ReminderScheduler;

/**
 * Cancels the reminder when the dialog is cancelled.
 */
public final class CloseCancelListener implements DialogInterface.OnCancelListener {

    public final WorkoutResultDialog resultDialog;

    public CloseCancelListener(WorkoutResultDialog resultDialog) {
        this.resultDialog = resultDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ReminderScheduler.cancel(resultDialog.activity);
    }
}
