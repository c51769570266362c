/*
 * Wraps one of several delayed actions as a Runnable; kind picks the action and target is what it
 * acts on.
 */
package tasks;

import android.content.Context;
import android.content.Intent;

import app.pullups.tracking.WorkoutService;

/** Kind 1 stops the workout service (posted 1.5 s after its stop flag); kind 4 dispatches a task queue. */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Any kind other than 1 or 4 does nothing. The target must be a Context for kind 1 and a
        // TaskQueue for kind 4, or the cast throws.
        switch (kind) {
            case 1 -> {
                Context context = (Context) target;
                context.stopService(new Intent(context, WorkoutService.class));
            }
            case 4 -> ((util.TaskQueue) target).dispatch();
        }
    }
}
