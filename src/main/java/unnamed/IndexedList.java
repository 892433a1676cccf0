package unnamed;

import java.util.AbstractList;
import java.util.List;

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

    /** A view of the elements from fromIndex (inclusive) to toIndex (exclusive). */
    @Override
    public List subList(int fromIndex, int toIndex) {
        return new SubListView(this, fromIndex, toIndex);
    }
}
