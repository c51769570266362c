package collections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tuples.Pair;

// Stand-in for the Kotlin runtime's map helpers.
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** A hash map capacity that holds expectedSize entries without growing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) ((float) expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /** The pairs as a map in their order; a later pair with the same first replaces an earlier. */
    public static Map toMap(List<Pair> pairs) {
        if (pairs.isEmpty()) {
            return EmptyValues.INSTANCE;
        }
        if (pairs.size() == 1) {
            Pair pair = pairs.get(0);
            return Collections.singletonMap(pair.first, pair.second);
        }
        Map map = new LinkedHashMap(mapCapacity(pairs.size()));
        for (Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
