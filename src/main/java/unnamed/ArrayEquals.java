package unnamed;

import java.util.Arrays;

/**
 * Null-safe equality tests (Kotlin's {@code Intrinsics.areEqual} and {@code contentEquals}) under
 * the name some callers use: areEqual and equal are {@link ObjectUtils}'s.
 */
public final class ArrayEquals extends ObjectUtils {
    private ArrayEquals() {
    }

    /** Same as {@link ObjectUtils#areEqual}. */
    public static boolean valueEquals(Object first, Object second) {
        return areEqual(first, second);
    }

    /** True when both arrays are null or hold the same values in the same order. */
    public static boolean contentEquals(float[] first, float[] second) {
        return Arrays.equals(first, second);
    }

    /** A row laid out by the horizontal arrangement; see Layouts.row. */
    public static void arrangedRow(Modifier modifier, Object horizontalArrangement, Object verticalAlignment, Object unusedArrangement, int maxItems, int maxLines, Object content, Composer composer, int changed, int defaults) {
        Layouts.row(modifier, horizontalArrangement, verticalAlignment, unusedArrangement, maxItems, maxLines, content, composer, changed, defaults);
    }

    /** Items placed side by side, spaced by the arrangement: the same as arrangedRow. */
    public static void spacedColumn(Modifier modifier, Object horizontalArrangement, Object verticalAlignment, Object unusedArrangement, int maxItems, int maxLines, Object content, Composer composer, int changed, int defaults) {
        Layouts.row(modifier, horizontalArrangement, verticalAlignment, unusedArrangement, maxItems, maxLines, content, composer, changed, defaults);
    }

    /** A new snapshot float state holding value (mutableFloatStateOf). */
    public static MutableFloatHolder of(float value) {
        return new MutableFloatHolder(value);
    }
}
