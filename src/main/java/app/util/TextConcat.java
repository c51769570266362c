/*
 * Concatenates three strings with +, so a null argument appears as the text null.
 */
package app.util;

/** Joins a text, a separator and a second text. */
public final class TextConcat {
    private TextConcat() {
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
