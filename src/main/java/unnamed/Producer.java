package unnamed;

import java.util.AbstractSequentialList;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A read-only list of count items of varying size stored back to back in a dex buffer from
 * offset; items are decoded in order as the list is walked, each by create.
 */
public abstract class Producer extends AbstractSequentialList {
    public final ByteReader2 buffer;
    public final int offset;
    public final int count;

    public Producer(ByteReader2 buffer, int offset, int count) {
        this.buffer = buffer;
        this.offset = offset;
        this.count = count;
    }

    /** Decodes item index at the reader's cursor and moves past it. */
    public abstract Object create(ByteReader2 reader, int index);

    public Object produce(ByteReader2 reader, int index) {
        return create(reader, index);
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public ListIterator listIterator(int start) {
        ByteReader2 reader = new ByteReader2(offset, buffer);
        ListIterator items = new ListIterator() {
            int index;

            @Override
            public boolean hasNext() {
                return index < count;
            }

            @Override
            public Object next() {
                if (index >= count) {
                    throw new NoSuchElementException();
                }
                return produce(reader, index++);
            }

            @Override
            public int nextIndex() {
                return index;
            }

            @Override
            public int previousIndex() {
                return index - 1;
            }

            @Override
            public boolean hasPrevious() {
                return false;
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
        };
        for (int i = 0; i < start; i++) {
            items.next();
        }
        return items;
    }
}
