/*
 * One dialog serves two flows, chosen by submitMode. Export shows the given key in a read-only,
 * selectable field with a Copy button. Import shows an editable field with an Import button. The
 * content is built in the constructor, which also fills keyField, and the button passes the
 * content layout to DialogActionListener with action 3.
 */
package app.sync;

import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import app.ui.DialogActionListener;
import common.BaseDialog;
import common.ScreenMetrics;

/**
 * Shows a new sync key to copy (export), or, in submit mode, takes a key to import. Its button
 * is handled by DialogActionListener's default branch.
 */
public final class SyncKeyDialog extends BaseDialog {

    public final MainActivity activity;
    public final SyncKeyController controller;
    public final boolean submitMode;
    /**
     * Filled while the content is built, so it is non-null once the constructor returns.
     */
    public EditText keyField;

    public SyncKeyDialog(MainActivity activity, SyncKeyController controller, boolean submitMode, String key) {
        super(activity);
        this.activity = activity;
        this.controller = controller;
        this.submitMode = submitMode;
        // Must stay after the field assignments, because building the content reads submitMode.
        setContentView(new SyncKeyDialogContent(activity, key));
        setCancelable(true);
    }

    public final class SyncKeyDialogContent extends RelativeLayout {

        public final SyncKeyDialog dialog = SyncKeyDialog.this;

        public SyncKeyDialogContent(MainActivity activity, String key) {
            super(activity);
            setBackground(ScreenMetrics.dialogBackground());

            TextView titleView = ScreenMetrics.createDialogTitle(activity, submitMode ? R.string.btn_import : R.string.btn_export);
            addView(titleView);

            TextView messageView = ScreenMetrics.createDialogMessage(activity, submitMode ? R.string.msg_sync_enter_key : R.string.msg_sync_your_key, titleView.getId());
            addView(messageView);

            keyField = ScreenMetrics.createInput(messageView.getId(), activity);
            keyField.setGravity(Gravity.CENTER);
            // The filter is set before setText, so it limits the given key as well as typed text
            // to 7 characters.
            keyField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });
            // A null key shows an empty field.
            keyField.setText(key);
            if (!submitMode) {
                // A shown key can be selected and copied but not changed.
                keyField.setKeyListener(null);
                keyField.setTextIsSelectable(true);
            }
            addView(keyField);

            int buttonText = submitMode ? R.string.btn_import : R.string.btn_copy;
            LinearLayout buttonRow = ScreenMetrics.createButtonRow(keyField.getId(), activity);
            addView(buttonRow);
            // The button label is fitted into 30% of the screen width.
            View button = ScreenMetrics.createButton(activity, buttonText, ScreenMetrics.fitButtonTextSize(activity, new int[] { buttonText }, ScreenMetrics.screenWidth * 0.3f));
            button.setOnClickListener(new DialogActionListener(this, 3));
            buttonRow.addView(button);
        }
    }
}
