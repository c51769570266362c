/*
 * Passes a task failure to the review-flow callback as a null result together with the error. The
 * stored kind number is not read.
 */
package listeners;

import tasks.FailureListener;
import util.ReviewFlowCallback;

/** Failure listener of the review flow (kind 5): hands the error to the flow's callback. */
public final class ErrorListener implements FailureListener {

    public final int kind;
    public final ReviewFlowCallback callback;

    public ErrorListener(int kind, ReviewFlowCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception error) {
        callback.complete(null, error);
    }
}
