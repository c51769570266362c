/*
 * Dialog button handler that passes its fixed repetition count to the test layout's activity, then
 * cancels the dialog.
 */
package app.ui;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final FitnessTestLayout testView;
    public final int value;

    public ConfirmClickListener(FitnessTestLayout testView, int value) {
        this.testView = testView;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        testView.activity.recordRepetitions(value);

        dialog.cancel();
    }
}
