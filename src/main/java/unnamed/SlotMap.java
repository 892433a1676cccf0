package unnamed;

/**
 * An open-addressing hash map laid out for sweeping: capacity (2^n - 1) slots of keys and values,
 * and metadata holding one byte per slot, eight to a long (slot i in byte i % 8 of long i / 8).
 * A byte below 0x80 marks a full slot (it holds 7 bits of the key's hash), 0x80 an empty one,
 * 0xFE a deleted one and 0xFF the sentinel after the last slot. The longs past the sentinel are
 * padding, so every group of eight can be read whole.
 */
public final class SlotMap {
    private static final long EMPTY = 0x80L;
    private static final long DELETED = 0xFEL;
    private static final long SENTINEL = 0xFFL;

    public long[] metadata;
    public Object[] keys;
    public Object[] values;
    public int size;
    private int capacity;

    public SlotMap() {
        init(7);
    }

    private void init(int newCapacity) {
        capacity = newCapacity;
        keys = new Object[newCapacity];
        values = new Object[newCapacity];
        metadata = new long[(newCapacity + 1 + 7 + 7) / 8];
        java.util.Arrays.fill(metadata, 0x8080808080808080L);
        setByte(newCapacity, SENTINEL);
        size = 0;
    }

    private long getByte(int index) {
        return (metadata[index >> 3] >>> ((index & 7) << 3)) & 0xFFL;
    }

    private void setByte(int index, long value) {
        int shift = (index & 7) << 3;
        metadata[index >> 3] = (metadata[index >> 3] & ~(0xFFL << shift)) | (value << shift);
    }

    private static int hash(Object key) {
        int h = key == null ? 0 : key.hashCode() * -862048943;
        return h ^ (h << 16);
    }

    private int find(Object key) {
        int h = hash(key);
        long h2 = h & 0x7F;
        int index = Integer.remainderUnsigned(h >>> 7, capacity);
        for (int probe = 0; probe < capacity; probe++) {
            long marker = getByte(index);
            if (marker == EMPTY) {
                return -1;
            }
            if (marker == h2 && java.util.Objects.equals(keys[index], key)) {
                return index;
            }
            index = (index + 1) % capacity;
        }
        return -1;
    }

    public Object get(Object key) {
        int index = find(key);
        return index >= 0 ? values[index] : null;
    }

    public boolean containsKey(Object key) {
        return find(key) >= 0;
    }

    /** Maps key to value; returns the previous value or null. */
    public Object put(Object key, Object value) {
        int index = find(key);
        if (index >= 0) {
            Object previous = values[index];
            values[index] = value;
            return previous;
        }
        if ((size + 1) * 8 > capacity * 7) {
            grow();
        }
        int h = hash(key);
        index = Integer.remainderUnsigned(h >>> 7, capacity);
        while (getByte(index) < EMPTY) {
            index = (index + 1) % capacity;
        }
        setByte(index, h & 0x7F);
        keys[index] = key;
        values[index] = value;
        size++;
        return null;
    }

    private void grow() {
        Object[] oldKeys = keys;
        Object[] oldValues = values;
        int oldCapacity = capacity;
        long[] oldMetadata = metadata;
        init(oldCapacity * 2 + 1);
        for (int i = 0; i < oldCapacity; i++) {
            if (((oldMetadata[i >> 3] >>> ((i & 7) << 3)) & 0xFFL) < EMPTY) {
                put(oldKeys[i], oldValues[i]);
            }
        }
    }

    /** Removes the entry of key; returns its value or null. */
    public Object remove(Object key) {
        int index = find(key);
        if (index < 0) {
            return null;
        }
        Object value = values[index];
        removeAt(index);
        return value;
    }

    /** Empties slot index (a full slot) and marks it deleted, so probing carries on past it. */
    public void removeAt(int index) {
        size--;
        setByte(index, DELETED);
        keys[index] = null;
        values[index] = null;
    }

    public boolean isEmpty() {
        return size == 0;
    }
}
