/*
 * Immutable set of longs where each update returns a new instance or this one. Values from base to
 * base+127 live in two 64-bit masks and smaller ones in a sorted array, so add, remove and
 * contains first work out which of the three places a value belongs to. Adding a value at base+128
 * or beyond moves the base up, pushing passed bits into the array. union and andNot are built from
 * repeated add and remove calls, with a bitwise fast path when both sets share base and array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class SparseLongSet implements Iterable, IteratorMarker {
    /**
     * Shared empty set; union and andNot test for it by reference, so other empty instances just
     * take the general path.
     */
    public static final SparseLongSet EMPTY = new SparseLongSet(0L, 0L, 0L, null);
    // bits1 存放 base 起的 64 个值，bits2 存放其后的 64 个值；小于 base 的值存于有序数组 extras。
    public final long bits2;
    public final long bits1;
    public final long base;
    /**
     * Sorted ascending for binary search, and null rather than empty when no value lies below
     * base; removing the last entry sets it back to null.
     */
    public final long[] extras;

    public SparseLongSet(long bits2, long bits1, long base, long[] extras) {
        this.bits2 = bits2;
        this.bits1 = bits1;
        this.base = base;
        this.extras = extras;
    }

    /**
     * Returns this set minus other's values, removing them one at a time unless the fast path
     * applies.
     */
    public final SparseLongSet andNot(SparseLongSet other) {
        SparseLongSet result = this;
        if (other == EMPTY) {
            return this;
        }
        if (this == EMPTY) {
            return EMPTY;
        }
        long otherBase = other.base;
        long[] otherExtras = other.extras;
        long otherBits1 = other.bits1;
        long otherBits2 = other.bits2;
        // Same base and the very same extras array (reference, not content) means every extra here
        // is also in other, so all of them go and extras becomes null.
        if (otherBase == base && otherExtras == extras) {
            return new SparseLongSet(bits2 & ~otherBits2, bits1 & ~otherBits1, base, null);
        }
        if (otherExtras != null) {
            for (long value : otherExtras) {
                result = result.remove(value);
            }
        }
        if (otherBits1 != 0L) {
            for (int i = 0; i < 64; i++) {
                if (((1L << i) & otherBits1) != 0L) {
                    result = result.remove(i + otherBase);
                }
            }
        }
        if (otherBits2 != 0L) {
            for (int i = 0; i < 64; i++) {
                if (((1L << i) & otherBits2) != 0L) {
                    result = result.remove(i + otherBase + 64L);
                }
            }
        }
        return result;
    }

    public final SparseLongSet remove(long value) {
        // Offsets 0 to 63 map to bits1 and 64 to 127 to bits2; a value 130 above base is never
        // stored and falls through to return this.
        long delta = value - base;
        if (ObjectUtils.compare(delta, 0L) >= 0 && ObjectUtils.compare(delta, 64L) < 0) {
            long bit = 1L << (int) delta;
            if ((bits1 & bit) != 0L) {
                return new SparseLongSet(bits2, bits1 & ~bit, base, this.extras);
            }
        } else if (ObjectUtils.compare(delta, 64L) >= 0 && ObjectUtils.compare(delta, 128L) < 0) {
            long bit = 1L << (((int) delta) - 64);
            if ((bits2 & bit) != 0L) {
                return new SparseLongSet(bits2 & ~bit, bits1, base, this.extras);
            }
        } else if (ObjectUtils.compare(delta, 0L) < 0 && extras != null) {
            int index = LongArraySearch.binarySearch(value, extras);
            if (index >= 0) {
                int n = extras.length;
                // The new array skips the found slot, so removing 5 from {2,5,9} gives {2,9};
                // removing a sole entry leaves null.
                long[] result = n - 1 == 0 ? null : new long[n - 1];
                if (index > 0) {
                    LongArrays.copyRange(extras, result, 0, 0, index);
                }
                if (index < n - 1) {
                    LongArrays.copyRange(extras, result, index, index + 1, n);
                }
                return new SparseLongSet(bits2, bits1, base, result);
            }
        }
        return this;
    }

    public final boolean contains(long value) {
        long delta = value - base;
        if (ObjectUtils.compare(delta, 0L) >= 0 && ObjectUtils.compare(delta, 64L) < 0) {
            return (bits1 & (1L << (int) delta)) != 0L;
        } else if (ObjectUtils.compare(delta, 64L) >= 0 && ObjectUtils.compare(delta, 128L) < 0) {
            return (bits2 & (1L << (((int) delta) - 64))) != 0L;
        } else if (ObjectUtils.compare(delta, 0L) > 0) {
            return false;
        } else {
            return extras != null && LongArraySearch.binarySearch(value, extras) >= 0;
        }
    }

    /**
     * Returns the values of both sets; when base and extras match by reference the masks are ORed,
     * otherwise elements are added one by one into the side chosen below.
     */
    public final SparseLongSet union(SparseLongSet other) {
        SparseLongSet result = this;
        if (other == EMPTY) {
            return this;
        }
        if (this == EMPTY) {
            return other;
        }
        long otherBase = other.base;
        long[] otherExtras = other.extras;
        long otherBits1 = other.bits1;
        long otherBits2 = other.bits2;
        if (otherBase == base && otherExtras == extras) {
            return new SparseLongSet(bits2 | otherBits2, bits1 | otherBits1, base, extras);
        }
        if (extras == null) {
            // 自身没有小于 base 的值时，把自身的位并入另一个集合。
            SparseLongSet merged = other;
            if (extras != null) {
                for (long value : extras) {
                    merged = merged.add(value);
                }
            }
            if (bits1 != 0L) {
                for (int i = 0; i < 64; i++) {
                    if (((1L << i) & bits1) != 0L) {
                        merged = merged.add(i + base);
                    }
                }
            }
            if (bits2 != 0L) {
                for (int i = 0; i < 64; i++) {
                    if (((1L << i) & bits2) != 0L) {
                        merged = merged.add(i + base + 64L);
                    }
                }
            }
            return merged;
        }
        // This set has extras, so other's values are added into this one: its extras first, then
        // its bits1 and bits2 positions.
        if (otherExtras != null) {
            for (long value : otherExtras) {
                result = result.add(value);
            }
        }
        if (otherBits1 != 0L) {
            for (int i = 0; i < 64; i++) {
                if (((1L << i) & otherBits1) != 0L) {
                    result = result.add(i + otherBase);
                }
            }
        }
        if (otherBits2 != 0L) {
            for (int i = 0; i < 64; i++) {
                if (((1L << i) & otherBits2) != 0L) {
                    result = result.add(i + otherBase + 64L);
                }
            }
        }
        return result;
    }

    public final SparseLongSet add(long value) {
        long delta = value - base;
        if (ObjectUtils.compare(delta, 0L) >= 0 && ObjectUtils.compare(delta, 64L) < 0) {
            long bit = 1L << (int) delta;
            if ((bits1 & bit) == 0) {
                return new SparseLongSet(bits2, bits1 | bit, base, this.extras);
            }
        } else if (ObjectUtils.compare(delta, 64L) >= 0 && ObjectUtils.compare(delta, 128L) < 0) {
            long bit = 1L << (((int) delta) - 64);
            if ((bits2 & bit) == 0) {
                return new SparseLongSet(bits2 | bit, bits1, base, this.extras);
            }
        } else {
            if (ObjectUtils.compare(delta, 128L) >= 0) {
                if (!contains(value)) {
                    // The new base is value+1 rounded down to a multiple of 64: with base 0 and
                    // value 200 it is 192, so 200 lands at offset 8 of bits1; for value 191 it is
                    // also 192, so 191 goes into extras.
                    long newBase = (value + 1L) / 64L * 64L;
                    // value+1 overflows only for Long.MAX_VALUE; the fallback 2^63-128 puts that
                    // value at offset 127, the top bit of bits2.
                    if (ObjectUtils.compare(newBase, 0L) < 0) {
                        newBase = 9223372036854775680L;
                    }
                    ConfigProvider builder = null;
                    long currentBase = base;
                    long currentBit1 = bits1;
                    long currentBit2 = bits2;
                    // 把低位块逐个移入 extras，直到 base 追上新值所需的位置。
                    while (true) {
                        if (ObjectUtils.compare(currentBase, newBase) >= 0) {
                            newBase = currentBase;
                            break;
                        }
                        if (currentBit1 != 0) {
                            if (builder == null) {
                                builder = new ConfigProvider(extras);
                            }
                            // Values are appended in ascending order and all lie at or above the
                            // old base, below the new one.
                            for (int i = 0; i < 64; i++) {
                                if ((currentBit1 & (1L << i)) != 0) {
                                    ((GrowableLongArray) builder.buffer).add(currentBase + i);
                                }
                            }
                        }
                        // When bits2 is empty nothing is left to shift, so both masks end up clear
                        // and newBase keeps its computed value; otherwise bits2 becomes the next
                        // block, at base+64.
                        if (currentBit2 == 0) {
                            currentBit1 = 0L;
                            break;
                        }
                        currentBase += 64L;
                        currentBit1 = currentBit2;
                        currentBit2 = 0L;
                    }
                    long[] mergedExtras;
                    if (builder != null) {
                        GrowableLongArray collected = (GrowableLongArray) builder.buffer;
                        int size = collected.size;
                        // An empty collection falls back to the old extras, so the set never holds
                        // a zero-length array.
                        if (size == 0) {
                            mergedExtras = null;
                        } else {
                            mergedExtras = new long[size];
                            long[] values = collected.values;
                            for (int i = 0; i < size; i++) {
                                mergedExtras[i] = values[i];
                            }
                        }
                        if (mergedExtras == null) {
                            mergedExtras = extras;
                        }
                    } else {
                        mergedExtras = extras;
                    }
                    SparseLongSet newSet = new SparseLongSet(currentBit2, currentBit1, newBase, mergedExtras);
                    // The recursive add now finds the value inside the masks or, if it is below
                    // the new base, places it in extras.
                    return newSet.add(value);
                }
            } else if (extras == null) {
                // Below base with no extras yet, so a one-element array is started.
                long[] mergedExtras = new long[]{value};
                return new SparseLongSet(bits2, bits1, base, mergedExtras);
            } else {
                int index = LongArraySearch.binarySearch(value, extras);
                if (index < 0) {
                    // A negative search result is read as -(insertion point + 1); the new array is
                    // one longer with value at idx, so inserting 4 into {2,5} gives {2,4,5}.
                    int idx = -(index + 1);
                    long[] mergedExtras = new long[extras.length + 1];
                    LongArrays.copyRange(extras, mergedExtras, 0, 0, idx);
                    LongArrays.copyRange(extras, mergedExtras, idx + 1, idx, extras.length);
                    mergedExtras[idx] = value;
                    return new SparseLongSet(bits2, bits1, base, mergedExtras);
                }
            }
        }
        return this;
    }

    @Override
    public final Iterator iterator() {
        return ComposeHelpers.create(new SetIteratorBuilder(this, null));
    }

    @Override
    public final String toString() {
        // Prints the default Object identity followed by the elements in iteration order, so a set
        // of 3 and 70 gives <identity> [3, 70].
        String identity = super.toString();
        ArrayList list = new ArrayList<>(CollectionUtils.sizeHint(this));
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            list.add(String.valueOf(((Number) iterator.next()).longValue()));
        }
        StringBuilder builder = new StringBuilder();
        builder.append("");
        int size = list.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            Object item = list.get(i);
            if (++count > 1) {
                builder.append(", ");
            }
            if (item == null || item instanceof CharSequence) {
                builder.append((CharSequence) item);
            } else if (item instanceof Character) {
                builder.append(((Character) item).charValue());
            } else {
                builder.append(item.toString());
            }
        }
        builder.append("");
        return identity + " [" + builder.toString() + "]";
    }
}
