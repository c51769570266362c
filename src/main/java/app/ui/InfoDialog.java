package app.ui;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.BaseDialog;
import common.ScreenMetrics;

/** Title and message dialog; a tap on it (DispatchClickListener 1) closes it. */
public final class InfoDialog extends BaseDialog {

    public InfoDialog(Context context, int titleRes, int messageRes) {
        super(context);
        setContentView(new InfoLayout(context, titleRes, messageRes));
        setCancelable(true);
    }

    public final class InfoLayout extends RelativeLayout {

        public final InfoDialog dialog = InfoDialog.this;

        public InfoLayout(Context context, int titleRes, int messageRes) {
            super(context);
            setBackground(ScreenMetrics.dialogBackground());
            setOnClickListener(new DispatchClickListener(1, this));
            TextView titleView = ScreenMetrics.createDialogTitle(context, titleRes);
            addView(titleView);
            addView(ScreenMetrics.createDialogMessage(context, messageRes, titleView.getId()));
        }
    }
}
