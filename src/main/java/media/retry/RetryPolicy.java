/*
 * Declares how a MediaItem is judged for retry, with DEFAULT deciding only on whether the item's
 * retryInfo is set. needsRetry gives 1 with retryInfo and 0 without, and getRetryAction always
 * gives RetryAction.NO_OP. createRecovery gives null without retryInfo, or otherwise a
 * FailedRecovery carrying code 6001.
 */
package media.retry;

import util.SwitchAction;

import media.MediaItem;

public interface RetryPolicy {
    RetryPolicy DEFAULT = new RetryPolicy() {
        @Override
        public final int needsRetry(MediaItem item) {
            if (item.retryInfo != null) {
                return 1;
            }
            return 0;
        }

        @Override
        public final RetryAction getRetryAction(RetryEvents.Dispatcher dispatcher, MediaItem item) {
            return RetryAction.NO_OP;
        }

        @Override
        public final Recovery createRecovery(RetryEvents.Dispatcher dispatcher, MediaItem item) {
            if (item.retryInfo == null) {
                return null;
            }
            return new FailedRecovery(new Recovery.Failure(new FailureCause(), 6001));
        }
    };

    int needsRetry(MediaItem item);

    RetryAction getRetryAction(RetryEvents.Dispatcher dispatcher, MediaItem item);

    Recovery createRecovery(RetryEvents.Dispatcher dispatcher, MediaItem item);

    interface RetryAction {
        SwitchAction NO_OP = new SwitchAction(9);

        void run();
    }
}
