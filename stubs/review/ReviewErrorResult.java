package review;

// Stand-in for Play Core's ReviewException: the review flow failed with an error code
// (-2 service not available, -6 Play Store too old or missing).
public final class ReviewErrorResult extends Exception {

    public final int errorCode;

    public ReviewErrorResult(int errorCode) {
        super("Review Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }
}
