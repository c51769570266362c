package mediautil;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

/**
 * Stand-in for media3's audio state holder: a value owned by the player's looper (looperSource)
 * and mirrored on a background thread (executor), with the audio session id and its listeners.
 */
public final class AudioHolder {
    public final Handler looperSource;
    public final ExecutorHolder executor;
    /** Updates posted to the background thread and not yet applied there. */
    public int pendingCount;
    /** The value as the owner's looper sees it. */
    public int index;
    /** The value last applied on the background thread. */
    public volatile int appliedIndex;
    public volatile Integer sessionId;
    public final List<IntConsumer> indexListeners = new CopyOnWriteArrayList<>();
    public final List<IntConsumer> sessionListeners = new CopyOnWriteArrayList<>();

    public AudioHolder(Handler looperSource, ExecutorHolder executor) {
        this.looperSource = looperSource;
        this.executor = executor;
    }

    /** Runs the task on the background thread. */
    public void post(Runnable task) {
        executor.post(task);
    }

    /** Sets the owner's value now; listeners hear only a change. */
    public void update(int value) {
        if (value == index) return;
        index = value;
        for (IntConsumer listener : indexListeners) listener.accept(value);
    }
}
