package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * A mutable hash map with one control byte per slot, packed eight to a long (the build's copy of
 * a scatter map). A byte of 0..127 is the 7-bit hash tag of a slot in use, 0x80 is empty, 0xFE is
 * deleted and 0xFF is the sentinel at index {@code capacity}. Slot i keeps its key in {@code b[i]}
 * and its value in {@code c[i]}, so callers may walk the control words in {@code a} directly.
 */
public final class ObjectMap {
    private static final long ALL_EMPTY = 0x8080808080808080L;
    private static final long EMPTY = 0x80L;
    private static final long DELETED = 0xFEL;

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

    private static int maxLoad(int capacity) {
        return capacity == 7 ? 6 : capacity - capacity / 8;
    }

    private void init(int newCapacity) {
        capacity = newCapacity;
        int words = (newCapacity + 15 & ~7) >> 3;
        a = new long[words];
        Arrays.fill(a, ALL_EMPTY);
        setControl(newCapacity, 0xFFL);
        b = new Object[newCapacity];
        c = new Object[newCapacity];
        growthLeft = maxLoad(newCapacity) - size;
    }

    private long control(int index) {
        return a[index >> 3] >> ((index & 7) << 3) & 0xFFL;
    }

    private void setControl(int index, long value) {
        int shift = (index & 7) << 3;
        a[index >> 3] = a[index >> 3] & ~(0xFFL << shift) | value << shift;
    }

    private static int hash(Object key) {
        int h = (key != null ? key.hashCode() : 0) * -862048943;
        return h ^ h << 16;
    }

    private int find(Object key) {
        int h = hash(key);
        long tag = h & 127;
        int slot = Integer.remainderUnsigned(h >>> 7, capacity);
        for (int probes = 0; probes < capacity; probes++) {
            long ctrl = control(slot);
            if (ctrl == EMPTY) {
                return -1;
            }
            if (ctrl == tag && Objects.equals(b[slot], key)) {
                return slot;
            }
            slot = slot + 1 == capacity ? 0 : slot + 1;
        }
        return -1;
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
        setControl(slot, DELETED);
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
            boolean inPlace = capacity > 8 && (long) size * 32 <= (long) capacity * 25;
            rehash(inPlace ? capacity : capacity * 2 + 1);
        }
        int h = hash(key);
        slot = Integer.remainderUnsigned(h >>> 7, capacity);
        while (true) {
            long ctrl = control(slot);
            if (ctrl == EMPTY || ctrl == DELETED) {
                if (ctrl == EMPTY) {
                    growthLeft--;
                }
                setControl(slot, h & 127);
                b[slot] = key;
                c[slot] = value;
                size++;
                return;
            }
            slot = slot + 1 == capacity ? 0 : slot + 1;
        }
    }

    private void rehash(int newCapacity) {
        long[] oldControl = a;
        Object[] oldKeys = b;
        Object[] oldValues = c;
        int oldCapacity = capacity;
        size = 0;
        init(newCapacity);
        for (int i = 0; i < oldCapacity; i++) {
            if ((oldControl[i >> 3] >> ((i & 7) << 3) & 0xFFL) < 128L) {
                m(oldKeys[i], oldValues[i]);
            }
        }
    }
}
