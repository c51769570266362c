/*
 * Holds the outcome of the review request once it finishes, either the ReviewInfo or the failure.
 */
package util;

import android.util.Log;

import com.belritor.pullups.main.MainActivity;

import review.ReviewInfo;

/**
 * End of the review flow started in MainActivity.onCreate (kind 8): keeps the ReviewInfo the store
 * handed out, or the error that ended the flow.
 */
public final class ReviewFlowCallback {

    public final int kind;
    public final MainActivity activity;
    public ReviewInfo reviewInfo;
    public Exception error;

    public ReviewFlowCallback(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Each call replaces both fields, so a later success clears an earlier error. Only a failure
     * is logged, at info level under the PlayCore tag.
     */
    public void complete(ReviewInfo info, Exception failure) {
        reviewInfo = info;
        error = failure;
        if (failure != null) {
            Log.i("PlayCore", "review flow not available: " + failure.getMessage());
        }
    }
}
