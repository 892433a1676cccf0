package unnamed;

import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Iterates a snapshot state list by index. Changes through the iterator go to the list; a change
 * made to the list some other way is reported as a concurrent modification.
 */
public final class StateListIterator implements ListIterator {
    public final List list;
    public int index;
    public int lastIndex = -1;
    public int expectedSize;

    public StateListIterator(List list, int start) {
        this.list = list;
        this.index = start - 1;
        this.expectedSize = list.size();
    }

    private void validate() {
        if (list.size() != expectedSize) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        return index < list.size() - 1;
    }

    @Override
    public final Object next() {
        validate();
        int next = index + 1;
        if (next >= list.size()) {
            throw new NoSuchElementException();
        }
        index = next;
        lastIndex = next;
        return list.get(next);
    }

    @Override
    public final boolean hasPrevious() {
        return index >= 0;
    }

    @Override
    public final Object previous() {
        validate();
        if (index < 0) {
            throw new NoSuchElementException();
        }
        lastIndex = index;
        return list.get(index--);
    }

    @Override
    public final int nextIndex() {
        return index + 1;
    }

    @Override
    public final int previousIndex() {
        return index;
    }

    @Override
    public final void remove() {
        validate();
        if (lastIndex < 0) {
            throw new IllegalStateException();
        }
        list.remove(lastIndex);
        if (lastIndex <= index) {
            index--;
        }
        lastIndex = -1;
        expectedSize = list.size();
    }

    @Override
    public final void set(Object element) {
        validate();
        if (lastIndex < 0) {
            throw new IllegalStateException();
        }
        list.set(lastIndex, element);
        expectedSize = list.size();
    }

    @Override
    public final void add(Object element) {
        validate();
        list.add(index + 1, element);
        index++;
        lastIndex = -1;
        expectedSize = list.size();
    }
}
