package unnamed;

import java.util.Arrays;

/**
 * A mutable hash set of ints with one control byte per slot, packed eight to a long (like
 * {@link Connection}, for ints). A byte of 0..127 is the 7-bit hash tag of a slot in use, 0x80 is
 * empty, 0xFE is deleted and 0xFF is the sentinel at index {@code capacity}. Elements live in
 * {@link #b} at the index of their control byte in {@link #a}, so callers may walk them directly.
 */
public final class IntScatterSet {
    private static final long ALL_EMPTY = 0x8080808080808080L;
    private static final long EMPTY = 0x80L;
    private static final long DELETED = 0xFEL;

    /** Control bytes, eight per word. */
    public long[] a;
    /** Elements by slot. */
    public int[] b;
    public int size;
    private int capacity;
    private int growthLeft;

    public IntScatterSet() {
        init(7);
    }

    private static int maxLoad(int capacity) {
        return capacity == 7 ? 6 : capacity - capacity / 8;
    }

    private void init(int newCapacity) {
        capacity = newCapacity;
        int words = (newCapacity + 15 & ~7) >> 3;
        a = new long[words];
        Arrays.fill(a, ALL_EMPTY);
        setControl(newCapacity, 0xFFL);
        b = new int[newCapacity];
        growthLeft = maxLoad(newCapacity) - size;
    }

    private long control(int index) {
        return a[index >> 3] >> ((index & 7) << 3) & 0xFFL;
    }

    private void setControl(int index, long value) {
        int shift = (index & 7) << 3;
        a[index >> 3] = a[index >> 3] & ~(0xFFL << shift) | value << shift;
    }

    private static int hash(int element) {
        int h = element * -862048943;
        return h ^ h << 16;
    }

    private int find(int element) {
        int h = hash(element);
        long tag = h & 127;
        int slot = Integer.remainderUnsigned(h >>> 7, capacity);
        for (int probes = 0; probes < capacity; probes++) {
            long c = control(slot);
            if (c == EMPTY) {
                return -1;
            }
            if (c == tag && b[slot] == element) {
                return slot;
            }
            slot = slot + 1 == capacity ? 0 : slot + 1;
        }
        return -1;
    }

    /** True when element is in the set. */
    public boolean a(int element) {
        return find(element) >= 0;
    }

    /** Adds element; true when it was not there before. */
    public boolean add(int element) {
        if (find(element) >= 0) {
            return false;
        }
        if (growthLeft == 0) {
            boolean inPlace = capacity > 8 && (long) size * 32 <= (long) capacity * 25;
            rehash(inPlace ? capacity : capacity * 2 + 1);
        }
        int h = hash(element);
        int slot = Integer.remainderUnsigned(h >>> 7, capacity);
        while (true) {
            long c = control(slot);
            if (c == EMPTY || c == DELETED) {
                if (c == EMPTY) {
                    growthLeft--;
                }
                setControl(slot, h & 127);
                b[slot] = element;
                size++;
                return true;
            }
            slot = slot + 1 == capacity ? 0 : slot + 1;
        }
    }

    private void rehash(int newCapacity) {
        int[] oldElements = b;
        long[] oldControls = a;
        int oldCapacity = capacity;
        size = 0;
        init(newCapacity);
        for (int i = 0; i < oldCapacity; i++) {
            if ((oldControls[i >> 3] >> ((i & 7) << 3) & 0xFFL) < 128L) {
                add(oldElements[i]);
            }
        }
    }

    /** Removes every element. */
    public void clear() {
        size = 0;
        Arrays.fill(a, ALL_EMPTY);
        setControl(capacity, 0xFFL);
        growthLeft = maxLoad(capacity);
    }

    /** Every element, in slot order. */
    public int[] toArray() {
        int[] out = new int[size];
        int n = 0;
        for (int i = 0; i < capacity; i++) {
            if (control(i) < 128L) {
                out[n++] = b[i];
            }
        }
        return out;
    }
}
