package androidx.media3.exoplayer;

/**
 * Stand-in for media3's internal player, the sender of player messages. The app only names it as
 * the owner of a message delivered on its own thread.
 */
public final class ExoPlayerImplInternal {
}
