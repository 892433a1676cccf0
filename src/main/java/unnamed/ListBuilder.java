package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.RandomAccess;

/**
 * A list filled once and then frozen (Kotlin's ListBuilder behind buildList): add elements, then
 * SharedHelpers.markCompleted makes it read-only; changes after that throw.
 */
public final class ListBuilder extends AbstractList implements RandomAccess {
    /** The shared frozen empty list that an empty builder completes to. */
    public static final ListBuilder EMPTY = frozenEmpty();

    private final ArrayList backing;
    public boolean isReadOnly;

    public ListBuilder(int initialCapacity) {
        backing = new ArrayList(initialCapacity);
    }

    private static ListBuilder frozenEmpty() {
        ListBuilder empty = new ListBuilder(0);
        empty.isReadOnly = true;
        return empty;
    }

    /** Throws when the list has been frozen. */
    public void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object get(int index) {
        return backing.get(index);
    }

    @Override
    public int size() {
        return backing.size();
    }

    @Override
    public void add(int index, Object element) {
        checkIsMutable();
        modCount++;
        backing.add(index, element);
    }

    @Override
    public Object set(int index, Object element) {
        checkIsMutable();
        return backing.set(index, element);
    }

    @Override
    public Object remove(int index) {
        checkIsMutable();
        modCount++;
        return backing.remove(index);
    }
}
