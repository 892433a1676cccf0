package unnamed;

import java.util.Arrays;

/**
 * A growable list of longs (androidx's MutableLongList): the first size entries of values are the
 * elements.
 */
public final class GrowableLongArray {
    public long[] values;
    public int size;

    public GrowableLongArray(int initialCapacity) {
        values = new long[Math.max(initialCapacity, 0)];
    }

    /** Appends value, growing the storage when it is full. */
    public void add(long value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, Math.max(values.length * 3 / 2, size + 1));
        }
        values[size++] = value;
    }
}
