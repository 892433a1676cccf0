package unnamed;

import java.util.AbstractList;

/**
 * A read-only list of a fixed size whose elements are built on access by elementAt, after the
 * index is checked.
 */
public abstract class BoundedList extends AbstractList {
    public abstract Object elementAt(int index);

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException(String.format("Index: %d, Size: %d", index, size()));
        }
        return elementAt(index);
    }
}
