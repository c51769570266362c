package widgets;

import android.view.View;

/** Stand-in for a library's toggle state: the view shows it as its activated state. */
public final class ToggleHolder {
    public final View view;
    public boolean active;

    public ToggleHolder(View view) {
        this.view = view;
    }

    public void setActive(boolean active) {
        this.active = active;
        view.setActivated(active);
    }
}
