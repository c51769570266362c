package playback;

/** Stand-in for media3's per-track information passed with a media item; the app only hands it on unchanged. */
public final class TrackInfo {
}
