package review;

import tasks.TaskSource;
import updates.UpdateCallback;

// Stand-in for Play Core's review service callback: the service's answer completes the task,
// then the connection is released.
public final class ReviewCallback {

    public final ReviewManagerFactory factory;
    public final TaskSource<ReviewInfo> source;
    public final UpdateCallback updateCallback;

    public ReviewCallback(ReviewManagerFactory factory, TaskSource<ReviewInfo> source, TaskSource<ReviewInfo> unused, UpdateCallback updateCallback) {
        this.factory = factory;
        this.source = source;
        this.updateCallback = updateCallback;
    }

    public void onReviewInfo(ReviewInfo info) {
        source.trySetResult(info);
        updateCallback.onFinished(factory.connector);
    }
}
