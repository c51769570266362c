package providers;

import java.util.function.Supplier;

/** Stand-in for a library's lazy provider: the value is made on the first get and kept. */
public final class PendingItem {
    private Supplier<?> source;
    private Object value;

    public PendingItem(Supplier<?> source) {
        this.source = source;
    }

    public synchronized Object get() {
        if (source != null) {
            value = source.get();
            source = null;
        }
        return value;
    }
}
