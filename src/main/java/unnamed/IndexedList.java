package unnamed;

import java.util.AbstractList;

/**
 * A read-only list built on {@link #get} and {@link #getSize} (the build's copy of Kotlin's
 * AbstractList); iteration, search, equality and hashing come from {@link AbstractList}.
 */
public abstract class IndexedList extends AbstractList implements IteratorMarker {
    public IndexedList(int modCount) {
        this.modCount = modCount;
    }

    /** Number of elements. */
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
