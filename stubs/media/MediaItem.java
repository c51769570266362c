package media;

// Stand-in for the media player's media item: what is played, and the retry (protection) info
// it carries, if any.
public class MediaItem {

    /** The item's retry info; null when it has none. */
    public Object retryInfo;

    public MediaItem() {
    }

    public MediaItem(Object retryInfo) {
        this.retryInfo = retryInfo;
    }
}
