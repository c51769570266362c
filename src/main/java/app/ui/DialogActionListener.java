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
        switch (action) {
            case 0:
                LevelUpDialog.LevelUpContent content = (LevelUpDialog.LevelUpContent) owner;
                content.dialog.cancel();
                break;
            case 1:
                ProfileLockedDialog.ProfileLockedLayout layout = (ProfileLockedDialog.ProfileLockedLayout) owner;
                ProfileLockedDialog dialog = layout.dialog;
                dialog.cancel();

                PurchaseDialog purcaseDialog = new PurchaseDialog(dialog.activity);
                purcaseDialog.show();
                break;
            case 2:
                final MainActivity context = (MainActivity) owner;
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belritor.athletics.abs")));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belritor.athletics.abs")));
                }
                break;
            default:
                SyncKeyDialog.SyncKeyDialogContent dc = (SyncKeyDialog.SyncKeyDialogContent) owner;
                SyncKeyDialog dialog1 = dc.dialog;
                MainActivity context1 = dialog1.activity;
                if (!dialog1.submitMode) {
                    // create key
                    ClipboardManager clipboard = (ClipboardManager) context1.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("synckey", dialog1.keyField.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    dialog1.cancel();
                } else {
                    // import key
                    String key = dialog1.keyField.getText().toString().trim();
                    if ("".equals(key)) {
                        ToastHelper.show(context1, R.string.msg_nokey, ToastHelper.ToastType.TOAST_ERROR);
                        return;
                    }
                    dialog1.cancel();
                    SyncKeyController co = dialog1.controller;
                    ProgressDialog pd = new ProgressDialog(context1);
                    pd.setCancelable(false);
                    RequestQueue q = Volley.newRequestQueue(context1);
                    SyncRequest request = new SyncRequest(new SyncResponseListener(co, pd, context1), new SyncProgressListener(pd, context1), key, context1);
                    request.shouldCache = false;
                    request.shouldRetryServerErrors = true;
                    request.retryPolicy = new DefaultRetryPolicy(5000);
                    q.dispatcher.start();
                    q.add(request);
                    pd.setMessage(context1.getString(R.string.msg_loading));
                    pd.show();
                }
        }
    }
}
