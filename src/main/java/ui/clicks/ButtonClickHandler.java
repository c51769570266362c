/*
 * Carries out one of five actions chosen by the action code fixed at construction: open the store
 * listing, record the stored test value, show the feedback dialog, upload exported data, or open
 * the privacy page for any other code. The upload path scans the pull-ups profiles and acts on the
 * first one worth exporting. For that profile it builds a random key and collects the data, then
 * queues a single backup request on a new Volley queue behind a non-cancelable progress dialog.
 * The success and error listeners are both handed that dialog, and the success listener also gets
 * the key. If no profile qualifies, a toast reports that there is nothing to export.
 */
package ui.clicks;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import data.ProfileLoader;

import chart.FeedbackDialog;

import backup.BackupRequest;
import backup.BackupSuccessListener;
import backup.BackupErrorListener;
import app.sync.SyncKeyController;

import common.ToastHelper;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import model.ExerciseType;
import model.UserProfile;

import prefs.WorkoutPrefs;

import java.security.SecureRandom;
import java.util.ArrayList;

public final class ButtonClickHandler implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public ButtonClickHandler(int action, MainActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Tries the market scheme first. If no app can handle it, ActivityNotFoundException
            // switches to the https store page. Any other failure, including the fallback failing,
            // is swallowed, so the click then does nothing.
            case 0: {
                try {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.fitness"));
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.fitness"));
                        activity.startActivity(intent);
                    }
                } catch (Exception ignore) {
                }
                break;
            }
            case 1: {
                int testValue = WorkoutPrefs.getInt(0, activity, "state_test_value");
                // Passes the stored "state_test_value" to the activity to record as repetitions.
                activity.recordRepetitions(testValue);
                break;
            }
            case 2: {
                new FeedbackDialog(activity).show();
                break;
            }
            case 3: {
                ExerciseType exerciseType = ExerciseType.PULLUPS;
                ArrayList profiles = ProfileLoader.loadProfiles(activity, exerciseType);
                int count = profiles.size();
                // The profile is only a test that there is something to export. The first
                // qualifying profile triggers the upload and returns, so at most one request is
                // sent per click.
                for (int index = 0; index < count; index++) {
                    UserProfile profile = (UserProfile) profiles.get(index);
                    // Untouched means day 1, week 1 and zero total reps.
                    boolean untouched = WorkoutPrefs.getDay(activity, profile) == 1
                            && WorkoutPrefs.getWeek(activity, profile) == 1
                            && WorkoutPrefs.getTotalReps(activity, profile) == 0;
                    // an untouched default profile has nothing to export
                    if (!(profile.isDefault && untouched)) {
                        SyncKeyController keyController = new SyncKeyController();
                        String key;
                        String exportData;
                        try {
                            // random 7-character alphanumeric key
                            SecureRandom rand = new SecureRandom();
                            key = "";
                            // Rejection sampling. nextInt(127) yields 0..126, and only ASCII
                            // digits and upper- and lower-case letters are kept. For example, 65
                            // adds 'A' while 58 (':') is drawn again, so the loop runs until seven
                            // characters are accepted.
                            while (key.length() < 7) {
                                int i = rand.nextInt(127);
                                if (i >= 48 && i <= 57 || i >= 65 && i <= 90 || i >= 97 && i <= 122) {
                                    key = key + (char) i;
                                }
                            }
                            exportData = SyncKeyController.collectData(activity);
                        } catch (Exception exc) {
                            // If key generation or data collection throws, an error toast is shown
                            // and no request is made.
                            ToastHelper.ToastType errorType = ToastHelper.ToastType.TOAST_ERROR;
                            String errorText = activity.getString(R.string.msg_error);
                            ToastHelper.showText(activity, errorText, errorType);
                            return;
                        }
                        ProgressDialog progressDialog = new ProgressDialog(activity);
                        // Not cancelable, so the user cannot dismiss it while the request is
                        // pending.
                        progressDialog.setCancelable(false);
                        RequestQueue queue = Volley.newRequestQueue(activity);
                        BackupSuccessListener successListener = new BackupSuccessListener(progressDialog, keyController, activity, key);
                        BackupErrorListener errorListener = new BackupErrorListener(progressDialog, activity);
                        BackupRequest request = new BackupRequest(successListener, errorListener, key, activity, exportData);
                        // The request bypasses the cache, retries server errors and uses a retry
                        // policy built from 5000.
                        request.shouldCache = false;
                        request.shouldRetryServerErrors = true;
                        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000);
                        request.retryPolicy = retryPolicy;
                        // The queue is new on each click, and its dispatcher is started before the
                        // request is added.
                        queue.dispatcher.start();
                        queue.add(request);
                        String loadingText = activity.getString(R.string.msg_loading);
                        progressDialog.setMessage(loadingText);
                        progressDialog.show();
                        // Returning here skips the "no export data" toast below.
                        return;
                    }
                }
                // Reached only when no profile qualified, including when the list is empty.
                ToastHelper.ToastType defaultType = ToastHelper.ToastType.TOAST_DEFAULT;
                ToastHelper.showText(activity, activity.getString(R.string.msg_no_export_data), defaultType);
                break;
            }
            // Any action code outside 0–3 opens the privacy policy page.
            default: {
                Uri uri = Uri.parse("https://fitness.example/policy/privacy.html");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
