/*
 * Presents a backing list in reverse order without copying it. Size comes straight from the
 * backing list, and get maps index n to the last index minus n, so changes to the backing list
 * show through. Iterators are built over this view starting at the requested position.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ReversedList extends IndexedList {
    public final List list;

    @Override
    public final Iterator iterator() {
        // Starts at position 0, like the no-argument listIterator.
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final int getSize() {
        return this.list.size();
    }

    @Override
    public final ListIterator listIterator(int n) {
        return new ReversedListIterator(this, n);
    }

    public ReversedList(List list) {
        super(0);
        this.list = list;
    }

    @Override
    public final Object get(int n) {
        // Rejects any n outside 0 to the last index, checked before the backing list is read.
        if (n < 0 || n > SharedHelpers.lastIndex(this)) {
            throw new IndexOutOfBoundsException("Element index " + n + " must be in range [" + new Span(0, SharedHelpers.lastIndex(this), 1) + "].");
        }
        // n = 0 reads the backing element at the last index, and the last index reads backing
        // index 0.
        return this.list.get(SharedHelpers.lastIndex(this) - n);
    }

    @Override
    public final ListIterator listIterator() {
        return new ReversedListIterator(this, 0);
    }
}
