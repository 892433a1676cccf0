package unnamed;

import java.util.Arrays;

/**
 * The states of one dispatch by id (a long), kept sorted by id: put replaces the state of an id,
 * and size/keyAt/valueAt walk them in id order.
 */
public final class ProgressStates {
    private long[] keys = new long[8];
    private Object[] values = new Object[8];
    private int size;

    public int size() {
        return size;
    }

    public long keyAt(int index) {
        return keys[index];
    }

    public Object valueAt(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return values[index];
    }

    /** The state of id, or null. */
    public Object get(long id) {
        int index = Arrays.binarySearch(keys, 0, size, id);
        return index >= 0 ? values[index] : null;
    }

    public void put(long id, Object state) {
        int index = Arrays.binarySearch(keys, 0, size, id);
        if (index >= 0) {
            values[index] = state;
            return;
        }
        index = ~index;
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, index, keys, index + 1, size - index);
        System.arraycopy(values, index, values, index + 1, size - index);
        keys[index] = id;
        values[index] = state;
        size++;
    }

    public void remove(long id) {
        int index = Arrays.binarySearch(keys, 0, size, id);
        if (index >= 0) {
            System.arraycopy(keys, index + 1, keys, index, size - index - 1);
            System.arraycopy(values, index + 1, values, index, size - index - 1);
            size--;
            values[size] = null;
        }
    }

    public void clear() {
        Arrays.fill(values, 0, size, null);
        size = 0;
    }
}
