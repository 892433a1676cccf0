/*
 * Wraps a float size and formats it as "N.dp", with NaN shown as "Dp.Unspecified". The static
 * helpers work on raw floats, and the instance methods delegate to them.
 */
package unnamed;

public final class Dp implements Comparable {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    // NaN values compare as equal to everything
    public static int compare(float first, float second) {
        if (!Float.isNaN(first) && !Float.isNaN(second)) {
            return Float.compare(first, second);
        }
        return 0;
    }

    /**
     * Uses Float.compare equality: NaN equals NaN, but 0.0f and -0.0f are different.
     */
    public static final boolean areEqual(float first, float second) {
        return Float.compare(first, second) == 0;
    }

    /** Same as areEqual. */
    public static boolean isSame(float first, float second) {
        return areEqual(first, second);
    }

    public static String asString(float value) {
        if (Float.isNaN(value)) {
            return "Dp.Unspecified";
        }
        // 1.5f prints as "1.5.dp", because the float's own string already contains the dot.
        return value + ".dp";
    }

    /** Same as asString: the value as "N.dp". */
    public static String describe(float value) {
        return asString(value);
    }

    /**
     * Orders by compare, so a NaN value ties with every other Dp, even though equals only matches
     * values that are equal under Float.compare.
     */
    @Override
    public final int compareTo(Object other) {
        float otherValue = ((Dp) other).value;
        return compare(this.value, otherValue);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Dp) {
            float otherValue = ((Dp) obj).value;
            if (Float.compare(this.value, otherValue) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return asString(this.value);
    }
}
