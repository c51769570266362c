package playback;

import android.media.MediaPlayer;

/** Stand-in for a library's holder of a platform media player. */
public final class PlayerHolder {
    public final MediaPlayer player;

    public PlayerHolder(MediaPlayer player) {
        this.player = player;
    }
}
