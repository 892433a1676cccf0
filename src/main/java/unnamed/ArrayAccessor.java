package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * A small set kept in one array in insertion order (the build's copy of an array set): cheap to
 * hold and to walk by index, for sets of a few elements.
 */
public class ArrayAccessor {
    public Object[] elements = new Object[4];
    /** Number of elements. */
    public int size;

    /** Adds the element; true when it was not there before. */
    public boolean add(Object element) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(elements[i], element)) {
                return false;
            }
        }
        if (size == elements.length) {
            elements = Arrays.copyOf(elements, size * 2);
        }
        elements[size++] = element;
        return true;
    }

    /** Removes the element at {@code index}, shifting later ones down; returns it. */
    public Object removeAt(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        Object old = elements[index];
        System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        elements[--size] = null;
        return old;
    }
}
