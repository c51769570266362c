/*
 * A full-size translucent layer with one centred hint; taps on the layer go to ViewClickHandler
 * kind 0.
 */
package ui.clicks;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.TestPanel;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.ScreenMetrics;

/**
 * A dimmed layer over the main screen with a hint on moving between the pages; a tap hides it.
 */
public final class OverlayView extends RelativeLayout {
    public OverlayView(MainActivity activity) {
        super(activity);
        // An alpha of 200 out of 255 is about 78 percent opaque black, so the screen below stays
        // faintly visible.
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        setOnClickListener(new ViewClickHandler(0, this));
        // The centring rule is added to the params the label already has, which the cast expects
        // to be RelativeLayout params.
        TextView hint = TestPanel.label(activity, this, ScreenMetrics.subtitleSize, 0);
        hint.setText(R.string.overlay_pages_hint);
        ((LayoutParams) hint.getLayoutParams()).addRule(CENTER_IN_PARENT);
    }
}
