package panels;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for a library's action panel: a click on its layout runs the panel's action once shown. */
public final class ActionPanel {
    public final Runnable action;
    public boolean shown = true;

    public ActionPanel(Runnable action) {
        this.action = action;
    }

    public static final class PanelLayout extends FrameLayout {
        public final ActionPanel panel;

        public PanelLayout(Context context, ActionPanel panel) {
            super(context);
            this.panel = panel;
        }

        /** Runs the action and closes the panel; a closed panel ignores clicks. */
        public void handleClick() {
            if (!panel.shown) return;
            panel.shown = false;
            setVisibility(GONE);
            panel.action.run();
        }
    }
}
