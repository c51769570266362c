package common;

// Stand-in for the math library's argument checks used by math.LongMath.
public final class UpdateCallback {

    private UpdateCallback() {
    }

    /** Returns x, or throws IllegalArgumentException naming role when x is negative. */
    public static long checkNonNegative(String role, long x) {
        if (x < 0) {
            throw new IllegalArgumentException(role + " (" + x + ") must be >= 0");
        }
        return x;
    }
}
