package math;

/** Utilities for double */
public final class DoubleMath {
    /**
     * Set once in the static block and compared against x in log2Ceiling, so positivity is tested
     * against 0.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0);
    }

    /**
     * Computes the base-2 logarithm of {@code x}, rounded up.
     *
     * @throws IllegalArgumentException if {@code x <= 0.0}, {@code x} is NaN, or {@code x} is
     *     infinite
     */
    public static int log2Ceiling(double x) {
        // The mode is fixed to CEILING, so only the CEILING branch of the switch below runs.
        java.math.RoundingMode mode = java.math.RoundingMode.CEILING;
        // Written as a negation so NaN, which fails every comparison, is rejected along with zero,
        // negatives and infinities.
        if (!(x > ZERO && DoubleUtils.isFinite(x))) {
            throw new IllegalArgumentException("x must be positive and finite");
        }
        // For a normal x this is floor(log2 x), e.g. 6.0 gives 2.
        int exponent = Math.getExponent(x);
        if (Math.getExponent(x) >= Double.MIN_EXPONENT) { // x is normal
            switch (mode) {
                case UNNECESSARY:
                    if (!isPowerOfTwo(x)) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    // fall through
                case FLOOR:
                    return exponent;

                case CEILING:
                    // Powers of two are exact, so nothing is rounded up; otherwise move one up,
                    // e.g. 6.0 gives 2 + 1 = 3, while 8.0 stays 3.
                    return isPowerOfTwo(x) ? exponent : exponent + 1;

                case DOWN:
                    return exponent < 0 & !isPowerOfTwo(x) ? exponent + 1 : exponent;

                case UP:
                    return exponent >= 0 & !isPowerOfTwo(x) ? exponent + 1 : exponent;

                case HALF_DOWN:
                case HALF_EVEN:
                case HALF_UP:
                    // significand of x, now in [1, 2)
                    double xScaled = Double.longBitsToDouble(Double.doubleToRawLongBits(x)
                            & 0xfffffffffffffL | 0x3ff0000000000000L);
                    // Squaring compares the significand with sqrt(2), the midpoint on a log scale,
                    // e.g. 1.5 * 1.5 = 2.25 > 2 rounds up.
                    return (xScaled * xScaled > 2.0) ? exponent + 1 : exponent;

                default:
                    throw new AssertionError();
            }
        }
        // subnormal: scale up by 2^52 and correct the result
        return log2Ceiling(x * (1L << DOUBLE_SIGNIFICAND_BITS)) - DOUBLE_SIGNIFICAND_BITS;
    }

    /**
     * Returns {@code true} if {@code x} represents a mathematical integer.
     *
     * <p>This is equivalent to, but not necessarily implemented as, the expression {@code
     * !Double.isNaN(x) && !Double.isInfinite(x) && x == Math.rint(x)}.
     */
    public static boolean isMathematicalInteger(double x) {
        // The explicit zero test covers both 0.0 and -0.0, since -0.0 == 0.0.
        return DoubleUtils.isFinite(x)
                && (x == 0.0
                || DOUBLE_SIGNIFICAND_BITS - Long.numberOfTrailingZeros(DoubleUtils.getSignificand(x))
                <= Math.getExponent(x));
    }

    /**
     * Returns {@code true} if {@code x} is a power of two.
     */
    public static boolean isPowerOfTwo(double x) {
        // Non-positive, NaN and infinite values always return false.
        if (x > 0.0 & DoubleUtils.isFinite(x)) {
            long xAsLong = DoubleUtils.getSignificand(x);
            return (xAsLong & (xAsLong - 1)) == 0;
        }
        return false;
    }

    /**
     * The number of stored fraction bits in an IEEE 754 double.
     */
    private static final int DOUBLE_SIGNIFICAND_BITS = 52;
}
