package measurement;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the measurement library's store of the current app instance id and the data kept for it.
public final class IdentityStore {

    public String currentId;
    public final Map<String, Object> values = new HashMap<>();

    /** Drops everything kept for the previous id. */
    public void reset() {
        values.clear();
    }
}
