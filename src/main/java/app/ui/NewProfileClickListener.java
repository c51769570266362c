/*
 * Opens a ProfileEditDialog for the click, passing the activity, the profile view, true and no
 * profile. RenameClickListener passes false and the selected profile instead.
 */
package app.ui;

import android.view.View;

import com.belritor.pullups.main.MainActivity;

/**
 * "New" button of the profiles page: opens the profile dialog for a new profile.
 */
public final class NewProfileClickListener implements View.OnClickListener {

    public final ProfileView profileView;
    public final MainActivity activity;

    public NewProfileClickListener(ProfileView profileView, MainActivity activity) {
        this.profileView = profileView;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ProfileEditDialog(activity, profileView, true, null).show();
    }
}
