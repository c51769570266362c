package review;

import android.content.Context;

import playcore.ErrorLogger;
import playcore.ReviewManager;

// Stand-in for Play Core's ReviewManagerFactory: the connector to the store's review service.
public final class ReviewManagerFactory {

    public static final ErrorLogger logger = new ErrorLogger("ReviewService");

    public final Context context;
    public final ReviewManager connector;

    public ReviewManagerFactory(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.connector = new ReviewManager(this.context);
    }
}
