package maps;

import java.util.AbstractCollection;
import java.util.Map;

/** Stand-in for a library's immutable map view type: a map's entries, in order. */
public abstract class MapIterable extends AbstractCollection<Map.Entry<Object, Object>> {
}
