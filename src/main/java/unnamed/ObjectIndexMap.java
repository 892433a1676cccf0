package unnamed;

/**
 * Map from object keys to int values in flat arrays (androidx's MutableObjectIntMap): indexOfKey
 * gives a key's slot, whose value is values[slot]. Open addressing with linear probing.
 */
public final class ObjectIndexMap {
    public Object[] keys;
    public int[] values;
    private boolean[] used;
    public int size;

    public ObjectIndexMap(int initialCapacity) {
        int capacity = 8;
        while (capacity < initialCapacity * 2) {
            capacity <<= 1;
        }
        allocate(capacity);
    }

    private void allocate(int capacity) {
        keys = new Object[capacity];
        values = new int[capacity];
        used = new boolean[capacity];
    }

    private int start(Object key) {
        int h = (key == null ? 0 : key.hashCode()) * -862048943;
        return (h ^ (h >>> 16)) & (keys.length - 1);
    }

    /** The slot holding key, or -1 when absent. */
    public int indexOfKey(Object key) {
        int mask = keys.length - 1;
        for (int slot = start(key); used[slot]; slot = (slot + 1) & mask) {
            if (ObjectUtils.areEqual(keys[slot], key)) {
                return slot;
            }
        }
        return -1;
    }

    /** Stores value under key, replacing an earlier value. */
    public void put(int value, Object key) {
        int slot = indexOfKey(key);
        if (slot < 0) {
            if ((size + 1) * 2 > keys.length) {
                grow();
            }
            int mask = keys.length - 1;
            slot = start(key);
            while (used[slot]) {
                slot = (slot + 1) & mask;
            }
            used[slot] = true;
            keys[slot] = key;
            size++;
        }
        values[slot] = value;
    }

    private void grow() {
        Object[] oldKeys = keys;
        int[] oldValues = values;
        boolean[] oldUsed = used;
        allocate(oldKeys.length * 2);
        size = 0;
        for (int i = 0; i < oldKeys.length; i++) {
            if (oldUsed[i]) {
                put(oldValues[i], oldKeys[i]);
            }
        }
    }
}
