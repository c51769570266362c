/*
 * When the congratulations dialog is cancelled, opens a LevelUpDialog with code 1 on that dialog's
 * activity, so the two dialogs appear in sequence.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Listens for cancel events on the dialog.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final CongratsDialog dialog;

    public DialogCancelListener(CongratsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        LevelUpDialog levelUp = new LevelUpDialog(1, dialog.activity);
        levelUp.show();
    }
}
