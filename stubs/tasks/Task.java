package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

// Stand-in for the Play services Task: completes once with a result, an exception or a cancel,
// and hands the outcome to the listeners added before or after, each on its executor.
public class Task<T> {

    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private T result;
    private Exception exception;

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public T getResult() {
        synchronized (lock) {
            // Only an exception is checked here, so an unfinished or cancelled task returns its
            // result (null), where the Play services Task throws IllegalStateException or
            // CancellationException.
            if (exception != null) {
                throw new WrappedExecutionException(exception);
            }
            return result;
        }
    }

    public void setResult(T value) {
        if (!trySetResult(value)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception error) {
        if (!trySetException(error)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setCanceled() {
        finish(null, null, true);
    }

    public boolean trySetResult(T value) {
        return finish(value, null, false);
    }

    public boolean trySetException(Exception error) {
        return finish(null, error, false);
    }

    public Task<T> addOnSuccessListener(Executor executor, SuccessListener<? super T> listener) {
        return whenComplete(executor, () -> {
            if (!canceled && exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    public Task<T> addOnFailureListener(Executor executor, FailureListener listener) {
        return whenComplete(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    private Task<T> whenComplete(Executor executor, Runnable call) {
        Runnable dispatch = () -> executor.execute(call);
        synchronized (lock) {
            if (!complete) {
                pending.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }

    private boolean finish(T value, Exception error, boolean cancel) {
        List<Runnable> calls;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            canceled = cancel;
            calls = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable call : calls) {
            call.run();
        }
        return true;
    }
}
