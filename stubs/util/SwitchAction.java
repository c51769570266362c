package util;

import media.retry.RetryPolicy;

// Stand-in for the media player's retry actions chosen by kind; kind 9 is the action that does
// nothing (RetryPolicy.RetryAction.NO_OP).
public final class SwitchAction implements RetryPolicy.RetryAction {

    public final int kind;

    public SwitchAction(int kind) {
        if (kind != 9) {
            throw new IllegalArgumentException("Unknown action kind: " + kind);
        }
        this.kind = kind;
    }

    @Override
    public void run() {
        // NO_OP: there is nothing to retry or release.
    }
}
