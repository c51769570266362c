package tasks;

import app.player.DispatchTask;

import mediautil.AudioHolder;

/**
 * Stand-in for media3's posted event lambdas. Kind 4 applies an index on an AudioHolder's
 * background thread, then counts the update as done on the owner's looper; every other kind is
 * one of DispatchTask's kinds (kind 1 hands counters to the player's listener).
 */
public final class EventTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public EventTask(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind != 4) {
            new DispatchTask(target, kind, payload).run();
            return;
        }
        AudioHolder holder = (AudioHolder) target;
        holder.appliedIndex = ((IndexHolder) payload).index;
        holder.looperSource.post(() -> holder.pendingCount--);
    }
}
