package unnamed;

/**
 * A mutable hash set of ints with one control byte per slot, packed eight to a long (like
 * {@link Connection}, for ints). A byte of 0..127 is the 7-bit hash tag of a slot in use, 0x80 is
 * empty, 0xFE is deleted and 0xFF is the sentinel at index {@code capacity}. Elements live in
 * {@link #b} at the index of their control byte in {@link #a}, so callers may walk them directly.
 */
public final class IntScatterSet {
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

    private void init(int newCapacity) {
        capacity = newCapacity;
        a = CapacityMath.newControls(newCapacity);
        b = new int[newCapacity];
        growthLeft = CapacityMath.maxLoad(newCapacity) - size;
    }

    private int find(int element) {
        int h = CapacityMath.hash(element);
        long tag = h & 127;
        int slot = Integer.remainderUnsigned(h >>> 7, capacity);
        for (int probes = 0; probes < capacity; probes++) {
            long c = CapacityMath.control(a, slot);
            if (c == CapacityMath.EMPTY) {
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
            rehash(CapacityMath.rehashCapacity(capacity, size));
        }
        int h = CapacityMath.hash(element);
        int slot = CapacityMath.findFreeLinear(a, capacity, h);
        if (CapacityMath.control(a, slot) == CapacityMath.EMPTY) {
            growthLeft--;
        }
        CapacityMath.setControl(a, slot, h & 127);
        b[slot] = element;
        size++;
        return true;
    }

    private void rehash(int newCapacity) {
        int[] oldElements = b;
        long[] oldControls = a;
        int oldCapacity = capacity;
        size = 0;
        init(newCapacity);
        for (int i = 0; i < oldCapacity; i++) {
            if (CapacityMath.control(oldControls, i) < 128L) {
                add(oldElements[i]);
            }
        }
    }

    /** Removes every element. */
    public void clear() {
        size = 0;
        CapacityMath.clearControls(a, capacity);
        growthLeft = CapacityMath.maxLoad(capacity);
    }

    /** Every element, in slot order. */
    public int[] toArray() {
        int[] out = new int[size];
        int n = 0;
        for (int i = 0; i < capacity; i++) {
            if (CapacityMath.control(a, i) < 128L) {
                out[n++] = b[i];
            }
        }
        return out;
    }
}
