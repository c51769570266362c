/*
 * Forwards a tapped row's position to ProfileView.selectProfile without scrolling, since the
 * tapped row is already on screen.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public final class ProfileItemClickListener implements AdapterView.OnItemClickListener {
    public final ProfileView profileView;

    public ProfileItemClickListener(ProfileView profileView) {
        super();
        this.profileView = profileView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        profileView.selectProfile(position, false);
    }
}
