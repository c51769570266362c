/*
 * Volley success callback for the backup upload. It dismisses the progress dialog and opens a
 * SyncKeyDialog with the key this listener was built with.
 */
package backup;

import android.app.ProgressDialog;

import com.belritor.pullups.main.MainActivity;

import app.sync.SyncKeyController;
import app.sync.SyncKeyDialog;
import com.android.volley.Response;

/** The export was stored: shows its sync key to copy. */
public final class BackupSuccessListener implements Response.Listener {

    public final ProgressDialog progressDialog;
    public final SyncKeyController controller;
    public final MainActivity activity;
    public final String key;

    public BackupSuccessListener(ProgressDialog progressDialog, SyncKeyController controller, MainActivity activity, String key) {
        this.progressDialog = progressDialog;
        this.controller = controller;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onResponse(String response) {
        // The response text is never read; the key shown is the one fixed before sending, passed
        // to SyncKeyDialog along with false.
        progressDialog.dismiss();
        new SyncKeyDialog(activity, controller, false, key).show();
    }
}
