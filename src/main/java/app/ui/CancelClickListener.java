/*
 * Calls cancel() on the layout's owner dialog rather than dismiss(), so a cancel listener on that
 * dialog also runs before it closes.
 */
package app.ui;

import android.view.View;

/**
 * Cancel button of the profile dialog: closes it without saving.
 */
public final class CancelClickListener implements View.OnClickListener {

    public final int action;
    public final ProfileEditDialog.ProfileEditLayout layout;

    public CancelClickListener(int action, ProfileEditDialog.ProfileEditLayout layout) {
        this.action = action;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.owner.cancel();
    }
}
