package unnamed;

import java.util.AbstractList;
import java.util.ConcurrentModificationException;
import java.util.List;

/** A view of the range [from, to) of a snapshot state list; changes go through to the list. */
public final class StateSubList extends AbstractList {
    public final List parent;
    public final int offset;
    public int size;
    public int expectedParentSize;

    public StateSubList(List parent, int from, int to) {
        this.parent = parent;
        this.offset = from;
        this.size = to - from;
        this.expectedParentSize = parent.size();
    }

    private void validate() {
        if (parent.size() != expectedParentSize) {
            throw new ConcurrentModificationException();
        }
    }

    private void checkIndex(int index, int bound) {
        if (index < 0 || index >= bound) {
            throw new IndexOutOfBoundsException("index (" + index + ") is out of bound of [0, " + bound + ")");
        }
    }

    @Override
    public final Object get(int index) {
        validate();
        checkIndex(index, size);
        return parent.get(offset + index);
    }

    @Override
    public final Object set(int index, Object element) {
        validate();
        checkIndex(index, size);
        return parent.set(offset + index, element);
    }

    @Override
    public final void add(int index, Object element) {
        validate();
        checkIndex(index, size + 1);
        parent.add(offset + index, element);
        size++;
        expectedParentSize = parent.size();
        modCount++;
    }

    @Override
    public final Object remove(int index) {
        validate();
        checkIndex(index, size);
        Object removed = parent.remove(offset + index);
        size--;
        expectedParentSize = parent.size();
        modCount++;
        return removed;
    }

    @Override
    public final int size() {
        validate();
        return size;
    }
}
