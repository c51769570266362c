/*
 * A tappable counter. value lives in a field and is written to WorkoutPrefs under key on every
 * setValue. A tap calls setValue(value + 1). A long press opens ValueInputDialog with this view as
 * its ValueCallback. value starts at 0, and the constructor neither reads nor writes the stored
 * count.
 */
package app.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belritor.pullups.main.MainActivity;

import common.FontType;
import common.ScreenMetrics;

import prefs.WorkoutPrefs;

/**
 * The big count of the test or of a workout set. Each value is stored under the counter's key;
 * a tap counts one more, a long press opens manual entry.
 */
public final class CounterView extends TextView implements ValueCallback {
    public final MainActivity activity;
    public final String key;
    public int value;

    public CounterView(final MainActivity context, String key, int height) {
        super(context);
        this.activity = context;
        this.key = key;
        setId(View.generateViewId());
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextColor(ScreenMetrics.textColor);
        setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        setSize(height);
        setText(String.valueOf(value));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap writes the new count to the prefs at once.
                setValue(value + 1);
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new ValueInputDialog(activity, CounterView.this).show();
                // Returning true consumes the long press, so the tap handler does not also add
                // one.
                return true;
            }
        });
    }

    @Override
    public void setValue(int value) {
        this.value = value;
        setText(String.valueOf(value));
        WorkoutPrefs.putInt(value, activity, key);
    }

    /** Fits the digits to the counter's height. */
    public void setSize(int height) {
        // Text is sized in pixels to 70% of the height. For example, a 200 px counter gets 140 px
        // digits.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.7f);
    }
}
