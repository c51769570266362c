/*
 * Opens ProfileEditDialog for the profile at the profile view's selected index, passing false and
 * that profile; NewProfileClickListener passes true and null instead.
 */
package app.ui;

import android.view.View;

import com.belritor.pullups.main.MainActivity;

import model.UserProfile;

/**
 * "Edit" button of the profiles page: opens the profile dialog for the selected profile.
 * The default profile can't be renamed.
 */
public final class RenameClickListener implements View.OnClickListener {

    public final ProfileView profileView;
    public final MainActivity activity;
    public final int action;

    public RenameClickListener(ProfileView profileView, MainActivity activity, int action) {
        this.profileView = profileView;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // selectedIndex must be a valid index into profiles, or get throws
        // IndexOutOfBoundsException.
        UserProfile profile = profileView.profiles.get(profileView.selectedIndex);
        if (profile.isDefault) return;
        new ProfileEditDialog(activity, profileView, false, profile).show();
    }
}
