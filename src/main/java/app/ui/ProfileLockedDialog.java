/*
 * Builds a dialog that can be cancelled and tells the user a profile is locked: a centred message
 * and a row with demo and purchase buttons. The constructor sets ProfileLockedLayout as content,
 * allows cancelling, and attaches a DialogShowListener whose onShow does nothing. The layout
 * passes itself to both button listeners and exposes the enclosing dialog through its dialog
 * field.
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
import ui.clicks.DemoClickListener;

/**
 * Dialog that is shown when a profile is locked.
 */
public final class ProfileLockedDialog extends BaseDialog {

    // ---- MEMBER VARIABLES -------------------------------------------------

    public final MainActivity activity;

    // ---- CONSTRUCTORS -----------------------------------------------------

    /**
     * Constructor
     * @param activity the activity context
     */
    public ProfileLockedDialog(MainActivity activity) {
        super(activity);
        this.activity = activity;
        setContentView(new ProfileLockedLayout(activity));
        setCancelable(true);
        // DialogShowListener.onShow is empty, so showing the dialog triggers no extra work.
        setOnShowListener(new DialogShowListener(this));
    }

    public final class ProfileLockedLayout extends RelativeLayout {

        public final ProfileLockedDialog dialog = ProfileLockedDialog.this;

        public ProfileLockedLayout(MainActivity activity) {
            super(activity);
            setBackground(ScreenMetrics.dialogBackground());

            TextView messageView = new TextView(activity);
            // A generated id lets the button row be placed below the message.
            messageView.setId(View.generateViewId());
            messageView.setTextColor(ScreenMetrics.secondaryTextColor);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(activity));
            // The size is applied in raw pixels, not scaled units.
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenMetrics.subtitleSize);
            messageView.setText(R.string.msg_profile_locked);
            RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins on the top and both sides only; the button row below supplies the spacing
            // under the text.
            messageParams.setMargins(ScreenMetrics.margin, ScreenMetrics.margin, ScreenMetrics.margin, 0);
            addView(messageView, messageParams);

            // Add buttons
            float buttonWidth = ScreenMetrics.fitButtonTextSize(
                    activity,
                    new int[]{
                            R.string.btn_demo,
                            R.string.btn_purchase
                    },
                    (ScreenMetrics.screenWidth * 0.3f));
            ViewGroup buttonSection = ScreenMetrics.createButtonRow(messageView.getId(), activity);
            addView(buttonSection);

            // Add demo button
            View demoButton = ScreenMetrics.createButton(activity, R.string.btn_demo, buttonWidth);
            demoButton.setOnClickListener(new DemoClickListener(2, this));
            buttonSection.addView(demoButton);

            // Add purchase button
            View purchaseButton = ScreenMetrics.createButton(activity, R.string.btn_purchase, buttonWidth);
            // This listener takes the layout first and the code second, the reverse of the demo
            // listener's argument order.
            purchaseButton.setOnClickListener(new DialogActionListener(this, 1));
            buttonSection.addView(purchaseButton);
        }
    }
}
