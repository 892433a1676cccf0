package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A read-only list iterator over size positions with the cursor in index (kotlinx's
 * AbstractListIterator). Subclasses either override next and previous, or iterate the items of a
 * list stored back to back in a dex buffer, starting at start: each item is read where the
 * previous one ended (elementAt), so items may vary in size, forward only.
 */
public abstract class IndexedListIterator implements ListIterator {
    /** Reads the items of a dex list; its position is where the next item starts (else null). */
    public final ByteReader2 cursor;
    public int size;
    /** Index of the next item. */
    public int index;

    public IndexedListIterator(StorageHelper storage, int start, int size) {
        this.cursor = new ByteReader2(start, storage);
        this.size = size;
    }

    /** A dex-list iterator reading size items from start in the bytes of reader. */
    public IndexedListIterator(ByteReader2 reader, int start, int size) {
        this.cursor = new ByteReader2(start, reader);
        this.size = size;
    }

    /** An iterator over size positions that starts before the element at index. */
    public IndexedListIterator(int index, int size) {
        this.cursor = null;
        this.index = index;
        this.size = size;
    }

    /** Reads the item at index from the reader's position (dex lists; others override next). */
    public Object elementAt(ByteReader2 reader, int index) {
        throw new UnsupportedOperationException("not a dex list");
    }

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
        return this.index > 0;
    }

    @Override
    public Object previous() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
