package lists;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for a library's immutable list: a fixed copy of the given items. */
public class ListIterable extends AbstractList<Object> {
    private final List<Object> items;

    public ListIterable(Object... items) {
        this.items = Arrays.asList(items.clone());
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
