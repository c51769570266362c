/*
 * Checks NamesKt.substringAfterLastDot: the text after the last dot, the whole string with no dot,
 * an empty result after a trailing dot, and NullPointerException on null.
 */
package text.names;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NamesTest {

    @Test
    public void substringAfterLastDot() {
        assertEquals("C", NamesKt.substringAfterLastDot("a.b.C"));
        assertEquals("plain", NamesKt.substringAfterLastDot("plain"));
        assertEquals("", NamesKt.substringAfterLastDot("a."));
        assertThrows(NullPointerException.class, () -> NamesKt.substringAfterLastDot(null));
    }
}
