package unnamed;

/**
 * The tracked layout rects, three longs per node in values (a long[]): the packed top-left, the
 * packed bottom-right, and the node id with flag bits in the high bits.
 */
public final class RectTable {
    public Object values = new long[48];
    /** The same array as values. */
    public Object c = values;
    public int size;

    /** The entry index (into values) of the node with id, or -1. */
    public int indexOf(int id) {
        long[] v = (long[]) values;
        for (int i = 0; i < size; i += 3) {
            if ((int) v[i + 2] == id) {
                return i;
            }
        }
        return -1;
    }

    /** Appends an entry for id and returns its index. */
    public int add(int id) {
        long[] v = (long[]) values;
        if (size + 3 > v.length) {
            v = java.util.Arrays.copyOf(v, v.length * 2);
            values = v;
            c = v;
        }
        int index = size;
        v[index] = 0L;
        v[index + 1] = 0L;
        v[index + 2] = id & 0xffffffffL;
        size += 3;
        return index;
    }
}
