package unnamed;

import java.util.Arrays;

/** Search in sorted long arrays. */
public final class LongArraySearch {
    private LongArraySearch() {
    }

    /** The index of value in the sorted array, or -(insertion point) - 1. */
    public static int binarySearch(long value, long[] array) {
        return Arrays.binarySearch(array, value);
    }
}
