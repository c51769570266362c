package callbacks;

// Stand-in for the job library's completion callback: null error on success.
public interface CompletionCallback {
    void onComplete(Exception error);
}
