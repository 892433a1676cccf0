/*
 * Immutable set of eight switch colors, one for each combination of thumb or track, checked or
 * unchecked, and enabled or disabled, each held as a long. equals, hashCode and toString walk the
 * fields in the same declaration order, so a new field must be added to all three.
 */
package unnamed;

public final class SwitchColors {
    public final long checkedThumbColor;
    public final long uncheckedThumbColor;
    public final long disabledCheckedThumbColor;
    public final long disabledUncheckedThumbColor;
    public final long checkedTrackColor;
    public final long uncheckedTrackColor;
    public final long disabledCheckedTrackColor;
    public final long disabledUncheckedTrackColor;

    public SwitchColors(long checkedThumbColor, long uncheckedThumbColor, long disabledCheckedThumbColor, long disabledUncheckedThumbColor, long checkedTrackColor, long uncheckedTrackColor, long disabledCheckedTrackColor, long disabledUncheckedTrackColor) {
        // Stores the colors exactly as given, without checks.
        this.checkedThumbColor = checkedThumbColor;
        this.uncheckedThumbColor = uncheckedThumbColor;
        this.disabledCheckedThumbColor = disabledCheckedThumbColor;
        this.disabledUncheckedThumbColor = disabledUncheckedThumbColor;
        this.checkedTrackColor = checkedTrackColor;
        this.uncheckedTrackColor = uncheckedTrackColor;
        this.disabledCheckedTrackColor = disabledCheckedTrackColor;
        this.disabledUncheckedTrackColor = disabledUncheckedTrackColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwitchColors)) {
            return false;
        }
        SwitchColors switchColors = (SwitchColors) obj;
        // Each field is compared with ColorValue.areEqual rather than ==, stopping at the first
        // difference.
        if (!ColorValue.areEqual(this.checkedThumbColor, switchColors.checkedThumbColor)) {
            return false;
        }
        if (!ColorValue.areEqual(this.uncheckedThumbColor, switchColors.uncheckedThumbColor)) {
            return false;
        }
        if (!ColorValue.areEqual(this.disabledCheckedThumbColor, switchColors.disabledCheckedThumbColor)) {
            return false;
        }
        if (!ColorValue.areEqual(this.disabledUncheckedThumbColor, switchColors.disabledUncheckedThumbColor)) {
            return false;
        }
        if (!ColorValue.areEqual(this.checkedTrackColor, switchColors.checkedTrackColor)) {
            return false;
        }
        if (!ColorValue.areEqual(this.uncheckedTrackColor, switchColors.uncheckedTrackColor)) {
            return false;
        }
        if (!ColorValue.areEqual(this.disabledCheckedTrackColor, switchColors.disabledCheckedTrackColor)) {
            return false;
        }
        if (!ColorValue.areEqual(this.disabledUncheckedTrackColor, switchColors.disabledUncheckedTrackColor)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int stable = ColorValue.stable;
        // The nesting works from the inside out. checkedThumbColor's Long.hashCode times 31 is the
        // seed, and each combineHash call takes the next field, the running value and 31.
        // disabledUncheckedTrackColor's hash is added last, with no multiplier.
        return Long.hashCode(this.disabledUncheckedTrackColor) + Format.combineHash(this.disabledCheckedTrackColor, Format.combineHash(this.uncheckedTrackColor, Format.combineHash(this.checkedTrackColor, Format.combineHash(this.disabledUncheckedThumbColor, Format.combineHash(this.disabledCheckedThumbColor, Format.combineHash(this.uncheckedThumbColor, Long.hashCode(this.checkedThumbColor) * 31, 31), 31), 31), 31), 31), 31);
    }

    public final String toString() {
        // Each color is turned into text by ColorValue.describe before the string is assembled.
        String checkedThumb = ColorValue.describe(this.checkedThumbColor);
        String uncheckedThumb = ColorValue.describe(this.uncheckedThumbColor);
        String disabledCheckedThumb = ColorValue.describe(this.disabledCheckedThumbColor);
        String disabledUncheckedThumb = ColorValue.describe(this.disabledUncheckedThumbColor);
        String checkedTrack = ColorValue.describe(this.checkedTrackColor);
        String uncheckedTrack = ColorValue.describe(this.uncheckedTrackColor);
        String disabledCheckedTrack = ColorValue.describe(this.disabledCheckedTrackColor);
        String disabledUncheckedTrack = ColorValue.describe(this.disabledUncheckedTrackColor);
        // concatFive joins the first five pieces and returns an object that the remaining appends
        // extend, which yields SwitchColors(checkedThumbColor=..., ...,
        // disabledUncheckedTrackColor=...).
        return CommonUtils.concatFive("SwitchColors(checkedThumbColor=", checkedThumb, ", uncheckedThumbColor=", uncheckedThumb, ", disabledCheckedThumbColor=")
                .append(disabledCheckedThumb).append(", disabledUncheckedThumbColor=").append(disabledUncheckedThumb).append(", checkedTrackColor=")
                .append(checkedTrack).append(", uncheckedTrackColor=").append(uncheckedTrack).append(", disabledCheckedTrackColor=")
                .append(disabledCheckedTrack).append(", disabledUncheckedTrackColor=").append(disabledUncheckedTrack).append(")").toString();
    }
}
