package unnamed;

/**
 * A mutable hash map with one control byte per slot, packed eight to a long (the build's copy of
 * a scatter map). A byte of 0..127 is the 7-bit hash tag of a slot in use, 0x80 is empty, 0xFE is
 * deleted and 0xFF is the sentinel at index {@code capacity}. Slot i keeps its key in {@code b[i]}
 * and its value in {@code c[i]}, so callers may walk the control words in {@code a} directly.
 */
public final class ObjectMap {
    /** Control bytes, eight per word. */
    public long[] a;
    /** Keys by slot. */
    public Object[] b;
    /** Values by slot. */
    public Object[] c;
    /** Number of entries. */
    public int size;
    private int capacity;
    private int growthLeft;

    public ObjectMap() {
        init(7);
    }

    /** When set, this map is a live view of that map (reads and writes go to it). */
    private java.util.Map<Object, Object> backing;

    /** A live view of map, read and written through get, g, c and m. */
    public static ObjectMap viewOf(java.util.Map<Object, Object> map) {
        ObjectMap view = new ObjectMap();
        view.backing = map;
        return view;
    }

    private void init(int newCapacity) {
        capacity = newCapacity;
        a = CapacityMath.newControls(newCapacity);
        b = new Object[newCapacity];
        c = new Object[newCapacity];
        growthLeft = CapacityMath.maxLoad(newCapacity) - size;
    }

    private int find(Object key) {
        return CapacityMath.findLinear(a, capacity, b, key);
    }

    /** The value under {@code key}, or null. */
    public Object get(Object key) {
        if (backing != null) {
            return backing.get(key);
        }
        int slot = find(key);
        return slot < 0 ? null : c[slot];
    }

    /** Same as {@link #get}. */
    public Object g(Object key) {
        return get(key);
    }

    /** True when an entry exists under {@code key}. */
    public boolean c(Object key) {
        if (backing != null) {
            return backing.containsKey(key);
        }
        return find(key) >= 0;
    }

    /** Removes the entry under {@code key}; returns its value, or null when there was none. */
    public Object remove(Object key) {
        if (backing != null) {
            return backing.remove(key);
        }
        int slot = find(key);
        if (slot < 0) {
            return null;
        }
        Object value = c[slot];
        CapacityMath.setControl(a, slot, CapacityMath.DELETED);
        b[slot] = null;
        c[slot] = null;
        size--;
        return value;
    }

    /** Stores {@code value} under {@code key}, replacing any earlier value. */
    public void m(Object key, Object value) {
        if (backing != null) {
            backing.put(key, value);
            return;
        }
        int slot = find(key);
        if (slot >= 0) {
            c[slot] = value;
            return;
        }
        if (growthLeft == 0) {
            rehash(CapacityMath.rehashCapacity(capacity, size));
        }
        int h = CapacityMath.hash(key);
        slot = CapacityMath.findFreeLinear(a, capacity, h);
        if (CapacityMath.control(a, slot) == CapacityMath.EMPTY) {
            growthLeft--;
        }
        CapacityMath.setControl(a, slot, h & 127);
        b[slot] = key;
        c[slot] = value;
        size++;
    }

    private void rehash(int newCapacity) {
        long[] oldControl = a;
        Object[] oldKeys = b;
        Object[] oldValues = c;
        int oldCapacity = capacity;
        size = 0;
        init(newCapacity);
        for (int i = 0; i < oldCapacity; i++) {
            if (CapacityMath.control(oldControl, i) < 128L) {
                m(oldKeys[i], oldValues[i]);
            }
        }
    }
}
