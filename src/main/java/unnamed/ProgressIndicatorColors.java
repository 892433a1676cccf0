/*
 * Stores three colors packed into longs and defines value equality, hashing and a readable string
 * over them. Equality compares each pair through ColorValue.areEqual, so two instances match only
 * when all three colors do.
 */
package unnamed;

public final class ProgressIndicatorColors {
    public final long foregroundColor;
    public final long disabledForegroundColor;
    public final long backgroundColor;

    public ProgressIndicatorColors(long foregroundColor, long disabledForegroundColor, long backgroundColor) {
        this.foregroundColor = foregroundColor;
        this.disabledForegroundColor = disabledForegroundColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The instanceof check also rejects null.
        if (!(obj instanceof ProgressIndicatorColors)) {
            return false;
        }

        ProgressIndicatorColors other = (ProgressIndicatorColors) obj;
        return ColorValue.areEqual(this.foregroundColor, other.foregroundColor)
                && ColorValue.areEqual(this.disabledForegroundColor, other.disabledForegroundColor)
                && ColorValue.areEqual(this.backgroundColor, other.backgroundColor);
    }

    @Override
    public int hashCode() {
        int stable = ColorValue.stable;
        // The hash combines the three colors in order: the foreground hash times 31, then
        // Format.mixLong folds in the disabled color with 31, then the background hash is added.
        int result = Long.hashCode(this.foregroundColor) * 31;
        result = Format.mixLong(this.disabledForegroundColor, result, 31);
        return Long.hashCode(this.backgroundColor) + result;
    }

    @Override
    public String toString() {
        // Each color is rendered by ColorValue.format, giving a result shaped like
        // ProgressIndicatorColors(foregroundColor=..., disabledForegroundColor=...,
        // backgroundColor=...).
        String foreground = ColorValue.format(this.foregroundColor);
        String disabled = ColorValue.format(this.disabledForegroundColor);
        String background = ColorValue.format(this.backgroundColor);
        return "ProgressIndicatorColors(foregroundColor="
                + foreground
                + ", disabledForegroundColor="
                + disabled
                + ", backgroundColor="
                + background
                + ")";
    }
}
