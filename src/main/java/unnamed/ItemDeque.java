package unnamed;

import java.util.AbstractList;

/**
 * A ring-buffer deque of the items a lazy list measures: items are added at either end, read by
 * position from the head, and removed anywhere. elements[head] is the first item; length counts
 * the items.
 */
public final class ItemDeque extends AbstractList<Object> {
    public Object[] elements = new Object[8];
    public int head;
    public int length;

    @Override
    public Object get(int index) {
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        }
        return elements[(head + index) % elements.length];
    }

    @Override
    public int size() {
        return length;
    }

    /** Same as size. */
    public int count() {
        return length;
    }

    @Override
    public boolean isEmpty() {
        return length == 0;
    }

    @Override
    public void add(int index, Object element) {
        if (index < 0 || index > length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        }
        grow();
        if (index == 0) {
            head = (head - 1 + elements.length) % elements.length;
            elements[head] = element;
        } else {
            for (int i = length; i > index; i--) {
                elements[(head + i) % elements.length] = elements[(head + i - 1) % elements.length];
            }
            elements[(head + index) % elements.length] = element;
        }
        length++;
        modCount++;
    }

    /** Adds element after the last item. */
    public void addLast(Object element) {
        add(length, element);
    }

    /** Removes and returns the item at index; later items move up by one. */
    public Object removeAt(int index) {
        Object removed = get(index);
        for (int i = index; i < length - 1; i++) {
            elements[(head + i) % elements.length] = elements[(head + i + 1) % elements.length];
        }
        elements[(head + length - 1) % elements.length] = null;
        length--;
        modCount++;
        return removed;
    }

    @Override
    public Object remove(int index) {
        return removeAt(index);
    }

    /** The last item, or null when empty. */
    public Object lastOrNull() {
        return length == 0 ? null : get(length - 1);
    }

    private void grow() {
        if (length < elements.length) {
            return;
        }
        Object[] larger = new Object[elements.length * 2];
        for (int i = 0; i < length; i++) {
            larger[i] = elements[(head + i) % elements.length];
        }
        elements = larger;
        head = 0;
    }
}
