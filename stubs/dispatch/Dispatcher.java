package dispatch;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/** Stand-in for a library's action dispatcher: posted actions run, in order, on its executor. */
public final class Dispatcher {
    public final Executor executor;
    private final ConcurrentLinkedQueue<Runnable> actions = new ConcurrentLinkedQueue<>();

    public Dispatcher(Executor executor) {
        this.executor = executor;
    }

    public void post(Runnable action) {
        actions.add(action);
    }

    /** Runs every action posted so far. */
    public void drain() {
        Runnable action;
        while ((action = actions.poll()) != null) action.run();
    }
}
