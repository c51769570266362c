/*
 * A centered, single-line time display. Its text size is chosen once in the constructor: it is
 * capped by the screen minimum and by 80% of the given height, then shrunk to fit a sample
 * reading. setTime rewrites the text from a count of seconds.
 */
package app.ui;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.main.MainActivity;

import common.FontType;
import common.ScreenMetrics;

public final class CountdownTimerView extends RelativeLayout {

    public final TextView timeText;

    public CountdownTimerView(int height, MainActivity context) {
        super(context);
        // The int cast drops the fraction from the capped size before it is stored back as a
        // float.
        float textSize = (int) Math.min(ScreenMetrics.minHeight, height * 0.8);
        float maxWidth = ScreenMetrics.screenWidth * 0.53f;
        Typeface face = FontType.ROBOTO_LIGHT.getTypeface(context);
        // The size is reduced until the sample reading fits within 53% of the screen width in the
        // light face.
        textSize = ScreenMetrics.fitTextSize("59:59", textSize, maxWidth, face);
        timeText = new TextView(context);
        timeText.setId(View.generateViewId());
        timeText.setGravity(Gravity.CENTER);
        timeText.setSingleLine();
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        timeText.setTextColor(ScreenMetrics.textColor);
        timeText.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        params.addRule(CENTER_IN_PARENT);
        addView(timeText, params);
    }

    public void setTime(int second) {
        timeText.setText(ScreenMetrics.formatTime(second));
    }
}
