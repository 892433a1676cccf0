package unnamed;

/** Comparison of packed values. */
public final class PackedValues {
    private PackedValues() {
    }

    public static boolean equal(long a, long b) {
        return a == b;
    }
}
