package mediautil;

import android.util.Log;

/** Stand-in for media3's log helper: errors go to the platform log with their throwable. */
public final class Logs {
    private Logs() {}

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
