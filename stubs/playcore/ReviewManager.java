package playcore;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import review.ReviewCallback;
import review.ReviewInfo;

// Stand-in for Play Core's review service connection: a service thread, and the store's answer
// to a review request, a ReviewInfo that opens the app's store page.
public final class ReviewManager {

    public final Context context;
    private Handler handler;

    public ReviewManager(Context context) {
        this.context = context;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PlayCore-Review");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** Asks the store for a review flow; the answer goes to the callback. */
    public void requestReviewFlow(ReviewCallback callback) {
        // Answers at once with a store-page intent, unlike Play Core, which asks the Play Store's
        // review service and answers later.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.setPackage("com.android.vending");
        callback.onReviewInfo(new ReviewInfo(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)));
    }
}
