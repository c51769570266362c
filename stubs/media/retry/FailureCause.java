package media.retry;

// Stand-in for the media player's cause of an unsupported retry: the item's protection scheme
// is not supported.
public final class FailureCause extends Exception {

    public FailureCause() {
        super("Unsupported scheme");
    }
}
