package lists;

import java.util.AbstractList;

/** Stand-in for a library's immutable list type. */
public abstract class ListIterable extends AbstractList<Object> {
}
