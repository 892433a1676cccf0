package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Iterates the size items of a list stored back to back in a dex buffer, starting at start: each
 * item is read where the previous one ended, so items may vary in size. Read-only, forward only.
 */
public abstract class IndexedListIterator implements ListIterator {
    /** Reads the items; its position is where the next item starts. */
    public final ByteReader2 cursor;
    public final int size;
    /** Index of the next item. */
    public int index;

    public IndexedListIterator(StorageHelper storage, int start, int size) {
        this.cursor = new ByteReader2(start, storage);
        this.size = size;
    }

    /** Reads the item at index from the reader's position. */
    public abstract Object elementAt(ByteReader2 reader, int index);

    @Override
    public boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public Object next() {
        if (this.index >= this.size) {
            throw new NoSuchElementException();
        }
        return elementAt(this.cursor, this.index++);
    }

    @Override
    public int nextIndex() {
        return this.index;
    }

    @Override
    public int previousIndex() {
        return this.index - 1;
    }

    @Override
    public boolean hasPrevious() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object previous() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
