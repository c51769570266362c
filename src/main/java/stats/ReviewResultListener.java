/*
 * Passes a successful review request's ReviewInfo on to a ReviewFlowCallback, which keeps it as
 * the result of the flow.
 */
package stats;

import com.belritor.pullups.main.MainActivity;

import review.ReviewInfo;
import tasks.SuccessListener;
import util.ReviewFlowCallback;

/** Success listener of the review flow: hands the store's ReviewInfo to the flow's callback. */
public final class ReviewResultListener implements SuccessListener<ReviewInfo> {

    public final MainActivity activity;
    public final ReviewFlowCallback callback;

    public ReviewResultListener(MainActivity activity, ReviewFlowCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ReviewInfo result) {
        // Passing null as the failure also clears any error stored earlier, and it skips the
        // callback's log line.
        callback.complete(result, null);
    }
}
