package math;

import common.UpdateCallback;

import java.math.RoundingMode;

/** Arithmetic on long values with overflow and rounding handling. */
public final class LongMath {
    /**
     * Overflow is only possible when a and b share a sign and the result's sign differs, e.g.
     * Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and throws.
     */
    public static long checkedAdd(long a, long b) {
        long result = a + b;
        boolean noOverflow = (a ^ b) < 0 | (a ^ result) >= 0;
        if (!noOverflow) {
            throw new ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")");
        }
        return result;
    }

    /**
     * Divides {@code p} by {@code q}, rounding according to the specified rounding mode.
     *
     * @throws ArithmeticException if {@code q == 0}, or if {@code mode == UNNECESSARY} and {@code p}
     *     is not an integer multiple of {@code q}
     */
    public static long divide(long p, long q, java.math.RoundingMode mode) {
        // Calling a method on a null mode throws NullPointerException before any division.
        mode.getClass();
        long div = p / q; // throws if q == 0
        // rem takes the sign of p, so abs(rem) is used below for the half comparisons.
        long rem = p - q * div; // equals p % q

        if (rem == 0) {
            return div;
        }

        /*
         * Normal Java division rounds towards 0, consistently with RoundingMode.DOWN. We just have to
         * deal with the cases where rounding towards 0 is wrong, which typically depends on the sign of
         * p / q.
         *
         * signum is 1 if p and q have the same sign, -1 if their signs differ.
         */
        int signum = 1 | (int) ((p ^ q) >> (Long.SIZE - 1));
        // When true, div moves one step away from zero by signum.
        boolean increment;
        switch (mode) {
            case UNNECESSARY:
                // rem is never 0 here because of the early return above, so UNNECESSARY always
                // throws on this path.
                if (rem != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                // fall through
            case DOWN:
                increment = false;
                break;

            case UP:
                increment = true;
                break;

            case CEILING:
                increment = signum > 0;
                break;

            case FLOOR:
                increment = signum < 0;
                break;

            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
                long absRem = Math.abs(rem);
                // For p = 7, q = 2: div = 3, rem = 1, 1 - (2 - 1) = 0 is an exact half, and
                // HALF_EVEN rounds the odd 3 up to 4.
                long cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
                // subtracting two nonnegative longs can't overflow
                // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(q) / 2).
                if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
                    // At an exact half, HALF_DOWN never increments.
                    increment = (mode == RoundingMode.HALF_UP | (mode == RoundingMode.HALF_EVEN & (div & 1) != 0));
                } else {
                    increment = cmpRemToHalfDivisor > 0; // closer to the UP value
                }
                break;

            default:
                throw new AssertionError();
        }
        // For p = -7, q = 2 with FLOOR: div = -3, signum = -1, so the result is -4.
        return increment ? div + signum : div;
    }

    /**
     * Returns the greatest common divisor of {@code a, b}. Returns {@code 0} if {@code a == 0 && b
     * == 0}.
     */
    public static long gcd(long a, long b) {
        UpdateCallback.checkNonNegative("a", a);
        UpdateCallback.checkNonNegative("b", b);
        if (a == 0) {
            // 0 % b == 0, so b divides a, but the converse doesn't hold.
            return b;
        } else if (b == 0) {
            return a; // similar logic
        }
        /*
         * Uses the binary GCD algorithm.
         */
        int aTwos = Long.numberOfTrailingZeros(a);
        a >>= aTwos; // divide out all 2s
        int bTwos = Long.numberOfTrailingZeros(b);
        b >>= bTwos; // divide out all 2s
        while (a != b) { // both a, b are odd
            // The key to the binary GCD algorithm is as follows:
            // Both a and b are odd. Assume a > b; then gcd(a - b, b) = gcd(a, b).
            // But in gcd(a - b, b), a - b is even and b is odd, so we can divide out powers of two.

            // Branch-free min/abs computation.
            long delta = a - b; // can't overflow, since a and b are nonnegative

            // delta >> 63 is all ones for a negative delta and zero otherwise, so the mask keeps
            // delta only when it is negative.
            long minDeltaOrZero = delta & (delta >> (Long.SIZE - 1));
            // equivalent to Math.min(delta, 0)

            a = delta - minDeltaOrZero - minDeltaOrZero; // sets a to Math.abs(a - b)
            // a is now nonnegative and even

            b += minDeltaOrZero; // sets b to min(old a, b)
            a >>= Long.numberOfTrailingZeros(a); // divide out all 2s, since 2 doesn't divide b
        }
        // Restores the powers of two shared by both inputs, e.g. gcd(12, 18): 3 and 9 reduce to 3,
        // then 3 << 1 = 6.
        return a << Math.min(aTwos, bTwos);
    }


    /**
     * Returns the product of {@code a} and {@code b} unless it would overflow or underflow in which
     * case {@code Long.MAX_VALUE} or {@code Long.MIN_VALUE} is returned, respectively.
     */
    public static long saturatedMultiply(long a, long b) {
        // the count of leading sign bits tells how large the product can get
        int leadingZeros = Long.numberOfLeadingZeros(a) + Long.numberOfLeadingZeros(~a) + Long.numberOfLeadingZeros(b) + Long.numberOfLeadingZeros(~b);
        // More than 65 leading sign bits in total leaves room for the full product, so plain
        // multiplication is exact.
        if (leadingZeros > Long.SIZE + 1) {
            return a * b;
        }
        // the return value if we will overflow (which we calculate by overflowing a long :) )
        long limit = Long.MAX_VALUE + ((a ^ b) >>> (Long.SIZE - 1));
        // A negative a times Long.MIN_VALUE is positive and too large, e.g. -1 * MIN_VALUE would
        // be 2^63.
        if (leadingZeros < Long.SIZE | (b == Long.MIN_VALUE & a < 0)) {
            // the product certainly overflows
            return limit;
        }
        // This is the borderline case, so the division check below confirms the result.
        long result = a * b;
        // If a = 0, no overflow to check, to avoid divide by zero problem
        if (a == 0 || result / a == b) {
            return result;
        }
        return limit;
    }
}
