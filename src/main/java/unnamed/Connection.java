package unnamed;

import java.util.Arrays;

/**
 * A mutable hash set with one control byte per slot, packed eight to a long (the build's copy of
 * a scatter set). A byte of 0..127 is the 7-bit hash tag of a slot in use, 0x80 is empty, 0xFE is
 * deleted and 0xFF is the sentinel at index {@code capacity}. Elements live in {@link #elements}
 * at the index of their control byte, so callers may walk {@link #metadata} directly.
 */
public final class Connection {
    private static final long ALL_EMPTY = 0x8080808080808080L;
    private static final long EMPTY = 0x80L;
    private static final long DELETED = 0xFEL;

    public Object[] elements;
    public long[] metadata;
    public int size;
    public int capacity;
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

    private static int maxLoad(int capacity) {
        return capacity == 7 ? 6 : capacity - capacity / 8;
    }

    private void initCapacity(int newCapacity) {
        capacity = newCapacity;
        if (newCapacity == 0) {
            metadata = new long[] {ALL_EMPTY | 0xFFL, ALL_EMPTY};
            elements = new Object[0];
        } else {
            // Capacity plus the sentinel plus seven spare bytes, in whole words.
            int words = (newCapacity + 15 & ~7) >> 3;
            metadata = new long[words];
            Arrays.fill(metadata, ALL_EMPTY);
            setControl(newCapacity, 0xFFL);
            elements = new Object[newCapacity];
        }
        growthLeft = maxLoad(newCapacity) - size;
        if (newCapacity == 0) {
            growthLeft = 0;
        }
    }

    private long control(int index) {
        return metadata[index >> 3] >> ((index & 7) << 3) & 0xFFL;
    }

    private void setControl(int index, long value) {
        int shift = (index & 7) << 3;
        metadata[index >> 3] = metadata[index >> 3] & ~(0xFFL << shift) | value << shift;
    }

    private static int hash(Object element) {
        int h = (element != null ? element.hashCode() : 0) * -862048943;
        return h ^ h << 16;
    }

    /** Slot holding the element, or -1. */
    private int find(Object element) {
        if (capacity == 0) {
            return -1;
        }
        int h = hash(element);
        long tag = h & 127;
        int slot = Integer.remainderUnsigned(h >>> 7, capacity);
        for (int probes = 0; probes < capacity; probes++) {
            long c = control(slot);
            if (c == EMPTY) {
                return -1;
            }
            if (c == tag && java.util.Objects.equals(elements[slot], element)) {
                return slot;
            }
            slot = slot + 1 == capacity ? 0 : slot + 1;
        }
        return -1;
    }

    /** Adds the element; true when it was not there before. */
    public boolean add(Object element) {
        if (find(element) >= 0) {
            return false;
        }
        if (growthLeft == 0) {
            // Few live elements: rebuild in place to drop deleted slots; otherwise grow.
            boolean inPlace = capacity > 8 && (long) size * 32 <= (long) capacity * 25;
            rehash(inPlace ? capacity : capacity == 0 ? 7 : capacity * 2 + 1);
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
                elements[slot] = element;
                size++;
                return true;
            }
            slot = slot + 1 == capacity ? 0 : slot + 1;
        }
    }

    private void rehash(int newCapacity) {
        Object[] oldElements = elements;
        long[] oldMetadata = metadata;
        int oldCapacity = capacity;
        int count = size;
        size = 0;
        initCapacity(newCapacity);
        for (int i = 0; i < oldCapacity; i++) {
            if ((oldMetadata[i >> 3] >> ((i & 7) << 3) & 0xFFL) < 128L) {
                add(oldElements[i]);
            }
        }
        size = count;
        growthLeft = maxLoad(capacity) - size;
    }

    /** Adds the element. */
    public void plusAssign(Object element) {
        add(element);
    }

    /** Removes the element, if present. */
    public void minusAssign(Object element) {
        remove(element);
    }

    /** Removes the element; true when it was there. */
    public boolean remove(Object element) {
        int slot = find(element);
        if (slot < 0) {
            return false;
        }
        removeElementAt(slot);
        return true;
    }

    /** Empties the slot at {@code index}, which must hold an element. */
    public void removeElementAt(int index) {
        size--;
        setControl(index, DELETED);
        elements[index] = null;
    }

    /** True when the element is in the set. */
    public boolean contains(Object element) {
        return find(element) >= 0;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /** Removes every element. */
    public void clear() {
        size = 0;
        if (capacity != 0) {
            Arrays.fill(metadata, ALL_EMPTY);
            setControl(capacity, 0xFFL);
            Arrays.fill(elements, null);
        }
        growthLeft = maxLoad(capacity);
        if (capacity == 0) {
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
            if (control(i) < 128L && !that.contains(elements[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (int i = 0; i < capacity; i++) {
            if (control(i) < 128L) {
                Object e = elements[i];
                h += e != null ? e.hashCode() : 0;
            }
        }
        return h;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[");
        boolean first = true;
        for (int i = 0; i < capacity; i++) {
            if (control(i) < 128L) {
                if (!first) {
                    out.append(", ");
                }
                first = false;
                Object e = elements[i];
                out.append(e == this ? "(this)" : String.valueOf(e));
            }
        }
        return out.append(']').toString();
    }
}
