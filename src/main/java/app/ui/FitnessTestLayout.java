/*
 * Builds the fitness-test screen as a vertical stack: title, subtitle, countdown timer and a text
 * action button, each placed below the one before. The timer height is derived from the given size
 * so that the subtitle and button keep room under it. Outside listeners drive the running flag and
 * the public views; TestActionListener action 0, for example, resets the timer, the flag and the
 * button label. Button clicks go to a DispatchClickListener with action 3.
 */
package app.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.FontType;
import common.ScreenMetrics;

public final class FitnessTestLayout extends RelativeLayout {

    /**
     * Starts false and is cleared again by the reset action in TestActionListener.
     */
    public boolean running = false;
    public final MainActivity activity;
    public final CountdownTimerView timerView;
    public final TextView actionButton;
    public final TextView titleView;
    public final TextView subtitleView;

    public FitnessTestLayout(int size, MainActivity context) {
        super(context);

        activity = context;

        int positionBelow;

        titleView = ScreenMetrics.createTitle(R.string.tab_workout_test_title, context);
        addView(titleView);

        int buttonSize = ScreenMetrics.dp(34);
        double buttonTopMargin = 1.2;

        // Reserves height for the button (34 dp times 1.2) plus two and a half subtitle lines.
        int minTextSpaceHeight = (int) (buttonSize * buttonTopMargin) + (int) (ScreenMetrics.subtitleSize * 2.5);
        int minTextSpaceTop = ScreenMetrics.itemHeight;
        int minTextSpaceBottom = (int) (ScreenMetrics.margin * 3.5);
        // This is the height left for the timer once the title row, the reserved text area and the
        // bottom margin are subtracted.
        int minTextSpaceFree = size - minTextSpaceTop - minTextSpaceHeight - minTextSpaceBottom;

        // The timer gets the smallest of 65% of screen width, 45% of size and the free space. For
        // example, a width of 1080 and a size of 1600 give min(702, 720, free).
        int timerHeight = (int) Math.min(Math.min(ScreenMetrics.screenWidth * 0.65, size * 0.45), minTextSpaceFree);

        subtitleView = new TextView(context);
        subtitleView.setId(View.generateViewId());
        subtitleView.setTextColor(ScreenMetrics.textColor);
        subtitleView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        subtitleView.setGravity(Gravity.CENTER);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenMetrics.subtitleSize);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(BELOW, titleView.getId());
        params.setMargins(ScreenMetrics.margin, ScreenMetrics.margin / 2, ScreenMetrics.margin, 0);
        addView(subtitleView, params);

        timerView = new CountdownTimerView(timerHeight, context);
        timerView.setId(View.generateViewId());
        params = new LayoutParams(LayoutParams.MATCH_PARENT, timerHeight);
        params.addRule(BELOW, subtitleView.getId());
        params.addRule(CENTER_HORIZONTAL);
        addView(timerView, params);

        positionBelow = timerView.getId();

        // create button
        actionButton = new TextView(context);
        actionButton.setId(View.generateViewId());
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setTextColor(ScreenMetrics.textColor);
        // The button text size in pixels equals buttonSize, the same 34 dp value used in the
        // height reservation above.
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);
        actionButton.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        actionButton.setOnClickListener(new DispatchClickListener(3, this));
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(BELOW, positionBelow);
        params.topMargin = ScreenMetrics.margin / 2;
        addView(actionButton, params);
    }
}
