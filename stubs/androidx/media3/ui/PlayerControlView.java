package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.media3.common.TrackSelectionParameters;

/**
 * Stand-in for media3's player control view: the player it controls, its settings window and
 * its full-screen state.
 */
public class PlayerControlView extends FrameLayout {
    /** The player side the controls use. */
    public interface Player {
        boolean isCommandAvailable(int command);

        TrackSelectionParameters getTrackSelectionParameters();

        void setTrackSelectionParameters(TrackSelectionParameters parameters);
    }

    public Player player;
    public final PopupWindow settingsWindow;
    public boolean isFullScreen;

    public PlayerControlView(Context context) {
        super(context);
        settingsWindow = new PopupWindow(context);
    }

    /** Sets the full-screen state; the view shows it as its activated state. */
    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        setActivated(fullScreen);
    }

    /** Brings the controls up to date: they are usable only with a player. */
    public void refresh() {
        setEnabled(player != null);
        setActivated(isFullScreen);
    }

    /** A row of the settings window; controlView is the control view it belongs to. */
    public static final class SettingViewHolder {
        public final PlayerControlView controlView;

        public SettingViewHolder(PlayerControlView owner) {
            this.controlView = owner;
        }
    }
}
