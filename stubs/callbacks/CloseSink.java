package callbacks;

// Stand-in for a library callback told when something closes.
public interface CloseSink {
    void onClose();
}
