package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the elements of the open-addressing set behind a HashSetAdapter or a SetViewAdapter:
 * walks the slots whose control byte marks them full; remove deletes the last returned element
 * from the set. A read-only view (SetView) iterates without remove.
 */
public final class SetIterator implements Iterator {
    private final ScatterSet set;
    private final boolean removable;
    /** Slot of the next element, or -1 when there is none. */
    private int next = -1;
    private int current = -1;

    public SetIterator(HashSetAdapter adapter) {
        this(adapter.mutable, true);
    }

    public SetIterator(SetViewAdapter adapter) {
        this(adapter.target, true);
    }

    SetIterator(ScatterSet set, boolean removable) {
        this.set = set;
        this.removable = removable;
        this.next = findFrom(0);
    }

    private int findFrom(int start) {
        for (int slot = start; slot < set.capacity; slot++) {
            if (set.isFull(slot)) {
                return slot;
            }
        }
        return -1;
    }

    @Override
    public boolean hasNext() {
        return this.next >= 0;
    }

    @Override
    public Object next() {
        if (this.next < 0) {
            throw new NoSuchElementException();
        }
        this.current = this.next;
        Object element = set.elements[this.current];
        this.next = findFrom(this.current + 1);
        return element;
    }

    @Override
    public void remove() {
        if (!this.removable) {
            throw new UnsupportedOperationException("remove");
        }
        if (this.current < 0) {
            throw new IllegalStateException();
        }
        set.removeElementAt(this.current);
        this.current = -1;
    }
}
