/*
 * Uses the same kind-and-target dispatch as the other tracking runnables. Kind 2 casts target to
 * WorkoutService. Kind 3 casts it to CountdownTickTask, redraws its CountdownView, and uses the
 * view's end time to choose between ending the countdown and posting a last-seconds message.
 */
package app.pullups.tracking;

import app.ui.CountdownTickTask;
import app.ui.CountdownView;

import common.ScreenMetrics;

/** Kind 2: workout beep at two seconds left. Kind 3: a countdown view's tick on the UI thread. */
public final class CountdownRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CountdownRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2 -> ScreenMetrics.playSound((WorkoutService) target, "beep.mp3");
            case 3 -> {
                CountdownTickTask task = (CountdownTickTask) target;
                CountdownView view = task.countdownView;
                view.updateText();
                // Example: with 2,400 ms left, 2.4 rounds to 2, which falls in the 1–3 branch.
                // With 400 ms left it rounds to 0, which ends the countdown. A late tick gives a
                // negative number.
                int secondsLeft = Math.round((view.endTimeMillis - System.currentTimeMillis()) / 1000f);
                // Zero and negative values both end the countdown, so a tick that arrives after
                // the end time still finishes it.
                if (secondsLeft <= 0) {
                    view.handler.post(new SwitchRunnable(1, task));
                    // Cancels the timer and hands over to the panel for the next set.
                    view.reset(true);
                } else if (secondsLeft <= 3) {
                    view.handler.post(new MessageRunnable(1, task));
                }
            }
        }
    }
}
