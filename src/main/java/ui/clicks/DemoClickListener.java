/*
 * Handles a tap in the locked-profiles dialog by replacing that dialog with the premium dialog.
 */
package ui.clicks;

import android.view.View;

import app.ui.ProfileLockedDialog;
import premium.PremiumDialog;

/**
 * Demo button of the locked-profiles dialog (action 2): closes it and shows the premium dialog,
 * which tells what a purchase unlocks. Nothing is unlocked here.
 */
public final class DemoClickListener implements View.OnClickListener {

    public final int action;
    public final ProfileLockedDialog.ProfileLockedLayout layout;

    public DemoClickListener(int action, ProfileLockedDialog.ProfileLockedLayout layout) {
        this.action = action;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The premium dialog takes its context from the locked dialog's activity, so it still has
        // a valid context after the locked dialog is cancelled.
        ProfileLockedDialog dialog = layout.dialog;
        dialog.cancel();
        new PremiumDialog(dialog.activity).show();
    }
}
