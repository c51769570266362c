package runner;

import callbacks.CompletionCallback;
import jobs.JobTask;

// Stand-in for the job library's runner: runs a task under its source's lock and reports how it ended.
public final class JobRunner {

    private JobRunner() {
    }

    public static void run(Object handle, CompletionCallback callback, JobTask task) {
        Exception error = null;
        synchronized (handle) {
            try {
                task.run();
            } catch (Exception e) {
                error = e;
            }
        }
        callback.onComplete(error);
    }
}
