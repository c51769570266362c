package deferred;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a library's deferred value list: items wait in pending until values exist
 * (values stays null until then).
 */
public final class PendingQueue {
    public final List<providers.PendingItem> pending = new ArrayList<>();
    public List<Object> values;
}
