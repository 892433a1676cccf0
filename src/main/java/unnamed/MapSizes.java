package unnamed;

/** Initial capacities for hash maps that will hold a known number of entries (Kotlin's mapCapacity). */
public final class MapSizes {
    private MapSizes() {
    }

    /** A capacity that holds {@code expectedSize} entries without rehashing at the default load. */
    public static int capacityFor(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1 << 30) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
