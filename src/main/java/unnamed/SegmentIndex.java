/*
 * Indexes segments by key. For each segment the constructor stores a SegmentOffset holding its
 * list position, the sum of the sizes before it, and its own size. updateOffsets changes one
 * segment's size and shifts the index of the other entries that sit at or after it.
 */
package unnamed;

import java.util.ArrayList;

public final class SegmentIndex {
    public int totalLength;
    public final ArrayList segments;
    public final int startIndex;
    public final ArrayList offsets;
    public final IntObjectHashMap offsetMap;
    public final StateHolder cache;

    public SegmentIndex(int i, ArrayList arrayList) {
        this.segments = arrayList;
        this.startIndex = i;
        // A negative start index is reported through Preconditions.checkArgument.
        if (i < 0) {
            Preconditions.checkArgument("Invalid start index");
        }
        this.offsets = new ArrayList();
        IntObjectHashMap map = new IntObjectHashMap();
        int size = arrayList.size();
        int i2 = 0;
        // Example: sizes 3, 5 and 2 give running starts 0, 3 and 8.
        for (int i3 = 0; i3 < size; i3++) {
            Segment segment = (Segment) this.segments.get(i3);
            int i4 = segment.key;
            int i5 = segment.size;
            map.put(i4, new SegmentOffset(i3, i2, i5));
            i2 += i5;
        }
        this.offsetMap = map;
        this.cache = new StateHolder(new CacheLoader(0, this));
    }

    public final boolean updateOffsets(int i, int i2) {
        ControlTableBase map = this.offsetMap;
        SegmentOffset entry = (SegmentOffset) map.get(i);
        // An unknown key returns false; any found key returns true, whether or not its size
        // changed.
        if (entry == null) {
            return false;
        }
        int i3 = entry.index;
        // delta is the new size minus the old. With 5 changed to 7 it is 2, so entries whose index
        // is at least this one's gain 2, unless the sum would be negative.
        int i4 = i2 - entry.size;
        entry.size = i2;
        if (i4 != 0) {
            Object[] values = map.values;
            long[] metadata = map.control;
            int length = metadata.length - 2;
            if (length >= 0) {
                // Walk the open-addressing table group by group and shift the following entries
                for (int i5 = 0; i5 <= length; i5++) {
                    long j = metadata[i5];
                    // Groups that this control test rules out are skipped. Within a group, a slot
                    // whose low byte is below 128 is read as an entry, and the byte is shifted out
                    // afterwards.
                    if ((j & ((~j) << 7) & (-9187201950435737472L)) != -9187201950435737472L) {
                        int i6 = 8;
                        // i7 is 8 for every group but the last, where it is 7; after that last
                        // group the method returns.
                        int i7 = 8 - ((~(i5 - length)) >>> 31);
                        for (int i8 = 0; i8 < i7; i8++) {
                            if ((j & 255) < 128) {
                                SegmentOffset other = (SegmentOffset) values[(i5 << 3) + i8];
                                int i9 = other.index;
                                if (i9 >= i3 && other != entry) {
                                    int i10 = i9 + i4;
                                    if (i10 >= 0) {
                                        other.index = i10;
                                    }
                                }
                            }
                            j >>= i6;
                        }
                        if (i7 != i6) {
                            return true;
                        }
                    }
                    if (i5 == length) {
                        return true;
                    }
                }
                return true;
            }
            return true;
        }
        return true;
    }
}
