/*
 * Chains a LevelUpDialog after the cancelled dialog, passing the stored progress through, and does
 * nothing when progress is 0.
 */
package app.ui;

import android.content.DialogInterface;

import com.belritor.pullups.main.MainActivity;

/**
 * Closing the test-complete dialog: shows the level-up (progress 1) or level-down (progress -1)
 * dialog when the test changed the level.
 */
public final class ResultCancelListener implements DialogInterface.OnCancelListener {

    public final int progress;
    public final MainActivity activity;

    public ResultCancelListener(int progress, MainActivity activity) {
        this.progress = progress;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Any nonzero value opens the dialog, not only 1 and -1; the value is passed unchanged to
        // LevelUpDialog.
        if (progress != 0) {
            new LevelUpDialog(progress, activity).show();
        }
    }
}
