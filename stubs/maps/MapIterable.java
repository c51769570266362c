package maps;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for a library's immutable map view: a fixed copy of a map's entries, in order. */
public final class MapIterable extends AbstractCollection<Map.Entry<Object, Object>> {
    private final Map<Object, Object> map;

    public MapIterable(Map<?, ?> map) {
        this.map = new LinkedHashMap<>(map);
    }

    @Override
    public Iterator<Map.Entry<Object, Object>> iterator() {
        return java.util.Collections.unmodifiableMap(map).entrySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
