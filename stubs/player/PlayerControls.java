package player;

import androidx.media3.ui.PlayerControlView;

/** Stand-in for media3's player view: it holds the control view its listener refreshes. */
public final class PlayerControls {
    public final PlayerControlView controller;

    public PlayerControls(PlayerControlView controller) {
        this.controller = controller;
    }

    /** The view's component listener; outer is the view. */
    public static final class Listener {
        public final PlayerControls outer;

        public Listener(PlayerControls outer) {
            this.outer = outer;
        }
    }
}
