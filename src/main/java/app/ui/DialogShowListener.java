package app.ui;

import android.content.DialogInterface;

/**
 * Show listener of the profile locked dialog.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final ProfileLockedDialog owner;

    public DialogShowListener(ProfileLockedDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Nothing to do when the dialog is shown
    }
}
