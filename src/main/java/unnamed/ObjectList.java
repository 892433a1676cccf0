package unnamed;

import java.util.Arrays;

/**
 * A growable list of objects walked directly through {@link #content} and {@link #size} (the
 * build's copy of a mutable object list).
 */
public final class ObjectList {
    public Object[] content = new Object[16];
    public int size;

    /** Adds the element at the end. */
    public void add(Object element) {
        if (size == content.length) {
            content = Arrays.copyOf(content, size * 2);
        }
        content[size++] = element;
    }

    /** The element at {@code index}, or null past the end. */
    public Object get(int index) {
        if (index < 0) {
            throw new IndexOutOfBoundsException("index: " + index);
        }
        return index < size ? content[index] : null;
    }

    /** Removes every element. */
    public void clear() {
        Arrays.fill(content, 0, size, null);
        size = 0;
    }
}
