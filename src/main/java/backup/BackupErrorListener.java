/*
 * Volley error callback for the backup upload. It closes the progress dialog it was given and
 * shows the error toast; BackupSuccessListener dismisses the same dialog on success.
 */
package backup;

import android.app.ProgressDialog;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.ToastHelper;
import com.android.volley.Response;

/** The export failed (server unreachable or refused): shows the error toast. */
public final class BackupErrorListener implements Response.ErrorListener {

    public final ProgressDialog progressDialog;
    public final MainActivity activity;

    public BackupErrorListener(ProgressDialog progressDialog, MainActivity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Exception error) {
        // Every kind of error takes this one path, so no failure leaves the progress dialog open.
        progressDialog.dismiss();
        ToastHelper.show(activity, R.string.msg_error, ToastHelper.ToastType.TOAST_ERROR);
    }
}
