package unnamed;

import java.util.Collection;

/** Initial sizes for new collections built from others. */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    /** The size of a collection, or 10 for an iterable of unknown size. */
    public static int sizeOrDefault(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }

    /** A hash capacity that holds expected elements without rehashing. */
    public static int capacityFor(int expected) {
        if (expected < 0) {
            return expected;
        }
        if (expected < 3) {
            return expected + 1;
        }
        if (expected < 1 << 30) {
            return (int) (expected / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }
}
