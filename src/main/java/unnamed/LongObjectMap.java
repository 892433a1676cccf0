/*
 * Maps long keys to objects using two parallel arrays kept sorted by key, searched with
 * CommonHelpers.binarySearch. remove only marks a slot with the DELETED marker and sets garbage.
 * Compaction is deferred to keyAt, valueAt, size2 or an insert into full storage, and it slides
 * live entries left and nulls the vacated value slots. Because size counts marked slots until
 * compaction, index-based reads should follow size2, as toString does.
 */
package unnamed;

import java.util.Arrays;

public final class LongObjectMap implements Cloneable {
    /**
     * The entries from index 0 to size-1 are kept in ascending key order. That order is required
     * by the binary search and by every insert path.
     */
    public long[] keys;
    public Object[] values;
    public int size;
    /**
     * When true, at least one slot inside size holds the DELETED marker.
     */
    public boolean garbage;

    public LongObjectMap(int initCap) {
        super();

        if (initCap == 0) {
            this.keys = CommonHelpers.EMPTY_LONGS;
            this.values = CommonHelpers.EMPTY_OBJECTS;
        } else {
            // round the byte size up to a power of two minus 12 bytes of overhead
            int idealDataSize = initCap * 8;  // 8 bytes per entry
            int dataSize = idealDataSize;
            int i = 4;
            while (i < 32) {
                if (idealDataSize <= (1 << i) - 12) { // 12 bytes of overhead
                    dataSize = (1 << i) - 12;  // skip array headers bytes
                    break;
                }
                i++;
            }
            // keys and values get arrays of the same size
            int cap = dataSize / 8;
            this.keys = new long[cap];
            this.values = new Object[cap];
        }
    }

    public LongObjectMap() {
        this(10);
    }

    public final long keyAt(int index) {
        long result = 0;
        // The range check uses size before any compaction, which can be larger than the live
        // count.
        if ((index < 0) | (index >= this.size)) {
            Logger.reportError(Format.concat("Expected index to be within 0..size()-1, but was ", index));
        } else {
            if (this.garbage) {
                int o = this.size;
                int i = 0;

                int copyTo = 0;
                long[] keys = this.keys;
                Object[] values = this.values;
                // Live entries shift left in order, so the key order is kept. Slots left behind
                // are nulled so they no longer hold references.
                while (i < o) {
                    Object value = values[i];
                    if (value != Sentinels.DELETED) {
                        if (i != copyTo) {
                            keys[copyTo] = keys[i];
                            values[copyTo] = value;
                            values[i] = null;
                        }
                        copyTo++;
                    }
                    i++;
                }
                this.garbage = false;
                this.size = copyTo;
            }

            result = this.keys[index];
        }

        return result;
    }

    public final void put(long key, Object value) {
        int i;
        Object deleted = Sentinels.DELETED;
        // A negative result is taken as the complement of the insertion point.
        int index = CommonHelpers.binarySearch(keys, this.size, key);
        if (index >= 0) {
            // A found key is overwritten even if its slot is marked deleted, which brings the
            // entry back.
            this.values[index] = value;
        } else {
            i = ~index;
            // Reusing a deleted slot at the insertion point keeps the order without shifting
            // anything, because that slot's neighbours already bracket the new key.
            if (i < this.size && this.values[i] == deleted) {
                this.keys[i] = key;
                this.values[i] = value;
            } else {
                if (this.garbage) {
                    // Compaction runs only when the arrays are full and deleted slots exist. The
                    // insertion point is then searched again, because the entries have moved.
                    if (this.size >= this.keys.length) {
                        int o = this.size;
                        int i4 = 0;

                        int copyTo = 0;
                        long[] k = this.keys;
                        Object[] ev = this.values;
                        while (i4 < o) {
                            Object value1 = ev[i4];
                            if (value1 != deleted) {
                                if (i4 != copyTo) {
                                    k[copyTo] = k[i4];
                                    ev[copyTo] = value1;
                                    ev[i4] = null;
                                }
                                copyTo++;
                            }
                            i4++;
                        }
                        this.garbage = false;
                        this.size = copyTo;
                        i = ~CommonHelpers.binarySearch(this.keys, this.size, key);
                    }
                }

                // Growth follows the constructor's sizing. For example, size 14 needs 120 bytes,
                // which is more than 116, so capacity becomes (256 - 12) / 8 = 30.
                if (this.size >= this.keys.length) {
                    // round the byte size up to a power of two minus 12 bytes of overhead
                    int idealDataSize = (this.size + 1) * 8;   // 8 bytes per entry
                    int dataSize = idealDataSize;
                    int j = 4;
                    while (j < 32) {
                        if (idealDataSize <= (1 << j) - 12) { // 12 bytes of overhead
                            dataSize = (1 << j) - 12;  // skip array headers bytes
                            break;
                        }
                        j++;
                    }
                    // keys and values get arrays of the same size
                    int cap = dataSize / 8;
                    this.keys = Arrays.copyOf(this.keys, cap);
                    this.values = Arrays.copyOf(this.values, cap);
                }

                // When inserting before the end, the entries from i onward are shifted one slot
                // right, so that slot i is free for the new key.
                if (this.size - i != 0) {
                    int sequence = i + 1;
                    ArrayUtils.copyLongs(this.keys, this.keys, sequence, i, this.size);
                    ArrayUtils.copyObjects(this.values, this.values, sequence, i, this.size);
                }

                this.keys[i] = key;
                this.values[i] = value;
                this.size++;
            }
        }
    }

    public final void remove(long key) {
        int i = CommonHelpers.binarySearch(keys, this.size, key);
        // A key that is absent or already marked deleted leaves garbage untouched.
        if (i >= 0 && this.values[i] != Sentinels.DELETED) {
            this.values[i] = Sentinels.DELETED;
            this.garbage = true;
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        Object object = super.clone();
        object.getClass();

        LongObjectMap longLongMap = (LongObjectMap) object;
        // The key and value arrays are cloned so the copy can be changed without affecting this
        // map. The stored value objects are still shared between the two.
        longLongMap.keys = this.keys.clone();
        longLongMap.values = this.values.clone();

        return longLongMap;
    }

    public final int size2() {
        // Compaction happens here, so the count returned excludes deleted slots.
        if (this.garbage) {
            int o = this.size;
            int i = 0;
            int copyTo = 0;
            long[] keys = this.keys;
            Object[] values = this.values;
            while (i < o) {
                Object value = values[i];
                if (value != Sentinels.DELETED) {
                    if (i != copyTo) {
                        keys[copyTo] = keys[i];
                        values[copyTo] = value;
                        values[i] = null;
                    }
                    copyTo++;
                }
                i++;
            }
            this.garbage = false;
            this.size = copyTo;
        }

        return this.size;
    }

    public final Object valueAt(int index) {
        Object result = null;
        if ((index < 0) | (index >= this.size)) {
            Logger.reportError(Format.concat("Expected index to be within 0..size()-1, but was ", index));
        } else {
            if (this.garbage) {
                int o = this.size;
                int i = 0;
                int copyTo = 0;
                long[] keys = this.keys;
                Object[] values = this.values;
                while (i < o) {
                    Object value = values[i];
                    if (value != Sentinels.DELETED) {
                        if (i != copyTo) {
                            keys[copyTo] = keys[i];
                            values[copyTo] = value;
                            values[i] = null;
                        }
                        copyTo++;
                    }
                    i++;
                }
                this.garbage = false;
                this.size = copyTo;
            }

            result = this.values[index];
        }

        return result;
    }

    @Override
    public final String toString() {
        String joinedString;
        // Calling size2 compacts the map first, so the keyAt and valueAt calls in the loop read
        // live entries and compact nothing more.
        if (this.size2() <= 0) {
            joinedString = "{}";
        } else {
            // The capacity assumes about 28 characters per entry. It is only an initial size.
            StringBuilder buffer = new StringBuilder(this.size * 28);
            buffer.append('{');
            int o = this.size;
            for (int i = 0; i < o; i++) {
                if (i > 0) {
                    buffer.append(", ");
                }
                long key = this.keyAt(i);
                buffer.append(key);
                buffer.append('=');
                Object value = this.valueAt(i);
                // A map stored inside itself prints as a marker rather than calling its own
                // toString again.
                if (value != this) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Map)");
                }
            }
            buffer.append('}');
            joinedString = buffer.toString();
        }

        return joinedString;
    }
}
