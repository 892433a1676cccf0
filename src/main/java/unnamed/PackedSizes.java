package unnamed;

/** Comparison of packed sizes. */
public final class PackedSizes {
    private PackedSizes() {
    }

    public static boolean isEqual(long a, long b) {
        return a == b;
    }
}
