package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the elements of the open-addressing set behind a HashSetAdapter: walks the slots whose
 * control byte marks them full; remove deletes the last returned element through the adapter.
 */
public final class SetIterator implements Iterator {
    public final HashSetAdapter adapter;
    /** Slot of the next element, or -1 when there is none. */
    private int next = -1;
    private int current = -1;

    public SetIterator(HashSetAdapter adapter) {
        this.adapter = adapter;
        this.next = findFrom(0);
    }

    private int findFrom(int start) {
        ValueList set = this.adapter.base;
        long[] metadata = set.metadata;
        for (int slot = start; slot < set.capacity; slot++) {
            long control = metadata[slot >> 3] >> ((slot & 7) << 3) & 0xFFL;
            if (control < 0x80L) {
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
        Object element = this.adapter.base.elements[this.current];
        this.next = findFrom(this.current + 1);
        return element;
    }

    @Override
    public void remove() {
        if (this.current < 0) {
            throw new IllegalStateException();
        }
        this.adapter.mutable.removeElementAt(this.current);
        this.current = -1;
    }
}
