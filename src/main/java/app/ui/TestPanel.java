/*
 * Builds the test screen as a stack in a RelativeLayout, each view placed BELOW the previous one
 * by its generated id: title, message, counter, sensitivity label and bar. A done button is pinned
 * to the bottom. The counter is published through MainActivity.testValueDisplay, and the done
 * button hands its click to ButtonClickHandler with action 1. The static helpers label,
 * sensitivityBar and bottomButton are shared with WorkoutPanel and TotalsView, which build their
 * own stacks the same way.
 */
package app.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.FontType;
import common.ScreenMetrics;

import model.ExerciseType;

import prefs.WorkoutPrefs;

import ui.clicks.ButtonClickHandler;

/**
 * The test by count: title, hint, the counter tapped per repetition, jump sensitivity (jumps only), finish button.
 */
public final class TestPanel extends RelativeLayout {
    public final MainActivity activity;
    public ExerciseType exerciseType = ExerciseType.PULLUPS;
    public final TextView title;
    public final TextView message;
    public final CounterView counter;
    public final RelativeLayout.LayoutParams counterParams;
    /**
     * Counter heights derived from the size passed in; only defaultHeight is applied to the
     * counter in this class.
     */
    public final int defaultHeight;
    public final int jumpsHeight;
    public final TextView sensitivityLabel;
    public final SeekBar sensitivityBar;

    public TestPanel(int size, MainActivity context) {
        super(context);
        activity = context;
        title = ScreenMetrics.createTitle(R.string.tab_workout_test_title, context);
        addView(title);
        message = label(context, this, ScreenMetrics.subtitleSize, title.getId());
        // For a size of 1000, defaultHeight is 400 and jumpsHeight is 250; the int cast drops any
        // fraction.
        defaultHeight = (int) (size * 0.4);
        jumpsHeight = (int) (size * 0.25);
        // The string names the pref key the counter works with. counterParams is kept on a field
        // and starts with defaultHeight as its height.
        counter = new CounterView(context, "state_test_value", defaultHeight);
        counterParams = new LayoutParams(LayoutParams.MATCH_PARENT, defaultHeight);
        counterParams.addRule(BELOW, message.getId());
        addView(counter, counterParams);
        // The static field holds only the most recently built test counter; building another
        // TestPanel replaces it.
        MainActivity.testValueDisplay = counter;
        sensitivityLabel = label(context, this, ScreenMetrics.subtitleSize, counter.getId());
        sensitivityLabel.setText(R.string.jump_counter);
        sensitivityBar = sensitivityBar(context, this, sensitivityLabel.getId());
        bottomButton(context, this, R.string.btn_done).setOnClickListener(new ButtonClickHandler(1, context));
    }

    /** A centred text line under the view with the id (0: at the top), added to the parent. */
    public static TextView label(MainActivity context, RelativeLayout parent, float textSize, int belowId) {
        // generateViewId gives each label its own id, so the next view in a stack can be placed
        // BELOW it.
        TextView view = new TextView(context);
        view.setId(View.generateViewId());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ScreenMetrics.textColor);
        view.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        // COMPLEX_UNIT_PX takes textSize as raw pixels, with no density or font-scale conversion.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(BELOW, belowId);
        parent.addView(view, params);
        return view;
    }

    /** The jump sensitivity bar: the value picked is stored under "jumps_sensitivity". */
    static SeekBar sensitivityBar(final MainActivity context, RelativeLayout parent, int belowId) {
        SeekBar bar = new SeekBar(context);
        // Progress runs from 0 to 100, which bounds the values written to jumps_sensitivity.
        bar.setMax(100);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are saved; progress set from code never writes the pref.
                if (fromUser) {
                    WorkoutPrefs.putInt(progress, context, "jumps_sensitivity");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(BELOW, belowId);
        parent.addView(bar, params);
        return bar;
    }

    /** The panel's button, centred at the bottom. */
    static Button bottomButton(MainActivity context, RelativeLayout parent, int textRes) {
        Button button = ScreenMetrics.createButton(context, textRes, ScreenMetrics.subtitleSize);
        // Half the screen width wide and ButtonHeight tall. ALIGN_PARENT_BOTTOM keeps it at the
        // bottom however tall the stack above it grows.
        LayoutParams params = new LayoutParams(ScreenMetrics.screenWidth / 2, ScreenMetrics.buttonHeight);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = ScreenMetrics.margin;
        parent.addView(button, params);
        return button;
    }
}
