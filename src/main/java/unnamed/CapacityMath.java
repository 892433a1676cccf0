package unnamed;

/**
 * Capacity arithmetic and control-byte code of the open-addressing hash tables with groups of eight
 * control bytes: capacities are of the form 2^n - 1, and at most 7/8 of the slots are filled. One
 * control byte per slot, eight to a long: 0..127 is the 7-bit hash tag of a slot in use, 0x80
 * empty, 0xFE deleted, 0xFF the sentinel at index capacity.
 */
public final class CapacityMath {
    /** Control bytes of a table with no slots: one all-empty group ending in the sentinel. */
    public static final long[] EMPTY_CONTROL = {-9187201950435737345L, -1L};

    /** Same as {@link #EMPTY_CONTROL}. */
    public static final long[] EMPTY_GROUP = EMPTY_CONTROL;

    private CapacityMath() {
    }

    /** The smallest 2^n - 1 at or above capacity; 0 for 0. */
    public static int normalizeCapacity(int capacity) {
        return capacity > 0 ? -1 >>> Integer.numberOfLeadingZeros(capacity) : 0;
    }

    /** How many entries a table of this capacity holds before it must grow. */
    public static int maxLoad(int capacity) {
        return capacity == 7 ? 6 : capacity - capacity / 8;
    }

    /** The capacity needed to hold size entries without growing. */
    public static int capacityFor(int size) {
        return size == 7 ? 8 : size + (size - 1) / 7;
    }

    /** The capacity a full table grows to. */
    public static int growCapacity(int capacity) {
        return capacity == 0 ? 6 : capacity * 2 + 1;
    }

    /** Same as {@link #growCapacity}. */
    public static int nextCapacity(int capacity) {
        return growCapacity(capacity);
    }

    /** Eight empty control bytes in one word. */
    public static final long ALL_EMPTY = 0x8080808080808080L;
    /** The lowest bit of each of the eight bytes of a word. */
    public static final long BITMASK_LSB = 0x0101010101010101L;
    /** Control byte of an empty slot. */
    public static final long EMPTY = 0x80L;
    /** Control byte of a deleted slot. */
    public static final long DELETED = 0xFEL;
    /** Control byte that ends the table, at index capacity. */
    public static final long SENTINEL = 0xFFL;

    /** The spread hash of a key (null hashes as 0): the low 7 bits are its tag, the rest the probe start. */
    public static int hash(Object key) {
        return hash(key == null ? 0 : key.hashCode());
    }

    /** The spread hash of an int key. */
    public static int hash(int key) {
        int h = key * -862048943;
        return h ^ h << 16;
    }

    /** Control words for a table of capacity slots: all empty, with the sentinel at capacity. */
    public static long[] newControls(int capacity) {
        long[] words = new long[(capacity + 15 & ~7) >> 3];
        java.util.Arrays.fill(words, ALL_EMPTY);
        setControl(words, capacity, SENTINEL);
        return words;
    }

    /** Empties every slot of the control words and writes the sentinel again. */
    public static void clearControls(long[] controls, int capacity) {
        java.util.Arrays.fill(controls, ALL_EMPTY);
        setControl(controls, capacity, SENTINEL);
    }

    /** The control byte of slot index. */
    public static long control(long[] controls, int index) {
        return controls[index >> 3] >> ((index & 7) << 3) & 0xFFL;
    }

    /** Writes the control byte of slot index. */
    public static void setControl(long[] controls, int index, long value) {
        int shift = (index & 7) << 3;
        controls[index >> 3] = controls[index >> 3] & ~(0xFFL << shift) | value << shift;
    }

    /** Writes a slot's control byte and its mirror after the sentinel (tables probed in groups). */
    public static void setMirrored(long[] controls, int capacity, int index, long value) {
        setControl(controls, index, value);
        int mirror = ((index - 7) & capacity) + (7 & capacity);
        if (mirror != index) {
            setControl(controls, mirror, value);
        }
    }

    /** The eight control bytes starting at slot, in one long. */
    public static long group(long[] controls, int slot) {
        int word = slot >> 3;
        int shift = (slot & 7) << 3;
        long low = controls[word] >>> shift;
        return shift == 0 ? low : low | controls[word + 1] << (64 - shift);
    }

    /** Group probing: the first empty or deleted slot on the probe sequence of hash1. */
    public static int findFirstAvailableSlot(long[] controls, int capacity, int hash1) {
        int probe = hash1 & capacity;
        int stride = 0;
        while (true) {
            long g = group(controls, probe);
            long available = g & ~g << 7 & ALL_EMPTY;
            if (available != 0L) {
                return probe + (Long.numberOfTrailingZeros(available) >> 3) & capacity;
            }
            stride += 8;
            probe = probe + stride & capacity;
        }
    }

    /** Group probing: the slot whose key equals key, or -1. */
    public static int findGrouped(long[] controls, int capacity, Object[] keys, Object key) {
        int hash = hash(key);
        long tag = hash & 0x7F;
        int probe = (hash >>> 7) & capacity;
        int stride = 0;
        while (true) {
            long g = group(controls, probe);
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

    /** Linear probing: the slot whose key equals key, or -1. */
    public static int findLinear(long[] controls, int capacity, Object[] keys, Object key) {
        if (capacity == 0) {
            return -1;
        }
        int h = hash(key);
        long tag = h & 127;
        int slot = Integer.remainderUnsigned(h >>> 7, capacity);
        for (int probes = 0; probes < capacity; probes++) {
            long c = control(controls, slot);
            if (c == EMPTY) {
                return -1;
            }
            if (c == tag && java.util.Objects.equals(keys[slot], key)) {
                return slot;
            }
            slot = slot + 1 == capacity ? 0 : slot + 1;
        }
        return -1;
    }

    /** Linear probing: the first empty or deleted slot from the home slot of hash h. */
    public static int findFreeLinear(long[] controls, int capacity, int h) {
        int slot = Integer.remainderUnsigned(h >>> 7, capacity);
        while (true) {
            long c = control(controls, slot);
            if (c == EMPTY || c == DELETED) {
                return slot;
            }
            slot = slot + 1 == capacity ? 0 : slot + 1;
        }
    }

    /** Linear probing: the capacity to rehash a full table to (in place when few slots are live). */
    public static int rehashCapacity(int capacity, int size) {
        boolean inPlace = capacity > 8 && (long) size * 32 <= (long) capacity * 25;
        return inPlace ? capacity : capacity == 0 ? 7 : capacity * 2 + 1;
    }
}
