package measurement;

import android.os.Bundle;

// Stand-in for the measurement library's event builder.
public final class EventFactory {

    /**
     * Null when there is no name. With checkName, a name that is empty, too long, not starting
     * with a letter or holding other than letters, digits and '_' throws IllegalArgumentException.
     */
    public EventParcel createEvent(String appId, String name, Bundle params, String origin, long time, boolean checkName) {
        if (name == null) {
            return null;
        }
        if (checkName && !isValidName(name)) {
            throw new IllegalArgumentException("Invalid conditional property event name: " + name);
        }
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        copy.putString("_o", origin);
        return new EventParcel(name, copy, origin, time);
    }

    private static boolean isValidName(String name) {
        if (name.isEmpty() || name.length() > 40 || !Character.isLetter(name.charAt(0))) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return false;
            }
        }
        return true;
    }
}
