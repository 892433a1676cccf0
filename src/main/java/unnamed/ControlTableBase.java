package unnamed;

/**
 * Base of the int-keyed open-addressing maps: control holds one byte per slot, eight to a long
 * (0..127 the 7-bit hash tag of a live slot, 128 empty, 254 deleted, 255 the sentinel at index
 * capacity); keys and values are indexed by slot. Reading is done here; the mutable subclass writes.
 */
public abstract class ControlTableBase {
    public long[] control;
    public int[] keys;
    public Object[] values;
    /** The slot count, of the form 2^n - 1, also the probe mask. */
    public int capacity;
    public int size;

    /** The slot holding key, or -1 when the key is absent. */
    public final int findKeyIndex(int key) {
        int mixed = Integer.hashCode(key) * -862048943;
        int h2 = mixed ^ mixed << 16;
        int tag = h2 & 127;
        int mask = this.capacity;
        int baseSlot = h2 >>> 7 & mask;
        int stride = 0;
        while (true) {
            long[] ctrl = this.control;
            int groupIndex = baseSlot >> 3;
            int shift = (baseSlot & 7) << 3;
            long low = ctrl[groupIndex] >>> shift;
            long group = ctrl[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long match = group ^ tag * 72340172838076673L;
            for (long bits = ~match & match - 72340172838076673L & 0x8080808080808080L; bits != 0L; bits &= bits - 1L) {
                int candidate = baseSlot + (Long.numberOfTrailingZeros(bits) >> 3) & mask;
                if (this.keys[candidate] == key) {
                    return candidate;
                }
            }
            // An empty byte in the group ends the probe: the key is absent.
            if ((group & ~group << 6 & 0x8080808080808080L) != 0L) {
                return -1;
            }
            stride += 8;
            baseSlot = baseSlot + stride & mask;
        }
    }

    /** The value for key, or null when absent. */
    public final Object get(int key) {
        int index = findKeyIndex(key);
        return index >= 0 ? this.values[index] : null;
    }

    public final boolean containsKey(int key) {
        return findKeyIndex(key) >= 0;
    }

    public final int getSize() {
        return this.size;
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }
}
