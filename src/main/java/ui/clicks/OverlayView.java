package ui.clicks;

import android.graphics.Color;
import android.widget.RelativeLayout;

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
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        setGravity(CENTER_VERTICAL);
        setOnClickListener(new ViewClickHandler(0, this));
        TestPanel.label(activity, this, ScreenMetrics.subtitleSize, 0).setText(R.string.overlay_pages_hint);
    }
}
