package tasks;

// Stand-in for the Play services tasks' unchecked wrapper of a continuation's failure.
public final class WrappedExecutionException extends RuntimeException {

    public WrappedExecutionException(Throwable cause) {
        super(cause);
    }
}
