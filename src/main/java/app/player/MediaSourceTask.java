/*
 * Captures a media item and its track info when constructed, and forwards both to the player's
 * analytics collector when run.
 */
package app.player;

public final class MediaSourceTask implements Runnable {
    public final ListenerHolder listener;
    public final media.MediaItem mediaItem;
    public final playback.TrackInfo trackInfo;

    public MediaSourceTask(ListenerHolder listener, media.MediaItem mediaItem, playback.TrackInfo trackInfo) {
        this.listener = listener;
        this.mediaItem = mediaItem;
        this.trackInfo = trackInfo;
    }

    @Override
    public final void run() {
        listener.owner.player.analyticsCollector.onMediaItemTracks(mediaItem, trackInfo);
    }
}
