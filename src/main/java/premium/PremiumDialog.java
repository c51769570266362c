/*
 * Builds a dialog whose content is a title, a centered message and a row of two buttons, stacked
 * with RelativeLayout rules. Cancel closes the dialog; purchase closes it and opens the purchase
 * dialog on the same activity. The layout is an inner, non-static class, so its button handlers
 * call the enclosing dialog's cancel and dismiss.
 */
package premium;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import app.purchase.PurchaseDialog;
import common.BaseDialog;
import common.FontType;
import common.ScreenMetrics;
import model.ExerciseType;

/**
 * Premium dialog (free weeks used up, or the locked profiles' demo): tells what a purchase
 * unlocks and leads to the purchase dialog.
 */
public final class PremiumDialog extends BaseDialog {

    public final MainActivity activity;

    public PremiumDialog(MainActivity activity) {
        super(activity);
        this.activity = activity;
        setContentView(new PremiumLayout(activity));
        // The back key closes the dialog through cancel.
        setCancelable(true);
    }

    public final class PremiumLayout extends RelativeLayout {

        public PremiumLayout(MainActivity activity) {
            super(activity);
            setBackground(ScreenMetrics.dialogBackground());

            TextView titleView = ScreenMetrics.createDialogTitle(activity, R.string.purchase_dlg_title);
            // The title always uses the pull-ups color.
            titleView.setTextColor(ExerciseType.PULLUPS.getColor());
            addView(titleView);

            TextView messageView = new TextView(activity);
            // The message needs an id because the button row is laid out relative to it.
            messageView.setId(View.generateViewId());
            messageView.setTextColor(ScreenMetrics.secondaryTextColor);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(activity));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenMetrics.subtitleSize);
            messageView.setText(R.string.purchase_dlg_message2);
            RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            messageParams.addRule(RelativeLayout.BELOW, titleView.getId());
            messageParams.setMargins(ScreenMetrics.margin, ScreenMetrics.margin, ScreenMetrics.margin, 0);
            addView(messageView, messageParams);

            // One value, derived from both labels and 30 percent of the screen width, is passed to
            // both buttons so they get the same size.
            float buttonWidth = ScreenMetrics.fitButtonTextSize(activity,
                    new int[]{R.string.btn_cancel, R.string.btn_purchase}, (ScreenMetrics.screenWidth * 0.3f));
            ViewGroup buttonSection = ScreenMetrics.createButtonRow(messageView.getId(), activity);
            addView(buttonSection);

            View cancelButton = ScreenMetrics.createButton(activity, R.string.btn_cancel, buttonWidth);
            // Unlike dismiss, cancel also notifies a cancel listener set on the dialog.
            cancelButton.setOnClickListener(v -> cancel());
            buttonSection.addView(cancelButton);

            View purchaseButton = ScreenMetrics.createButton(activity, R.string.btn_purchase, buttonWidth);
            purchaseButton.setOnClickListener(v -> {
                // This dialog is closed before the purchase dialog opens.
                // PremiumDialog.this.activity names the dialog's field, not the layout
                // constructor's parameter of the same name.
                dismiss();
                new PurchaseDialog(PremiumDialog.this.activity).show();
            });
            buttonSection.addView(purchaseButton);
        }
    }
}
