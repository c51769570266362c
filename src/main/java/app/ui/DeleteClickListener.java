/*
 * Reads the selected profile at click time. It returns without a message for the default profile
 * and otherwise shows a yes/no confirmation whose handler gets the profile view and this
 * listener's action. selectedIndex must lie within profiles, or get throws; MainPage resets it to
 * 0 when the list shrinks.
 */
package app.ui;

import android.view.View;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import model.UserProfile;
import ui.clicks.DialogClickHandler;
import ui.clicks.DialogHelper;

/**
 * "Delete" button of the profiles page: asks for confirmation, then DialogClickHandler (its
 * profile branch, given this listener's action) deletes the selected profile.
 * The default profile can't be deleted.
 */
public final class DeleteClickListener implements View.OnClickListener {

    public final ProfileView profileView;
    public final MainActivity activity;
    public final int action;

    public DeleteClickListener(ProfileView profileView, MainActivity activity, int action) {
        this.profileView = profileView;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The selection is read at click time, so the profile deleted is whichever one is selected
        // when the button is pressed.
        UserProfile profile = profileView.profiles.get(profileView.selectedIndex);
        if (profile.isDefault) return;
        DialogHelper.showConfirm(activity, -1, R.string.dlg_profile_delete_message, R.string.btn_yes, R.string.btn_no,
                new DialogClickHandler(profileView, action));
    }
}
