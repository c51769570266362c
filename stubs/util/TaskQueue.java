package util;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for a library's task queue: tasks wait until prepare() takes them in, and dispatch()
 * runs the taken tasks in order on whatever thread calls it (often the shared background thread).
 */
public final class TaskQueue {
    public static final Executor background = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TaskQueue");
        thread.setDaemon(true);
        return thread;
    });

    private final ArrayDeque<Runnable> waiting = new ArrayDeque<>();
    private final ArrayDeque<Runnable> ready = new ArrayDeque<>();

    /** Takes in the tasks added so far; later ones wait for the next prepare. */
    public synchronized void prepare() {
        ready.addAll(waiting);
        waiting.clear();
    }

    public void dispatch() {
        Runnable task;
        while ((task = next()) != null) task.run();
    }

    private synchronized Runnable next() {
        return ready.poll();
    }
}
