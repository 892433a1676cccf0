package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/** Helpers over the int group array and anchor list of a slot table (five ints per group). */
public final class SlotTableUtils {
    private SlotTableUtils() {
    }

    /**
     * Index in anchors (sorted by group index) of the anchor for location, or of the place where
     * one would be inserted. Anchors with a negative position count back from size.
     */
    public static int findInsertionIndex(ArrayList anchors, int location, int size) {
        int low = 0;
        int high = anchors.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int position = ((LayoutSpanKey) anchors.get(mid)).position;
            if (position < 0) {
                position += size;
            }
            if (position < location) {
                low = mid + 1;
            } else if (position > location) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return low;
    }

    /**
     * Index of the first own slot of the group at address: its data index after the object key,
     * node and aux slots its flags announce.
     */
    public static int getGroupSize(int[] groups, int address) {
        int info = groups[address * 5 + 1];
        return groups[address * 5 + 4] + Integer.bitCount((info >>> 28) & 7);
    }

    /**
     * The keys of the groups from the root down to group (the object key where a group has one,
     * else its int key), read through reader: the path of a value found at slot of group.
     */
    public static ArrayList collectPath(SlotReader reader, int group, Integer slot) {
        ArrayList path = new ArrayList();
        int[] groups = reader.groups;
        for (int index = group; index >= 0 && index < reader.groupCount; index = groups[index * 5 + 2]) {
            boolean hasObjectKey = (groups[index * 5 + 1] & LayoutSpanTable.OBJECT_KEY_BIT) != 0;
            path.add(0, hasObjectKey ? reader.data[groups[index * 5 + 4]] : (Object) groups[index * 5]);
        }
        return path;
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }
}
