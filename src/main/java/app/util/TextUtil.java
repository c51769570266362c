/*
 * Returns a new StringBuilder holding text followed by suffix, for further appends. A null text
 * throws NullPointerException.
 */
package app.util;

/** Starts a builder with a text and a suffix, for chained appends. */
public final class TextUtil {
    private TextUtil() {
    }

    public static StringBuilder append(String text, String suffix) {
        return new StringBuilder(text).append(suffix);
    }
}
