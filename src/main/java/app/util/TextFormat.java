/*
 * Returns a new StringBuilder holding text followed by newline. A null text makes the
 * StringBuilder constructor throw NullPointerException.
 */
package app.util;

/** Starts a builder with a text followed by a line break, for appending a further line. */
public final class TextFormat {
    private TextFormat() {
    }

    public static StringBuilder withNewline(String text, String newline) {
        return new StringBuilder(text).append(newline);
    }
}
