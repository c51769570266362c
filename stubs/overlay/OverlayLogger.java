package overlay;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Stand-in for the Mobile Ads overlay event reporter: the overlay's current state and the named
// events it has sent (kept in order; nothing leaves the device).
public final class OverlayLogger {

    public String currentText;
    public Object currentData;
    public boolean active;
    public final List<String> sent = new ArrayList<>();

    public void sendEvent(String name, HashMap parameters) {
        String entry = parameters.isEmpty() ? name : name + " " + parameters;
        sent.add(entry);
        Log.d("Ads", entry);
    }
}
