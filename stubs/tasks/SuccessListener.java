package tasks;

// Stand-in for the Play services tasks' OnSuccessListener.
public interface SuccessListener<T> {
    void onSuccess(T result);
}
