/*
 * Builds the get-ready screen for a workout: a title, a countdown timer, a bar holding the pause
 * and start buttons, and a faded message that fills the rest. All sizes are derived once from the
 * given height and the screen width. The start button clears the paused state and then checks the
 * workout service. If the service is notifying, the button disables itself and posts a delayed
 * MessageRunnable on the main-thread handler. Otherwise it relabels itself Done and starts the
 * service if it isn't running. Pause clicks go to a ReadyButtonListener with action 2.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import model.ExerciseType;
import prefs.WorkoutPrefs;
import app.pullups.tracking.MessageRunnable;
import app.pullups.tracking.ServiceNotifications;
import app.pullups.tracking.WorkoutService;
import common.FontType;
import common.ScreenMetrics;

public final class GetReadyLayout extends RelativeLayout {

    /**
     * Not assigned in this constructor, so it stays null unless set from outside.
     */
    public ExerciseType exerciseType;
    public final MainActivity activity;
    public final Handler handler;
    public final TextView readyLabel;
    public final TextView doneButton;
    public final TextView pauseButton;
    public final TextView message;
    public final CountdownTimerView timerView;

    public GetReadyLayout(int size, final MainActivity context) {
        super(context);
        activity = context;
        // Bound to the main looper, so runnables posted from the click handler run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        setBackgroundColor(ScreenMetrics.backgroundColor);

        // label
        readyLabel = ScreenMetrics.createTitle(R.string.lbl_getready, context);
        addView(readyLabel);

        int buttonSize = ScreenMetrics.dp(34);

        String longestText = ScreenMetrics.longestString(context, new int[]{}).toUpperCase();
        Typeface tf = FontType.ROBOTO_LIGHT.getTypeface(context);
        // Button text starts at 34 dp and is shrunk until the uppercased longest label fits in 40%
        // of the screen width.
        float buttonTextSize = ScreenMetrics.fitTextSize(longestText, buttonSize, ScreenMetrics.screenWidth * 0.4f, tf);

        int minTextSpaceHeight = (int) (2.0f * buttonTextSize);
        double minButtonSize = ScreenMetrics.dp(110);
        // The button area is 110 dp or 22% of size, whichever is larger. For example, a size of
        // 1000 px gives 220 px when 110 dp is smaller.
        int buttonHeight = (int) Math.max(minButtonSize, 0.22 * size);
        int positionBelow = readyLabel.getId();
        // This is the height left after the title row, the two-line button bar and the button
        // area; it caps the timer height below.
        int spaceAvailable = size - ScreenMetrics.itemHeight - minTextSpaceHeight - buttonHeight;

        int timerHeight = (int) Math.min(Math.min(ScreenMetrics.screenWidth * 0.65, size * 0.45), spaceAvailable);
        float messageTextSize = ScreenMetrics.fitTextSize("", buttonHeight * 0.27f, ScreenMetrics.screenWidth * 0.6f, FontType.ROBOTO_LIGHT.getTypeface(context));

        // timer
        timerView = new CountdownTimerView(timerHeight, context);
        timerView.setId(View.generateViewId());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, timerHeight);
        params.addRule(BELOW, positionBelow);
        addView(timerView, params);

        // button bar
        RelativeLayout buttonBar = new RelativeLayout(context);
        buttonBar.setId(View.generateViewId());
        // The bar anchors to the same label as the timer, with a top margin equal to timerHeight,
        // which places it directly under the timer.
        params = new LayoutParams(LayoutParams.MATCH_PARENT, minTextSpaceHeight);
        params.addRule(BELOW, positionBelow);
        params.addRule(CENTER_HORIZONTAL);
        params.setMargins(0, timerHeight, 0, 0);
        addView(buttonBar, params);

        doneButton = new TextView(context);
        doneButton.setId(View.generateViewId());
        doneButton.setGravity(Gravity.CENTER);
        doneButton.setTextColor(ScreenMetrics.textColor);
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        doneButton.setAllCaps(true);
        doneButton.setText(R.string.btn_start);
        doneButton.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every press clears the stored paused flag and restores the pause button's label,
                // whichever branch follows.
                WorkoutPrefs.putInt(0, context, "service_is_paused");
                pauseButton.setText(R.string.btn_pause);

                // While the service is notifying, the button is disabled so it can't be pressed
                // again during the 1.5 s delay, the stored workout value is zeroed, and a
                // MessageRunnable with code 2 is posted.
                if (WorkoutService.isNotifying()) {
                    doneButton.setEnabled(false);

                    WorkoutPrefs.putInt(0, activity, "state_workout_value");

                    handler.postDelayed(new MessageRunnable(2, GetReadyLayout.this), 1500);

                } else {
                    doneButton.setText(R.string.btn_done);
                    if (!WorkoutService.isRunning) {
                        // start the workout service
                        Intent intent = new Intent(activity, WorkoutService.class);
                        // Below Android O a plain startService is used; from O on, the start goes
                        // through ServiceNotifications.launchForegroundService.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            activity.startService(intent);
                        } else {
                            ServiceNotifications.launchForegroundService(activity, intent);
                        }
                    }
                }
            }
        });
        // Each button is half the screen width wide; start aligns to the end edge and pause to the
        // start edge, each inset by the standard margin.
        params = new LayoutParams(ScreenMetrics.screenWidth / 2, minTextSpaceHeight);
        params.addRule(ALIGN_PARENT_END);
        params.setMargins(0, 0, 0, 0);
        params.setMarginEnd(ScreenMetrics.margin);
        buttonBar.addView(doneButton, params);

        pauseButton = new TextView(context);
        pauseButton.setId(View.generateViewId());
        pauseButton.setGravity(Gravity.CENTER);
        pauseButton.setTextColor(ScreenMetrics.textColor);
        pauseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        pauseButton.setAllCaps(true);
        pauseButton.setText(R.string.btn_pause);
        pauseButton.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        pauseButton.setOnClickListener(new ReadyButtonListener(this, context, 2));
        params = new LayoutParams(ScreenMetrics.screenWidth / 2, minTextSpaceHeight);
        params.addRule(ALIGN_PARENT_START);
        params.setMargins(0, 0, 0, 0);
        params.setMarginStart(ScreenMetrics.margin);
        buttonBar.addView(pauseButton, params);

        positionBelow = buttonBar.getId();

        TextView messageView = new TextView(context);
        message = messageView;
        messageView.setId(View.generateViewId());
        messageView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        messageView.setGravity(Gravity.CENTER);
        messageView.setAlpha(0.68f);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(BELOW, positionBelow);
        params.addRule(CENTER_IN_PARENT);
        addView(messageView, params);
    }
}
