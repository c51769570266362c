package media.retry;

// Stand-in for the media player's recovery from a failed item.
public interface Recovery {

    /** The failure the recovery stopped at; null while it can still go on. */
    Failure getFailure();

    /** A recovery failure with its error code. */
    class Failure extends Exception {
        public final int code;

        public Failure(Throwable cause, int code) {
            super(cause);
            this.code = code;
        }
    }
}
