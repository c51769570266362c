/*
 * An Executor that routes commands by kind. Kind 0 posts to an Android Handler, so commands run on
 * that handler's looper thread, and any other kind enqueues on an ExecutorHolder.
 */
package app.player;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Object target;

    public HandlerExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable command) {
        switch (kind) {
            case 0:
                ((Handler) target).post(command);
                break;
            default:
                ((mediautil.ExecutorHolder) target).enqueue(command);
                break;
        }

    }
}
