/*
 * Wraps AlertDialog.Builder so a caller can show a themed two-button confirmation in one call and
 * gets the showing dialog back.
 */
package ui.clicks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the app's yes/no confirmation dialogs.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /**
     * Shows a confirmation: the positive button runs onConfirm, the negative one cancels. A title
     * resource of -1 (or 0) shows none.
     */
    public static AlertDialog showConfirm(Context context, int titleRes, int messageRes, int positiveRes, int negativeRes,
                                          DialogInterface.OnClickListener onConfirm) {
        // Every dialog uses the device-default alert theme, whatever theme the passed context has.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        // Only positive ids set a title, so -1, 0 or any negative value leaves the dialog without
        // one.
        if (titleRes > 0) {
            builder.setTitle(titleRes);
        }
        builder.setMessage(messageRes);
        builder.setPositiveButton(positiveRes, onConfirm);
        builder.setNegativeButton(negativeRes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel is used rather than dismiss, so a cancel listener attached to the
                // returned dialog also hears the no button.
                dialog.cancel();
            }
        });
        // The dialog is already showing by the time it is returned.
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
