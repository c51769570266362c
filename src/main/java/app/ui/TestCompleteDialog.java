/*
 * Dialog for a completed fitness test whose constructor only forwards the context;
 * TestCompleteLayout builds its content separately from a MainActivity. That layout shows a title
 * tinted with the PULLUPS colour and a message placed under it. A tap anywhere on it goes to
 * ViewClickHandler with code 4.
 */
package app.ui;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.BaseDialog;
import common.ScreenMetrics;
import model.ExerciseType;
import ui.clicks.ViewClickHandler;

/**
 * Dialog shown when user has completed the fitness test
 */
public final class TestCompleteDialog extends BaseDialog {

    /**
     * Constructor
     * @param context current context
     */
    public TestCompleteDialog(Context context) {
        super(context);
    }

    public final class TestCompleteLayout extends RelativeLayout {

        public final TestCompleteDialog owner = TestCompleteDialog.this;

        public TestCompleteLayout(MainActivity activity) {
            super(activity);

			setBackground(ScreenMetrics.dialogBackground());
            // The listener sits on the whole layout, so a tap on the title, message or background
            // all reach it.
            setOnClickListener(new ViewClickHandler(4, this));

            TextView titleView = ScreenMetrics.createDialogTitle(activity, R.string.dialog_test_complete_title);
            // Tinted with the PULLUPS exercise colour whatever exercise is active.
            titleView.setTextColor(ExerciseType.PULLUPS.getColor());
            addView(titleView);

            addView(ScreenMetrics.createDialogMessage(activity, R.string.dialog_test_complete_message, titleView.getId()));
        }

    }

}
