/*
 * Builds a cancelable congratulations dialog whose body is the inner CongratsContentView.
 * Cancelling it runs DialogCancelListener, which opens a level-up dialog, so this dialog is always
 * followed by that one when dismissed by cancel.
 */
package app.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import ui.clicks.ViewClickHandler;
import common.BaseDialog;
import common.ScreenMetrics;
import model.ExerciseType;

/**
 * Dialog showing a congratulations message.
 */
public final class CongratsDialog extends BaseDialog {

    public final MainActivity activity;

    public CongratsDialog(MainActivity context) {
        super(context);
        this.activity = context;
        this.setContentView(new CongratsContentView(context));
        // add cancel listeners
        this.setCancelable(true);
        // The listener reads this dialog's activity field to open the follow-up dialog, so
        // activity must be set before this line.
        this.setOnCancelListener(new DialogCancelListener(this));
    }

    /**
     * Content view of the dialog.
     */
    public final class CongratsContentView extends RelativeLayout {

        public final CongratsDialog owner = CongratsDialog.this;

        public CongratsContentView(MainActivity context) {
            super(context);
            this.setBackground(ScreenMetrics.dialogBackground());
            this.setOnClickListener(new ViewClickHandler(2, this));
            // build title text
            TextView titleText = ScreenMetrics.createDialogTitle(context, R.string.dialog_congrats_title);
            titleText.setTextColor(ExerciseType.PULLUPS.getColor());
            this.addView(titleText);
            // build message text
            this.addView(ScreenMetrics.createDialogMessage(context, R.string.dialog_congrats_message, titleText.getId()));
        }
    }
}
