/*
 * Builds the offer dialog for a level change. The constructor records the offer and installs the
 * dismiss listener. The inner layout stacks a title tinted for the exercise, a message with the
 * price appended when one is known, and one purchase button that hands PRODUCT_ID to
 * PurchaseClickListener's fixed-product constructor.
 */
package app.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.BaseDialog;
import common.ScreenMetrics;
import model.ExerciseType;
import prefs.WorkoutPrefs;
import reminders.ReminderScheduler;

/**
 * The one-time offer after a level-up (once the promo has run out): the lifetime product
 * pullups_pro_oto. Shown once; oto_offered2 records it. Closing it schedules the reminder, as
 * LevelUpDismissListener does when no offer shows.
 */
public final class LevelChangeDialog extends BaseDialog {

    public static final String PRODUCT_ID = "pullups_pro_oto";

    public final MainActivity activity;
    public final ExerciseType exerciseType;

    public LevelChangeDialog(MainActivity activity, ExerciseType exerciseType) {
        super(activity);
        this.activity = activity;
        this.exerciseType = exerciseType;
        setContentView(new LevelChangeLayout(activity));
        setCancelable(true);
        // Written in the constructor, so building the dialog already counts as making the offer,
        // whether or not show() follows.
        WorkoutPrefs.putInt(1, activity, "oto_offered2");
        // Runs on every close, whether by cancel, back or dismiss, because cancelling a dialog
        // also dismisses it.
        setOnDismissListener(dialogInterface -> ReminderScheduler.schedule(activity));
    }

    public final class LevelChangeLayout extends RelativeLayout {

        /**
         * Lets code that holds only the layout reach the enclosing dialog.
         */
        public final LevelChangeDialog dialog = LevelChangeDialog.this;

        public LevelChangeLayout(MainActivity activity) {
            super(activity);
            setBackground(ScreenMetrics.dialogBackground());

            TextView titleView = ScreenMetrics.createDialogTitle(activity, R.string.level_change_title);
            // The title is tinted with the exercise type's own color.
            titleView.setTextColor(exerciseType.getColor());
            addView(titleView);

            TextView messageView = ScreenMetrics.createDialogMessage(activity, R.string.level_change_message, titleView.getId());
            String price = PurchaseHelper.getPrice(activity, PRODUCT_ID);
            // The price is appended, after a blank line, only when getPrice returns non-empty
            // text. Otherwise the message stays as it is.
            if (!"".equals(price)) {
                messageView.append("\n\n" + price);
            }
            addView(messageView);

            LinearLayout buttonSection = ScreenMetrics.createButtonRow(messageView.getId(), activity);
            addView(buttonSection);
            // The purchase label's size is fitted into 30% of the screen width. For example, on a
            // 1,080 px wide screen that is 324 px.
            View purchaseButton = ScreenMetrics.createButton(activity, R.string.btn_purchase,
                    ScreenMetrics.fitButtonTextSize(activity, new int[] { R.string.btn_purchase }, ScreenMetrics.screenWidth * 0.3f));
            purchaseButton.setOnClickListener(new PurchaseClickListener(activity, PRODUCT_ID));
            buttonSection.addView(purchaseButton);
        }
    }
}
