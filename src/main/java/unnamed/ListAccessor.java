package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * A small map kept in two parallel arrays in insertion order (the build's copy of an array map):
 * cheap to hold and to walk by index, for maps of a few entries.
 */
public class ListAccessor {
    public Object[] keys = new Object[4];
    public Object[] values = new Object[4];
    /** Number of entries. */
    public int size;
    /** Number of entries, as the key-set view reads it; always equal to {@link #size}. */
    public int count;

    /** Key of the entry at {@code index}. */
    public Object keyAt(int index) {
        checkIndex(index);
        return keys[index];
    }

    /** Value of the entry at {@code index}. */
    public Object valueAt(int index) {
        checkIndex(index);
        return values[index];
    }

    /** Stores {@code value} under {@code key}; returns the value it replaced, or null. */
    public Object put(Object key, Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                Object old = values[i];
                values[i] = value;
                return old;
            }
        }
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        values[size] = value;
        count = ++size;
        return null;
    }

    /** Removes the entry at {@code index}, shifting later entries down; returns its value. */
    public Object removeAt(int index) {
        checkIndex(index);
        Object old = values[index];
        int tail = size - index - 1;
        System.arraycopy(keys, index + 1, keys, index, tail);
        System.arraycopy(values, index + 1, values, index, tail);
        count = --size;
        keys[size] = null;
        values[size] = null;
        return old;
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
