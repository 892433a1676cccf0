package unnamed;

/**
 * A mutable hash set with one control byte per slot, packed eight to a long (the build's copy of
 * a scatter set), probed slot by slot. A byte of 0..127 is the 7-bit hash tag of a slot in use,
 * 0x80 is empty, 0xFE is deleted and 0xFF is the sentinel at index {@code capacity}. Elements live
 * in {@link #elements} at the index of their control byte, so callers may walk {@link #metadata}
 * directly.
 */
public final class Connection extends ScatterSet {
    private int growthLeft;

    public Connection() {
        this(6);
    }

    public Connection(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("Capacity must be a positive value.");
        }
        initCapacity(initialCapacity == 0 ? 0 : tableCapacityFor(initialCapacity));
    }

    private static int tableCapacityFor(int wanted) {
        // Room for wanted elements at a 7/8 load, as a power of two minus one, at least 7.
        int needed = wanted + (wanted - 1) / 7 + 1;
        int cap = 7;
        while (cap < needed) {
            cap = cap * 2 + 1;
        }
        return cap;
    }

    private void initCapacity(int newCapacity) {
        capacity = newCapacity;
        if (newCapacity == 0) {
            metadata = new long[] {CapacityMath.ALL_EMPTY | 0xFFL, CapacityMath.ALL_EMPTY};
            elements = new Object[0];
            growthLeft = 0;
        } else {
            metadata = CapacityMath.newControls(newCapacity);
            elements = new Object[newCapacity];
            growthLeft = CapacityMath.maxLoad(newCapacity) - size;
        }
    }

    @Override
    int find(Object element) {
        return CapacityMath.findLinear(metadata, capacity, elements, element);
    }

    /** Adds the element; true when it was not there before. */
    public boolean add(Object element) {
        if (find(element) >= 0) {
            return false;
        }
        if (growthLeft == 0) {
            // Few live elements: rebuild in place to drop deleted slots; otherwise grow.
            rehash(CapacityMath.rehashCapacity(capacity, size));
        }
        int h = CapacityMath.hash(element);
        int slot = CapacityMath.findFreeLinear(metadata, capacity, h);
        if (CapacityMath.control(metadata, slot) == CapacityMath.EMPTY) {
            growthLeft--;
        }
        CapacityMath.setControl(metadata, slot, h & 127);
        elements[slot] = element;
        size++;
        return true;
    }

    private void rehash(int newCapacity) {
        Object[] oldElements = elements;
        long[] oldMetadata = metadata;
        int oldCapacity = capacity;
        int count = size;
        size = 0;
        initCapacity(newCapacity);
        for (int i = 0; i < oldCapacity; i++) {
            if (CapacityMath.control(oldMetadata, i) < 128L) {
                add(oldElements[i]);
            }
        }
        size = count;
        growthLeft = CapacityMath.maxLoad(capacity) - size;
    }

    /** Adds the element. */
    public void plusAssign(Object element) {
        add(element);
    }

    /** Removes the element, if present. */
    public void minusAssign(Object element) {
        remove(element);
    }

    /** Empties the slot at {@code index}, which must hold an element. */
    @Override
    public void removeElementAt(int index) {
        size--;
        CapacityMath.setControl(metadata, index, CapacityMath.DELETED);
        elements[index] = null;
    }

    /** Removes every element. */
    public void clear() {
        size = 0;
        if (capacity != 0) {
            CapacityMath.clearControls(metadata, capacity);
            java.util.Arrays.fill(elements, null);
            growthLeft = CapacityMath.maxLoad(capacity);
        } else {
            growthLeft = 0;
        }
    }

    /** Removes every element and gives back the slot storage; the set can be filled again. */
    public void release() {
        size = 0;
        initCapacity(0);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Connection)) {
            return false;
        }
        Connection that = (Connection) other;
        if (that.size != size) {
            return false;
        }
        for (int i = 0; i < capacity; i++) {
            if (isFull(i) && !that.contains(elements[i])) {
                return false;
            }
        }
        return true;
    }
}
