package tasks;

// Stand-in for the Play services tasks' OnFailureListener.
public interface FailureListener {
    void onFailure(Exception error);
}
