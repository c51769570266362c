/*
 * Builds a cancelable BaseDialog whose content is an inner RelativeLayout. It stacks a title, a
 * text with the total and an optional below-plan line, and an OK text acting as a button. The
 * inner class reads total and belowPlan from the enclosing dialog. Cancelling goes to
 * CloseCancelListener, and the OK click goes to WorkoutButtonListener with action 1 and the
 * content view as its host.
 */
package app.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.BaseDialog;
import common.FontType;
import common.ScreenMetrics;
import model.ExerciseType;

/**
 * Result dialog shown when the last set of a workout day is done: the day's total, and a hint
 * when the total stayed at or below 90% of the day's previous work.
 */
public final class WorkoutResultDialog extends BaseDialog {

    public final MainActivity activity;
    public final int total;
    /**
     * Decided by the caller; the dialog only uses it to add the hint line.
     */
    public final boolean belowPlan;

    public WorkoutResultDialog(MainActivity context, int total, boolean belowPlan) {
        super(context);
        this.activity = context;
        this.total = total;
        this.belowPlan = belowPlan;
        // total and belowPlan must be assigned before this line, because the content's constructor
        // reads them. Assigned after it, the text would show 0 and never the hint.
        this.setContentView(new ResultDialogContent(context));
        this.setCancelable(true);
        this.setOnCancelListener(new CloseCancelListener(this));
    }

    /**
     * Content view of the dialog; its OK button cancels the dialog.
     */
    public final class ResultDialogContent extends RelativeLayout {
        public final WorkoutResultDialog dialog;
        public final TextView totalText;
        public final TextView okButton;

        public ResultDialogContent(MainActivity context) {
            super(context);
            this.dialog = WorkoutResultDialog.this;
            this.setBackground(ScreenMetrics.dialogBackground());
            TextView titleText = ScreenMetrics.createDialogTitle(context, R.string.dialog_workout_complete_title);
            // The title always uses the pullups colour, whatever exercise the workout was.
            titleText.setTextColor(ExerciseType.PULLUPS.getColor());
            this.addView(titleText);

            totalText = new TextView(context);
            totalText.setId(View.generateViewId());
            totalText.setTextColor(ScreenMetrics.textColor);
            totalText.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
            totalText.setGravity(Gravity.CENTER);
            totalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenMetrics.subtitleSize);
            // For a total of 42, the text is the label string, a space and 42. With belowPlan, the
            // hint follows on a second line after a line break.
            String text = context.getString(R.string.lbl_total_pullups) + " " + total;
            if (belowPlan) {
                text = text + "\n" + context.getString(R.string.dialog_workout_below_plan);
            }
            totalText.setText(text);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.BELOW, titleText.getId());
            // Equal margins on all four sides keep the text off the dialog edges and away from the
            // title and button.
            textParams.setMargins(ScreenMetrics.margin, ScreenMetrics.margin, ScreenMetrics.margin, ScreenMetrics.margin);
            this.addView(totalText, textParams);

            okButton = new TextView(context);
            okButton.setId(View.generateViewId());
            okButton.setTextColor(ScreenMetrics.textColor);
            okButton.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
            okButton.setGravity(Gravity.CENTER);
            okButton.setAllCaps(true);
            okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenMetrics.subtitleSize);
            okButton.setText(R.string.btn_ok);
            // Same listener class as WorkoutPanel's action button, but with action 1 and this
            // content view as the host.
            okButton.setOnClickListener(new WorkoutButtonListener(this, 1));
            // Full width and ButtonHeight tall, placed under the total text so it ends the stack.
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenMetrics.buttonHeight);
            buttonParams.addRule(RelativeLayout.BELOW, totalText.getId());
            this.addView(okButton, buttonParams);
        }
    }
}
