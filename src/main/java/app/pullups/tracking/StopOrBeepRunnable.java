/*
 * Kind 2 casts target to a Context and stops TestTimerService with an explicit Intent. Kind 3
 * casts it to WorkoutService and plays beep.mp3. A target of the wrong type throws
 * ClassCastException. Any other kind does nothing.
 */
package app.pullups.tracking;

import android.content.Context;
import android.content.Intent;

import common.ScreenMetrics;

/** Kind 2 stops the test timer service (posted 1.5 s after its pause); kind 3: workout beep at one second left. */
public final class StopOrBeepRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public StopOrBeepRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2 -> {
                Context context = (Context) target;
                // stopService returns false and changes nothing when the service is not running.
                context.stopService(new Intent(context, TestTimerService.class));
            }
            case 3 -> ScreenMetrics.playSound((WorkoutService) target, "beep.mp3");
        }
    }
}
