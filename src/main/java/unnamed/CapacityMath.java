package unnamed;

/**
 * Capacity arithmetic of the open-addressing hash tables with groups of eight control bytes:
 * capacities are of the form 2^n - 1, and at most 7/8 of the slots are filled.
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
}
