package unnamed;

/**
 * Helpers of the sorted-array containers: shared empty arrays, binary search over the first size
 * keys, and the one-decimal float text of size descriptions.
 */
public final class CommonHelpers {
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    private CommonHelpers() {
    }

    /** Index of key among the first size sorted keys, or ~(insertion point) when absent. */
    public static int binarySearch(long[] keys, int size, long key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = keys[mid];
            if (midValue < key) {
                low = mid + 1;
            } else if (midValue > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    /** value rounded half up to one decimal place, e.g. 12.25 gives "12.3". */
    public static String formatFloat(float value) {
        float shifted = value * 10.0f;
        int whole = (int) shifted;
        float decimal = shifted - whole;
        int rounded = decimal >= 0.5f ? whole + 1 : whole;
        return String.valueOf(rounded / 10.0f);
    }
}
