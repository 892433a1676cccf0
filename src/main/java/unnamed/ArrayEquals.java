package unnamed;

import java.util.Arrays;

/**
 * Null-safe equality tests (the build's copy of Kotlin's {@code Intrinsics.areEqual} and
 * {@code contentEquals}).
 */
public final class ArrayEquals {
    private ArrayEquals() {
    }

    /** True when both are null or {@code first.equals(second)}. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Same as {@link #areEqual}. */
    public static boolean valueEquals(Object first, Object second) {
        return areEqual(first, second);
    }

    /** Same as {@link #areEqual}. */
    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    /** True when both arrays are null or hold the same values in the same order. */
    public static boolean contentEquals(float[] first, float[] second) {
        return Arrays.equals(first, second);
    }
}
