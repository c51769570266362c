package collections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

// Stand-in for the Kotlin runtime's shared empty map.
public final class EmptyValues extends AbstractMap<Object, Object> {

    public static final EmptyValues INSTANCE = new EmptyValues();

    private EmptyValues() {
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
