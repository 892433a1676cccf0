package unnamed;

import java.util.ListIterator;

/** A read-only list iterator over a reversed view: it walks the backing list backwards. */
public final class ReversedListIterator implements ListIterator {
    public final ReversedList owner;
    public final ListIterator delegate;

    public ReversedListIterator(ReversedList owner, int index) {
        this.owner = owner;
        int size = owner.list.size();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Position index " + index + " must be in range [0, " + size + "].");
        }
        this.delegate = owner.list.listIterator(size - index);
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasPrevious();
    }

    @Override
    public Object next() {
        return this.delegate.previous();
    }

    @Override
    public boolean hasPrevious() {
        return this.delegate.hasNext();
    }

    @Override
    public Object previous() {
        return this.delegate.next();
    }

    @Override
    public int nextIndex() {
        return this.owner.list.size() - 1 - this.delegate.previousIndex();
    }

    @Override
    public int previousIndex() {
        return this.owner.list.size() - 1 - this.delegate.nextIndex();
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
