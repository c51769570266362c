package androidx.media3.common.util;

// Stand-in for media3's argument and state checks used by the player code.
public final class Assertions {

    private Assertions() {
    }

    /** Throws IllegalArgumentException when the argument check fails. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws IllegalStateException when the state check fails. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
