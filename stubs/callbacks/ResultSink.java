package callbacks;

// Stand-in for a library callback that receives a result.
public interface ResultSink {
    void onResult(Object result);
}
