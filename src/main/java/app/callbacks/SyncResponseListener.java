/*
 * Volley success callback of the import request. It closes the progress dialog, then hands the
 * fetched text to SyncKeyController.applyData. A JSONException shows the error toast and returns
 * early, so reminders, the success toast and the rebuild only happen after data was written.
 */
package app.callbacks;

import android.app.ProgressDialog;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import org.json.JSONException;

import app.sync.SyncKeyController;
import common.ToastHelper;
import com.android.volley.Response;
import reminders.ReminderScheduler;

/** Applies the data fetched by a sync key, schedules its reminders and rebuilds the screen; unreadable data change nothing. */
public final class SyncResponseListener implements Response.Listener {

    public final SyncKeyController controller;
    public final ProgressDialog progressDialog;
    public final MainActivity activity;

    public SyncResponseListener(SyncKeyController controller, ProgressDialog progressDialog, MainActivity activity) {
        this.controller = controller;
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so neither the error path nor the success path leaves the
        // spinner up.
        progressDialog.dismiss();
        try {
            controller.applyData(activity, response);
        } catch (JSONException e) {
            ToastHelper.show(activity, R.string.msg_error, ToastHelper.ToastType.TOAST_ERROR);
            return;
        }
        // Placed after applyData, so reminders are rescheduled only once the import has succeeded.
        ReminderScheduler.reschedule(activity);
        ToastHelper.show(activity, R.string.msg_import_done, ToastHelper.ToastType.TOAST_SUCCESS);
        // Every page is rebuilt from the imported data.
        activity.recreate();
    }
}
