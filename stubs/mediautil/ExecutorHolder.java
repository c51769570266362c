package mediautil;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for media3's handler wrapper: runs commands later, in order, on one looper's thread.
 */
public final class ExecutorHolder {
    private final Handler handler;

    public ExecutorHolder(Handler handler) {
        this.handler = handler;
    }

    public Looper looper() {
        return handler.getLooper();
    }

    /** Returns false when the looper has quit and the command was dropped. */
    public boolean post(Runnable command) {
        return handler.post(command);
    }

    /** Queues the command behind those already posted; never runs it inline. */
    public void enqueue(Runnable command) {
        handler.post(command);
    }
}
