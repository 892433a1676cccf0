package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A read-only {@link java.util.Set} over a scatter set (androidx's ScatterSetWrapper), as the
 * snapshot system hands changed states to apply observers: backing is the set itself, which
 * readers may also scan directly.
 */
public final class SetView extends AbstractSet {
    public final ValueList backing;

    public SetView(ValueList backing) {
        this.backing = backing;
    }

    @Override
    public int size() {
        return this.backing.size;
    }

    @Override
    public boolean contains(Object element) {
        return this.backing.contains(element);
    }

    /** Walks the slots whose metadata byte marks them full (below 0x80). */
    @Override
    public Iterator iterator() {
        return new Iterator() {
            private int next = find(0);

            private int find(int from) {
                long[] metadata = backing.metadata;
                for (int slot = from; slot < backing.capacity; slot++) {
                    if ((metadata[slot >> 3] >> ((slot & 7) << 3) & 0xFFL) < 0x80L) {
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
                Object element = backing.elements[this.next];
                this.next = find(this.next + 1);
                return element;
            }
        };
    }
}
