package callbacks;

// Stand-in for a library callback that receives an error.
public interface ErrorSink {
    void onError(Exception exception);
}
