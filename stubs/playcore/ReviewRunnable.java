package playcore;

import review.ReviewCallback;
import review.ReviewInfo;
import tasks.TaskSource;

// Stand-in for Play Core's request task run on the service thread: asks for the review flow, and
// fails the task if the request cannot be made.
public final class ReviewRunnable implements Runnable {

    public final ReviewManager connector;
    public final TaskSource<ReviewInfo> source;
    public final ReviewCallback callback;

    public ReviewRunnable(ReviewManager connector, TaskSource<ReviewInfo> source, TaskSource<ReviewInfo> unused, ReviewCallback callback) {
        this.connector = connector;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            connector.requestReviewFlow(callback);
        } catch (RuntimeException e) {
            source.trySetException(e);
        }
    }
}
