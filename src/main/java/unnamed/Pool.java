package unnamed;

import java.util.Arrays;

/** A growable array of items in order, read directly through segments[0, size). */
public final class Pool {
    public Object[] segments;
    public int size;

    public Pool(Object[] initial) {
        this.segments = initial;
    }

    public void add(Object item) {
        if (size == segments.length) {
            segments = Arrays.copyOf(segments, Math.max(16, size * 2));
        }
        segments[size++] = item;
    }

    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        return segments[index];
    }
}
