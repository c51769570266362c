/*
 * Static string joining for HTML snippets; the private constructor stops instances from being
 * made.
 */
package text;

/** Builds HTML snippets for Html.fromHtml from their parts. */
public final class HtmlFormat {
    private HtmlFormat() {
    }

    /** The parts joined in order, e.g. ("&lt;font color='", "#FF0000", "'&gt;"). */
    public static String concat(String... parts) {
        // With no parts the result is an empty string, and a null part is appended as the text
        // null.
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
