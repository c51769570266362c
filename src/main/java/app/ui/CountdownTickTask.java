/*
 * Runs on the Timer's background thread at each tick and hands the work to the UI thread, because
 * Android views may only be changed from that thread.
 */
package app.ui;

import java.util.TimerTask;

/**
 * Updates the counter at certain intervals.
 */
public final class CountdownTickTask extends TimerTask {

    public final CountdownView countdownView;

    public CountdownTickTask(CountdownView countdownView) {
        super();
        this.countdownView = countdownView;
    }

    @Override
    public void run() {
        countdownView.activity.runOnUiThread(new app.pullups.tracking.CountdownRunnable(3, this));
    }
}
