/*
 * Reads a double's exponent and fraction through Math.getExponent and the raw IEEE 754 bits.
 */
package math;

/** Bit-level helpers for doubles used by DoubleMath. */
public final class DoubleUtils {

    private DoubleUtils() {
    }

    /** True unless x is infinite or NaN. */
    public static boolean isFinite(double x) {
        // Infinity and NaN report an exponent one above MAX_EXPONENT, so only finite values pass
        // this check.
        return Math.getExponent(x) <= Double.MAX_EXPONENT;
    }

    /** The significand of a finite x: the 52 fraction bits, plus the implicit 1 bit for normal values. */
    public static long getSignificand(double x) {
        long bits = Double.doubleToRawLongBits(x) & 0xfffffffffffffL;
        // Zero and subnormals report MIN_EXPONENT - 1 and have no implicit bit, so they return
        // just the fraction bits. For 1.0 the fraction is 0 and only the implicit bit is set.
        return Math.getExponent(x) == Double.MIN_EXPONENT - 1 ? bits : bits | 0x10000000000000L;
    }
}
