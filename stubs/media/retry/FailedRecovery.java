package media.retry;

// Stand-in for the media player's recovery that has already failed.
public final class FailedRecovery implements Recovery {

    public final Recovery.Failure failure;

    public FailedRecovery(Recovery.Failure failure) {
        this.failure = failure;
    }

    @Override
    public Recovery.Failure getFailure() {
        return failure;
    }
}
