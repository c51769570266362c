/*
 * A holder for a capacity value, plus a static factory for builders.
 */
package util;

/** Builder helper: holds the capacity it was made with; makes a builder started from a text. */
public final class StringBuilderUtil {
    public final int capacity;

    public StringBuilderUtil(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Being static, it works without any instance or its capacity. The builder starts with the
     * characters of text, and a null text throws NullPointerException.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
