package unnamed;

import java.util.Arrays;

/**
 * Open-addressed hash map from object keys to values (androidx's MutableScatterMap). One metadata
 * byte per slot, eight to a long: 0..127 is the 7-bit hash tag of a live slot, 0x80 empty, 0xFE
 * deleted, 0xFF the sentinel at index capacity; the first group is mirrored after the sentinel.
 * Callers scan metadata (also reachable as control), keys and values directly; indexOf finds a key
 * or claims a slot for it.
 */
public final class StaticTable {
    private static final long ALL_EMPTY = 0x8080808080808080L;
    private static final long BITMASK_LSB = 0x0101010101010101L;
    private static final long EMPTY = 0x80L;
    private static final long DELETED = 0xFEL;
    private static final long SENTINEL = 0xFFL;

    /** The metadata words; control is the same array. */
    public long[] metadata;
    public long[] control;
    public Object[] keys;
    public Object[] values;
    public int capacity;
    public int size;
    private int growthLeft;

    public StaticTable() {
        initializeStorage(7);
    }

    private static int hash(Object key) {
        int h = (key == null ? 0 : key.hashCode()) * -862048943;
        return h ^ (h << 16);
    }

    private void initializeStorage(int newCapacity) {
        capacity = newCapacity;
        long[] words = new long[(newCapacity + 15 & ~7) >> 3];
        Arrays.fill(words, ALL_EMPTY);
        metadata = words;
        control = words;
        writeByte(newCapacity, SENTINEL);
        keys = new Object[newCapacity];
        values = new Object[newCapacity];
        growthLeft = maxLoad(newCapacity) - size;
    }

    private static int maxLoad(int capacity) {
        return capacity == 7 ? 6 : capacity - capacity / 8;
    }

    private long readByte(int index) {
        return metadata[index >> 3] >> ((index & 7) << 3) & 0xFFL;
    }

    private void writeByte(int index, long value) {
        int shift = (index & 7) << 3;
        metadata[index >> 3] = metadata[index >> 3] & ~(0xFFL << shift) | value << shift;
    }

    /** Writes a slot's metadata byte and its mirror after the sentinel. */
    private void writeMetadata(int index, long value) {
        writeByte(index, value);
        int mirror = ((index - 7) & capacity) + (7 & capacity);
        if (mirror != index) {
            writeByte(mirror, value);
        }
    }

    /** The eight metadata bytes starting at slot, in one long. */
    private long group(int slot) {
        int word = slot >> 3;
        int shift = (slot & 7) << 3;
        long low = metadata[word] >>> shift;
        return shift == 0 ? low : low | metadata[word + 1] << (64 - shift);
    }

    private int findIndex(Object key) {
        int hash = hash(key);
        long tag = hash & 0x7F;
        int probe = (hash >>> 7) & capacity;
        int stride = 0;
        while (true) {
            long g = group(probe);
            long match = g ^ tag * BITMASK_LSB;
            for (long bits = ~match & match - BITMASK_LSB & ALL_EMPTY; bits != 0L; bits &= bits - 1L) {
                int index = probe + (Long.numberOfTrailingZeros(bits) >> 3) & capacity;
                if (ObjectUtils.areEqual(keys[index], key)) {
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

    /** The value stored under key, or null. */
    public Object get(Object key) {
        int index = findIndex(key);
        return index >= 0 ? values[index] : null;
    }

    /**
     * The slot of key when present; otherwise claims a slot for it (growing the table when full)
     * and returns its complement, ~slot, so the caller stores the key and value there.
     */
    public int indexOf(Object key) {
        int found = findIndex(key);
        if (found >= 0) {
            return found;
        }
        int hash = hash(key);
        int hash1 = hash >>> 7;
        int slot = findFirstAvailableSlot(hash1);
        if (growthLeft == 0 && readByte(slot) != DELETED) {
            resize(capacity * 2 + 1);
            slot = findFirstAvailableSlot(hash1);
        }
        size++;
        if (readByte(slot) == EMPTY) {
            growthLeft--;
        }
        writeMetadata(slot, hash & 0x7F);
        return ~slot;
    }

    private void resize(int newCapacity) {
        long[] oldMetadata = metadata;
        Object[] oldKeys = keys;
        Object[] oldValues = values;
        int oldCapacity = capacity;
        initializeStorage(newCapacity);
        for (int i = 0; i < oldCapacity; i++) {
            if ((oldMetadata[i >> 3] >> ((i & 7) << 3) & 0xFFL) < 0x80L) {
                Object key = oldKeys[i];
                int hash = hash(key);
                int slot = findFirstAvailableSlot(hash >>> 7);
                writeMetadata(slot, hash & 0x7F);
                keys[slot] = key;
                values[slot] = oldValues[i];
            }
        }
    }

    /** Removes key; returns its value, or null when absent. */
    public Object remove(Object key) {
        int index = findIndex(key);
        return index >= 0 ? removeAt(index) : null;
    }

    /** Empties a live slot; returns the value it held. */
    public Object removeAt(int index) {
        size--;
        writeMetadata(index, DELETED);
        keys[index] = null;
        Object old = values[index];
        values[index] = null;
        return old;
    }
}
