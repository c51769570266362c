package tasks;

// Stand-in for the Play services TaskCompletionSource: the producer side of its task.
public class TaskSource<T> {

    public final Task<T> task = new Task<>();

    public boolean trySetResult(T value) {
        return task.trySetResult(value);
    }

    public boolean trySetException(Exception error) {
        return task.trySetException(error);
    }
}
