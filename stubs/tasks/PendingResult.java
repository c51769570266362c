package tasks;

/**
 * Stand-in for a library's counted result: completes when as many runs as it waits for have
 * counted down, fails if more arrive, and ignores runs once cancelled.
 */
public final class PendingResult {
    public final Object lock = new Object();
    public int remaining;
    public boolean cancelled;
    public boolean completed;
    public Exception failure;

    public PendingResult(int remaining) {
        this.remaining = remaining;
    }

    public void cancel() {
        synchronized (lock) {
            cancelled = true;
        }
    }

    /** Called under lock. */
    public void complete() {
        completed = true;
    }

    /** Called under lock; a failure replaces an earlier completion. */
    public void fail(Exception e) {
        completed = false;
        failure = e;
    }
}
