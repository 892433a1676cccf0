package unnamed;

/** Map sizing, and the hash step used by value classes' hashCode. */
public final class MapUtils {
    private MapUtils() {
    }

    /** A hash capacity that holds expected entries without rehashing. */
    public static int mapCapacity(int expected) {
        return CollectionSizes.capacityFor(expected);
    }

    /** (acc + hash of value) * prime; null hashes as 0. */
    public static int combine(Object value, int acc, int prime) {
        return Format.combine(value, acc, prime);
    }
}
