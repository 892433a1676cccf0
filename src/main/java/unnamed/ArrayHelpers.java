package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Array helpers: list views and copies, search, and range copies. */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    /** A fixed-size list backed by the array. */
    public static List asList(Object[] array) {
        return Arrays.asList(array);
    }

    /** A new list holding the array's elements. */
    public static List toList(Object[] array) {
        switch (array.length) {
            case 0:
                return EmptyList.INSTANCE;
            case 1:
                return Collections.singletonList(array[0]);
            default:
                return new ArrayList(Arrays.asList(array));
        }
    }

    /** Index of the first element equal to value, or -1. */
    public static int indexOf(Object[] array, Object value) {
        return ArrayUtils.indexOf(array, value);
    }

    /** Copies src[start, end) into dst from destOffset. */
    public static void copyInto(byte[] src, byte[] dst, int destOffset, int start, int end) {
        System.arraycopy(src, start, dst, destOffset, end - start);
    }
}
