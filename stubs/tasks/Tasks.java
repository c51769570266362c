package tasks;

import android.os.Looper;

// Stand-in for the Play services TaskExecutors: the executor of the main thread.
public final class Tasks {

    public static final TaskExecutor mainThread = new TaskExecutor(Looper.getMainLooper());

    private Tasks() {
    }
}
