package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/** The shared empty read-only list (Kotlin's emptyList) under the name some callers use. */
public final class EmptyListValue extends AbstractList implements RandomAccess, Serializable, IteratorMarker {
    public static final EmptyListValue INSTANCE = new EmptyListValue();

    private EmptyListValue() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + '.');
    }

    @Override
    public int size() {
        return 0;
    }
}
