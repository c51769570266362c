package playback;

/** Stand-in for media3's play-when-ready changed event. */
public final class PlayWhenReadyEvent {
    public final boolean playWhenReady;

    public PlayWhenReadyEvent(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }
}
