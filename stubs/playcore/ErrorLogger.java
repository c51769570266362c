package playcore;

import java.util.Locale;

// Stand-in for Play Core's logger: messages are prefixed with the component tag.
public final class ErrorLogger {

    public final String tag;

    public ErrorLogger(String tag) {
        this.tag = tag;
    }

    public static String format(String tag, String message, Object[] args) {
        return tag + " : " + String.format(Locale.US, message, args);
    }
}
