/*
 * Each level records its messages in a list and prints them under one fixed tag.
 */
package measurement;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the measurement library's logger: one channel per level, each keeping what it logged.
public final class Logger {

    public final Level verbose = new Level(Log.VERBOSE);
    public final Level debug = new Level(Log.DEBUG);
    public final Level error = new Level(Log.ERROR);

    public static final class Level {
        private final int priority;
        public final List<String> messages = new ArrayList<>();

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            messages.add(message);
            Log.println(priority, "Measurement", message);
        }

        public void logWithValue(Object value, String message) {
            log(message + ": " + value);
        }
    }
}
