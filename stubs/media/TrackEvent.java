package media;

/** Stand-in for a media renderer's track event; the app only hands it on unchanged. */
public final class TrackEvent {
}
