package updates;

import playcore.ReviewManager;

// Stand-in for Play Core's connection release hook: once the review service has answered, the
// connector's service thread is let go.
public final class UpdateCallback {

    public void onFinished(ReviewManager connector) {
        connector.getHandler().getLooper().quitSafely();
    }
}
