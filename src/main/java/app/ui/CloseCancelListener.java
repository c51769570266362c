package app.ui;

import android.content.DialogInterface;

import reminders.ReminderScheduler;

/**
 * Cancels the reminder when the dialog is cancelled.
 */
public final class CloseCancelListener implements DialogInterface.OnCancelListener {

    public final ActivityHolder holder;

    public CloseCancelListener(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ReminderScheduler.cancel(holder.activity);
    }
}
