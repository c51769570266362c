/*
 * Click handler shared by several dialogs, where the integer action picks both the owner's type
 * and the behavior. Action 0 closes the level-change dialog, 1 swaps the locked-profile dialog for
 * a purchase dialog, 2 opens a store page, and any other value drives the sync key dialog. In the
 * sync case the dialog either copies the shown key to the clipboard or, in submit mode, sends the
 * typed key through a Volley request. A non-cancelable progress dialog stays up while the response
 * and progress listeners handle the result.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import app.callbacks.SyncResponseListener;
import app.purchase.PurchaseDialog;
import app.sync.SyncKeyController;
import app.sync.SyncKeyDialog;
import app.sync.SyncProgressListener;
import app.sync.SyncRequest;
import common.ToastHelper;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class DialogActionListener implements View.OnClickListener {

    public final int action;
    public final KeyEvent.Callback owner;

    public DialogActionListener(KeyEvent.Callback owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // The owner is cast to the type each action expects, so a listener built with a mismatched
        // owner throws ClassCastException when clicked.
        switch (action) {
            case 0:
                LevelUpDialog.LevelUpContent content = (LevelUpDialog.LevelUpContent) owner;
                content.dialog.cancel();
                break;
            case 1:
                ProfileLockedDialog.ProfileLockedLayout layout = (ProfileLockedDialog.ProfileLockedLayout) owner;
                ProfileLockedDialog dialog = layout.dialog;
                dialog.cancel();

                // The activity is taken from the locked dialog and reused to host the purchase
                // dialog after the first one is cancelled.
                PurchaseDialog purcaseDialog = new PurchaseDialog(dialog.activity);
                purcaseDialog.show();
                break;
            case 2:
                final MainActivity context = (MainActivity) owner;
                try {
                    // The store app's market: address is tried first; if no activity can handle
                    // it, the catch retries with the web address.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belritor.athletics.abs")));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belritor.athletics.abs")));
                }
                break;
            default:
                SyncKeyDialog.SyncKeyDialogContent keyContent = (SyncKeyDialog.SyncKeyDialogContent) owner;
                SyncKeyDialog keyDialog = keyContent.dialog;
                MainActivity activity = keyDialog.activity;
                if (!keyDialog.submitMode) {
                    // create key
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("synckey", keyDialog.keyField.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    keyDialog.cancel();
                } else {
                    // import key
                    String key = keyDialog.keyField.getText().toString().trim();
                    // Blank or whitespace-only input shows an error toast and leaves the dialog
                    // open, because the return comes before cancel.
                    if ("".equals(key)) {
                        ToastHelper.show(activity, R.string.msg_nokey, ToastHelper.ToastType.TOAST_ERROR);
                        return;
                    }
                    keyDialog.cancel();
                    SyncKeyController controller = keyDialog.controller;
                    ProgressDialog progressDialog = new ProgressDialog(activity);
                    progressDialog.setCancelable(false);
                    // A new request queue is created for each submit, and its dispatcher is
                    // started explicitly before the request is added.
                    RequestQueue queue = Volley.newRequestQueue(activity);
                    SyncRequest request = new SyncRequest(new SyncResponseListener(controller, progressDialog, activity), new SyncProgressListener(progressDialog, activity), key, activity);
                    // Caching is off, and server errors are retried under a policy with a 5000 ms
                    // timeout.
                    request.shouldCache = false;
                    request.shouldRetryServerErrors = true;
                    request.retryPolicy = new DefaultRetryPolicy(5000);
                    queue.dispatcher.start();
                    queue.add(request);
                    progressDialog.setMessage(activity.getString(R.string.msg_loading));
                    progressDialog.show();
                }
        }
    }
}
