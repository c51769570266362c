package measurement;

import android.os.Bundle;

// Stand-in for the measurement library's event: name, parameters, origin and time.
public final class EventParcel {

    public final String name;
    public final Bundle params;
    public final String origin;
    public final long time;

    public EventParcel(String name, Bundle params, String origin, long time) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.time = time;
    }
}
