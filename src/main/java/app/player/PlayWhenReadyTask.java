/*
 * Sets the player's play-when-ready value and sends event 23 to listeners, but only when the value
 * changes.
 */
package app.player;

public final class PlayWhenReadyTask implements Runnable {
    public final ListenerHolder listener;
    public final boolean enabled;

    public PlayWhenReadyTask(ListenerHolder listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        boolean newValue = enabled;
        androidx.media3.exoplayer.ExoPlayerImpl player = listener.owner.player;
        // Unchanged values return early, so setting true twice sends one event, not two.
        if (player.playWhenReady == newValue) {
            return;
        }

        player.playWhenReady = newValue;

        // notify listeners of the new value
        player.listeners.sendEvent(23, new playback.PlayWhenReadyEvent(newValue));
    }
}
