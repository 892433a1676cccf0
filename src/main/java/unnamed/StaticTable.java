package unnamed;

/**
 * Open-addressed hash map from object keys to values (androidx's MutableScatterMap). One metadata
 * byte per slot, eight to a long: 0..127 is the 7-bit hash tag of a live slot, 0x80 empty, 0xFE
 * deleted, 0xFF the sentinel at index capacity; the first group is mirrored after the sentinel.
 * Callers scan metadata (also reachable as control), keys and values directly; indexOf finds a key
 * or claims a slot for it.
 */
public final class StaticTable {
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

    private void initializeStorage(int newCapacity) {
        capacity = newCapacity;
        long[] words = CapacityMath.newControls(newCapacity);
        metadata = words;
        control = words;
        keys = new Object[newCapacity];
        values = new Object[newCapacity];
        growthLeft = CapacityMath.maxLoad(newCapacity) - size;
    }

    /** The value stored under key, or null. */
    public Object get(Object key) {
        int index = CapacityMath.findGrouped(metadata, capacity, keys, key);
        return index >= 0 ? values[index] : null;
    }

    /**
     * The slot of key when present; otherwise claims a slot for it (growing the table when full)
     * and returns its complement, ~slot, so the caller stores the key and value there.
     */
    public int indexOf(Object key) {
        int found = CapacityMath.findGrouped(metadata, capacity, keys, key);
        if (found >= 0) {
            return found;
        }
        int hash = CapacityMath.hash(key);
        int hash1 = hash >>> 7;
        int slot = CapacityMath.findFirstAvailableSlot(metadata, capacity, hash1);
        if (growthLeft == 0 && CapacityMath.control(metadata, slot) != CapacityMath.DELETED) {
            resize(capacity * 2 + 1);
            slot = CapacityMath.findFirstAvailableSlot(metadata, capacity, hash1);
        }
        size++;
        if (CapacityMath.control(metadata, slot) == CapacityMath.EMPTY) {
            growthLeft--;
        }
        CapacityMath.setMirrored(metadata, capacity, slot, hash & 0x7F);
        return ~slot;
    }

    private void resize(int newCapacity) {
        long[] oldMetadata = metadata;
        Object[] oldKeys = keys;
        Object[] oldValues = values;
        int oldCapacity = capacity;
        initializeStorage(newCapacity);
        for (int i = 0; i < oldCapacity; i++) {
            if (CapacityMath.control(oldMetadata, i) < 0x80L) {
                Object key = oldKeys[i];
                int hash = CapacityMath.hash(key);
                int slot = CapacityMath.findFirstAvailableSlot(metadata, capacity, hash >>> 7);
                CapacityMath.setMirrored(metadata, capacity, slot, hash & 0x7F);
                keys[slot] = key;
                values[slot] = oldValues[i];
            }
        }
    }

    /** Removes key; returns its value, or null when absent. */
    public Object remove(Object key) {
        int index = CapacityMath.findGrouped(metadata, capacity, keys, key);
        return index >= 0 ? removeAt(index) : null;
    }

    /** Empties a live slot; returns the value it held. */
    public Object removeAt(int index) {
        size--;
        CapacityMath.setMirrored(metadata, capacity, index, CapacityMath.DELETED);
        keys[index] = null;
        Object old = values[index];
        values[index] = null;
        return old;
    }
}
