package media.retry;

// Stand-in for the media player's retry event dispatch.
public final class RetryEvents {

    private RetryEvents() {
    }

    /** Hands retry events to the player's listeners; RetryPolicy.DEFAULT sends none. */
    public static class Dispatcher {
    }
}
