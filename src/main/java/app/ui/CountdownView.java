package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.main.MainActivity;

import common.FontType;
import common.ScreenMetrics;

import java.util.Timer;

/**
 * Used for display in-progress and remaining time.
 */
public final class CountdownView extends RelativeLayout {

    public final MainActivity activity;
    public final WorkoutPanel listener;
    public final RelativeLayout.LayoutParams textParams;
    public final TextView timeText;
    public final Handler handler;
    public Timer timer;
    public long endTimeMillis;

    /**
     * Constructor which provides a layout in which timer can start
     * @param context of the main application
     * @param height  layout height param to use
     */
    public CountdownView(MainActivity context, int height, WorkoutPanel listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
        // attach text to timer and display to user
        this.timeText = new TextView(context);
        timeText.setId(View.generateViewId());
        timeText.setGravity(Gravity.CENTER);
        timeText.setSingleLine();
        timeText.setTextColor(ScreenMetrics.textColor);
        timeText.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        // add to layout
        textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(timeText, textParams);
        // create the handler for the view
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Stop the current countdown operation
     */
    public void reset(boolean isTerminate) {
        if(timer != null) timer.cancel();
        timeText.setText("00:00");
        if(isTerminate) listener.onCountdownStopped();
    }

    public void updateText() {
        final long currentTime =  System.currentTimeMillis();
        int totalSecondsRemaining = 0;
        if (endTimeMillis > currentTime) {
            totalSecondsRemaining = Math.round((endTimeMillis - currentTime) / 1000f);
        }
        timeText.setText(ScreenMetrics.formatTime(totalSecondsRemaining));
    }

    /**
     * Sets the countdown end time and refreshes the displayed text.
     * @param time remaining time in seconds
     */
    public void setTime(int time) {
        this.endTimeMillis = time * 1000L + System.currentTimeMillis();
        // refresh the displayed time
        updateText();
    }
}
