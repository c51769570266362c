/*
 * A task for the main thread that writes a count into one of two static displays on MainActivity.
 * The workout flag given at construction picks which display.
 */
package counter;

import app.ui.CounterView;

import com.belritor.pullups.main.MainActivity;

/**
 * Shows a count from the jump counter on the workout or the test counter of the main screen.
 * Posted to the main thread.
 */
public final class CounterUpdate implements Runnable {
    public final int count;
    public final boolean workoutMode;

    public CounterUpdate(int count, boolean workoutMode) {
        this.count = count;
        this.workoutMode = workoutMode;
    }

    @Override
    public void run() {
        CounterView display = workoutMode ? MainActivity.workoutValueDisplay : MainActivity.testValueDisplay;
        // When the chosen display is null, the update is dropped rather than throwing.
        if (display != null) {
            display.setValue(count);
        }
    }
}
