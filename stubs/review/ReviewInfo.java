package review;

import android.app.PendingIntent;

// Stand-in for Play Core's ReviewInfo: what launching the review flow opens.
public final class ReviewInfo {

    public final PendingIntent pendingIntent;

    public ReviewInfo(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
