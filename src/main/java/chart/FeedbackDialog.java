/*
 * Shows a dialog with a title, a multi-line message field and Cancel and Send buttons, stacked in
 * a RelativeLayout where each view is placed below the one before it by its generated id. Send
 * puts the trimmed message into a mailto intent, with the app name as the subject. The dialog
 * closes only after a mail app has accepted the intent. When no app can handle it, the dialog
 * stays open and an error toast appears.
 */
package chart;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.BaseDialog;
import common.ScreenMetrics;
import common.ToastHelper;

/** Feedback dialog from the settings page: the message goes to the feedback address through the user's mail app. */
public final class FeedbackDialog extends BaseDialog {
    public static final String ADDRESS = "feedback@fitness.example";

    public final MainActivity activity;
    public final EditText messageField;

    public FeedbackDialog(MainActivity activity) {
        super(activity);
        this.activity = activity;
        RelativeLayout content = new RelativeLayout(activity);
        content.setBackground(ScreenMetrics.dialogBackground());
        TextView title = ScreenMetrics.createDialogTitle(activity, R.string.dlg_feedback_title);
        content.addView(title);
        // The input is anchored below the title by id, so the title must be built and added first.
        // The builder makes the input single-line at a fixed row height, and the next lines undo
        // both so the field can grow from three lines.
        messageField = ScreenMetrics.createInput(title.getId(), activity);
        messageField.setSingleLine(false);
        messageField.setMinLines(3);
        messageField.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        messageField.setHint(R.string.dlg_feedback_hint);
        content.addView(messageField);
        LinearLayout buttons = ScreenMetrics.createButtonRow(messageField.getId(), activity);
        content.addView(buttons);
        Button cancel = ScreenMetrics.createButton(activity, R.string.btn_cancel, ScreenMetrics.subtitleSize);
        cancel.setOnClickListener(v -> cancel());
        buttons.addView(cancel);
        Button send = ScreenMetrics.createButton(activity, R.string.btn_send, ScreenMetrics.subtitleSize);
        send.setOnClickListener(v -> send());
        buttons.addView(send);
        setContentView(content);
        setCancelable(true);
    }

    /** Opens a mail with the message to the feedback address; without a mail app an error toast shows. */
    public void send() {
        // ACTION_SENDTO with a mailto URI limits the handlers to mail apps. An empty message still
        // opens a mail, with an empty body.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ADDRESS))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, messageField.getText().toString().trim());
        try {
            activity.startActivity(intent);
            // Dismissal comes after startActivity returns, so when no mail app is found the typed
            // text stays in the field for another try.
            dismiss();
        } catch (ActivityNotFoundException e) {
            ToastHelper.showText(activity, activity.getString(R.string.msg_error), ToastHelper.ToastType.TOAST_ERROR);
        }
    }
}
