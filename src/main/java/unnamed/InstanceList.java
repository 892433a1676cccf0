package unnamed;

import java.util.Arrays;

/**
 * A growable array of live instances, walked directly through {@link #items} and {@link #size}
 * while its monitor is held.
 */
public class InstanceList {
    public Object[] items = new Object[16];
    public int size;

    /** Adds the instance at the end. */
    public void add(Object instance) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = instance;
    }

    /** Removes the first occurrence of the instance; true when it was there. */
    public boolean remove(Object instance) {
        for (int i = 0; i < size; i++) {
            if (items[i] == instance) {
                System.arraycopy(items, i + 1, items, i, size - i - 1);
                items[--size] = null;
                return true;
            }
        }
        return false;
    }
}
