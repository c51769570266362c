/*
 * Plain JUnit checks, with no Robolectric, of the DoubleMath and LongMath helpers. They cover log
 * rounding, integer and power-of-two tests, checked, rounded and saturated arithmetic, and gcd
 * argument checks.
 */
package math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.RoundingMode;

import org.junit.Test;

public class MathTest {

    @Test
    public void doubleMathRoundsLogUpAndRecognisesIntegersAndPowers() {
        // For 6, 2^2 = 4 < 6 <= 8 = 2^3, so the ceiling is 3. For 8 the log is exactly 3, and no
        // rounding up happens.
        assertEquals(3, DoubleMath.log2Ceiling(6.0));
        assertEquals(3, DoubleMath.log2Ceiling(8.0));
        assertTrue(DoubleMath.isMathematicalInteger(-4.0));
        assertFalse(DoubleMath.isMathematicalInteger(2.5));
        // 0.25 is 2^-2, so negative exponents count as powers of two.
        assertTrue(DoubleMath.isPowerOfTwo(0.25));
        assertFalse(DoubleMath.isPowerOfTwo(6.0));
    }

    @Test
    public void log2CeilingRejectsNonPositiveAndNonFinite() {
        // Zero, NaN and infinity have no finite base-2 log, and each is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> DoubleMath.log2Ceiling(0));
        assertThrows(IllegalArgumentException.class, () -> DoubleMath.log2Ceiling(Double.NaN));
        assertThrows(IllegalArgumentException.class, () -> DoubleMath.log2Ceiling(Double.POSITIVE_INFINITY));
    }

    @Test
    public void longMathAddsDividesAndMultiplies() {
        assertEquals(5L, LongMath.checkedAdd(2, 3));
        assertThrows(ArithmeticException.class, () -> LongMath.checkedAdd(Long.MAX_VALUE, 1));
        // 7/2 = 3.5 rounds half-even to 4 and 5/2 = 2.5 rounds half-down to 2. For FLOOR, -7/2 =
        // -3.5 goes to -4. UNNECESSARY throws because the quotient is inexact, and a zero divisor
        // throws for any mode.
        assertEquals(4L, LongMath.divide(7, 2, RoundingMode.HALF_EVEN));
        assertEquals(2L, LongMath.divide(5, 2, RoundingMode.HALF_DOWN));
        assertEquals(-4L, LongMath.divide(-7, 2, RoundingMode.FLOOR));
        assertThrows(ArithmeticException.class, () -> LongMath.divide(7, 2, RoundingMode.UNNECESSARY));
        assertThrows(ArithmeticException.class, () -> LongMath.divide(7, 0, RoundingMode.DOWN));
        // (MAX/2)*3 overflows upward, and so does -1 * MIN, since -MIN has no long value. Both
        // clamp to MAX. MAX * -2 clamps to MIN.
        assertEquals(Long.MAX_VALUE, LongMath.saturatedMultiply(Long.MAX_VALUE / 2, 3));
        assertEquals(Long.MAX_VALUE, LongMath.saturatedMultiply(-1, Long.MIN_VALUE));
        assertEquals(Long.MIN_VALUE, LongMath.saturatedMultiply(Long.MAX_VALUE, -2));
    }

    @Test
    public void gcdOfNonNegativesAndRejectsNegatives() {
        assertEquals(6L, LongMath.gcd(12, 18));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> LongMath.gcd(-4, 2));
        // The message names the parameter and its value, here "a (-4)".
        assertTrue(e.getMessage().startsWith("a (-4)"));
    }
}
