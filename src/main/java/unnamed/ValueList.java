package unnamed;

import java.util.Arrays;
import java.util.Collection;

/**
 * Open-addressed hash set (androidx's MutableScatterSet). One metadata byte per slot, eight to a
 * long: 0..127 is the 7-bit hash tag of a live slot, 0x80 empty, 0xFE deleted, 0xFF the sentinel at
 * index capacity; the first group is mirrored after the sentinel. Callers scan metadata and
 * elements directly (HashSetAdapter probes them the same way).
 */
public final class ValueList {
    private static final long ALL_EMPTY = 0x8080808080808080L;
    private static final long BITMASK_LSB = 0x0101010101010101L;
    private static final long EMPTY = 0x80L;
    private static final long DELETED = 0xFEL;

    public long[] metadata;
    public Object[] elements;
    public int capacity;
    public int size;
    private int growthLeft;

    public ValueList() {
        initializeStorage(7);
    }

    private static int hash(Object element) {
        int h = (element == null ? 0 : element.hashCode()) * -862048943;
        return h ^ (h << 16);
    }

    private void initializeStorage(int newCapacity) {
        capacity = newCapacity;
        metadata = new long[(newCapacity + 15 & ~7) >> 3];
        Arrays.fill(metadata, ALL_EMPTY);
        writeByte(newCapacity, 0xFFL);
        elements = new Object[newCapacity];
        growthLeft = (newCapacity == 7 ? 6 : newCapacity - newCapacity / 8) - size;
    }

    private long readByte(int index) {
        return metadata[index >> 3] >> ((index & 7) << 3) & 0xFFL;
    }

    private void writeByte(int index, long value) {
        int shift = (index & 7) << 3;
        metadata[index >> 3] = metadata[index >> 3] & ~(0xFFL << shift) | value << shift;
    }

    private void writeMetadata(int index, long value) {
        writeByte(index, value);
        int mirror = ((index - 7) & capacity) + (7 & capacity);
        if (mirror != index) {
            writeByte(mirror, value);
        }
    }

    private long group(int slot) {
        int word = slot >> 3;
        int shift = (slot & 7) << 3;
        long low = metadata[word] >>> shift;
        return shift == 0 ? low : low | metadata[word + 1] << (64 - shift);
    }

    private int findFirstAvailableSlot(int hash1) {
        int probe = hash1 & capacity;
        int stride = 0;
        while (true) {
            long g = group(probe);
            long available = g & ~g << 7 & ALL_EMPTY;
            if (available != 0L) {
                return probe + (Long.numberOfTrailingZeros(available) >> 3) & capacity;
            }
            stride += 8;
            probe = probe + stride & capacity;
        }
    }

    /** Adds element; false when it was already present. */
    public boolean add(Object element) {
        int hash = hash(element);
        long tag = hash & 0x7F;
        int probe = (hash >>> 7) & capacity;
        int stride = 0;
        while (true) {
            long g = group(probe);
            long match = g ^ tag * BITMASK_LSB;
            for (long bits = ~match & match - BITMASK_LSB & ALL_EMPTY; bits != 0L; bits &= bits - 1L) {
                int index = probe + (Long.numberOfTrailingZeros(bits) >> 3) & capacity;
                if (ObjectUtils.areEqual(elements[index], element)) {
                    return false;
                }
            }
            if ((g & ~g << 6 & ALL_EMPTY) != 0L) {
                break;
            }
            stride += 8;
            probe = probe + stride & capacity;
        }
        int slot = findFirstAvailableSlot(hash >>> 7);
        if (growthLeft == 0 && readByte(slot) != DELETED) {
            grow();
            slot = findFirstAvailableSlot(hash >>> 7);
        }
        size++;
        if (readByte(slot) == EMPTY) {
            growthLeft--;
        }
        writeMetadata(slot, tag);
        elements[slot] = element;
        return true;
    }

    /** Same as add, ignoring whether it was present. */
    public void insert(Object element) {
        add(element);
    }

    private void grow() {
        long[] oldMetadata = metadata;
        Object[] oldElements = elements;
        int oldCapacity = capacity;
        initializeStorage(capacity * 2 + 1);
        for (int i = 0; i < oldCapacity; i++) {
            if ((oldMetadata[i >> 3] >> ((i & 7) << 3) & 0xFFL) < 0x80L) {
                Object element = oldElements[i];
                int hash = hash(element);
                int slot = findFirstAvailableSlot(hash >>> 7);
                writeMetadata(slot, hash & 0x7F);
                elements[slot] = element;
            }
        }
    }
    /** The slot holding element, or -1. */
    private int findIndex(Object element) {
        int hash = hash(element);
        long tag = hash & 0x7F;
        int probe = (hash >>> 7) & capacity;
        int stride = 0;
        while (true) {
            long g = group(probe);
            long match = g ^ tag * BITMASK_LSB;
            for (long bits = ~match & match - BITMASK_LSB & ALL_EMPTY; bits != 0L; bits &= bits - 1L) {
                int index = probe + (Long.numberOfTrailingZeros(bits) >> 3) & capacity;
                if (ObjectUtils.areEqual(elements[index], element)) {
                    return index;
                }
            }
            if ((g & ~g << 6 & ALL_EMPTY) != 0L) {
                return -1;
            }
            stride += 8;
            probe = probe + stride & capacity;
        }
    }

    public boolean contains(Object element) {
        return findIndex(element) >= 0;
    }

    /** Removes element; false when it was absent. */
    public boolean remove(Object element) {
        int index = findIndex(element);
        if (index < 0) {
            return false;
        }
        removeElementAt(index);
        return true;
    }

    /** Empties a live slot. */
    public void removeElementAt(int index) {
        size--;
        writeMetadata(index, DELETED);
        elements[index] = null;
    }

    public void clear() {
        size = 0;
        Arrays.fill(metadata, ALL_EMPTY);
        writeByte(capacity, 0xFFL);
        Arrays.fill(elements, null);
        growthLeft = capacity == 7 ? 6 : capacity - capacity / 8;
    }

    /** Keeps only the elements in keep; true when any was removed. */
    public boolean retainAll(Collection keep) {
        int before = size;
        for (int i = 0; i < capacity; i++) {
            if (readByte(i) < 0x80L && !keep.contains(elements[i])) {
                removeElementAt(i);
            }
        }
        return size != before;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < capacity; i++) {
            if (readByte(i) < 0x80L) {
                Object element = elements[i];
                hash += element == null ? 0 : element.hashCode();
            }
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[");
        boolean first = true;
        for (int i = 0; i < capacity; i++) {
            if (readByte(i) < 0x80L) {
                if (!first) {
                    out.append(", ");
                }
                first = false;
                Object element = elements[i];
                out.append(element == this ? "(this)" : String.valueOf(element));
            }
        }
        return out.append(']').toString();
    }
}
