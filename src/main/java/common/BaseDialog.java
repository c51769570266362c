/*
 * Sets up every app dialog's window in two steps: the constructor removes the title and clears the
 * window background, and onStart sizes the window to the shared content width.
 */
package common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's dialogs: no title bar, a transparent window (the content draws its own
 * rounded background) and the content width of the screen metrics.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // requestWindowFeature must run before any content is set, so it sits here, ahead of a
        // subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // While contentWidth is still 0 the window keeps its default width rather than collapsing
        // to nothing.
        if (window != null && ScreenMetrics.contentWidth > 0) {
            window.setLayout(ScreenMetrics.contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
