/*
 * Pairs a drawing view with an optional looping MediaPlayer and tracks two things: whether drawing
 * is paused and whether the player has been freed. Both flags are atomic, so release may run more
 * than once or from more than one thread.
 */
package ui.clicks;

import android.media.MediaPlayer;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An animated drawing surface with its looping sound, which the activity pauses and resumes with
 * its own lifecycle and releases when destroyed.
 */
public final class GameRenderer {
    public final View surface;
    public final Audio audio;
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final AtomicBoolean audioReleased = new AtomicBoolean(false);

    /** The looping sound of the surface. */
    public static final class Audio {
        public final MediaPlayer player;

        public Audio(MediaPlayer player) {
            this.player = player;
            // Looping is set once here, so every later start loops without being asked again.
            player.setLooping(true);
        }

        public void setPlaying(boolean playing) {
            if (playing) {
                player.start();
            } else if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    public GameRenderer(View surface, Audio audio) {
        this.surface = surface;
        this.audio = audio;
    }

    /** Stops drawing and frees the sound once. */
    public void release() {
        paused.set(true);
        // compareAndSet lets only the first call release the player. If audio is null, only the
        // paused flag changes.
        if (audio != null && audioReleased.compareAndSet(false, true)) {
            audio.player.release();
        }
    }
}
