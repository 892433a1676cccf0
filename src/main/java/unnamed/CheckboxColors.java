/*
 * Value object holding eight packed long colors for a checkbox: a foreground and a background for
 * the checked, unchecked, disabled-checked and disabled-unchecked states. equals compares every
 * pair with ColorValue.colorEquals. hashCode folds all eight through Format.combine. toString
 * renders each color with ColorValue.toStringColor.
 */
package unnamed;

public final class CheckboxColors {
    public final long checkedBackgroundColor;
    public final long uncheckedBackgroundColor;
    public final long disabledCheckedBackgroundColor;
    public final long disabledUncheckedBackgroundColor;
    public final long checkedForegroundColor;
    public final long uncheckedForegroundColor;
    public final long disabledCheckedForegroundColor;
    public final long disabledUncheckedForegroundColor;

    /**
     * Arguments come as the four foreground colors first, then the four background colors, in
     * checked, unchecked, disabled-checked, disabled-unchecked order. The fields are declared
     * backgrounds first, so callers must follow this parameter order, not the field order.
     */
    public CheckboxColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8) {
        this.checkedForegroundColor = j;
        this.uncheckedForegroundColor = j2;
        this.disabledCheckedForegroundColor = j3;
        this.disabledUncheckedForegroundColor = j4;
        this.checkedBackgroundColor = j5;
        this.uncheckedBackgroundColor = j6;
        this.disabledCheckedBackgroundColor = j7;
        this.disabledUncheckedBackgroundColor = j8;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CheckboxColors) {
            CheckboxColors checkboxColors = (CheckboxColors) obj;
            // All eight colors must match, and the check stops at the first difference. A color
            // added here must also be added to hashCode to keep the two consistent.
            return ColorValue.colorEquals(this.checkedForegroundColor, checkboxColors.checkedForegroundColor) && ColorValue.colorEquals(this.uncheckedForegroundColor, checkboxColors.uncheckedForegroundColor) && ColorValue.colorEquals(this.disabledCheckedForegroundColor, checkboxColors.disabledCheckedForegroundColor) && ColorValue.colorEquals(this.disabledUncheckedForegroundColor, checkboxColors.disabledUncheckedForegroundColor) && ColorValue.colorEquals(this.checkedBackgroundColor, checkboxColors.checkedBackgroundColor) && ColorValue.colorEquals(this.uncheckedBackgroundColor, checkboxColors.uncheckedBackgroundColor) && ColorValue.colorEquals(this.disabledCheckedBackgroundColor, checkboxColors.disabledCheckedBackgroundColor) && ColorValue.colorEquals(this.disabledUncheckedBackgroundColor, checkboxColors.disabledUncheckedBackgroundColor);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = ColorValue.HASH_SEED;
        // The chain starts from checkedForegroundColor's hash times 31 and feeds each next color
        // through Format.combine with 31, in constructor order. It ends by adding
        // disabledUncheckedBackgroundColor's hash, so every color affects the result.
        return Long.hashCode(this.disabledUncheckedBackgroundColor) + Format.combine(this.disabledCheckedBackgroundColor, Format.combine(this.uncheckedBackgroundColor, Format.combine(this.checkedBackgroundColor, Format.combine(this.disabledUncheckedForegroundColor, Format.combine(this.disabledCheckedForegroundColor, Format.combine(this.uncheckedForegroundColor, Long.hashCode(this.checkedForegroundColor) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        String str = ColorValue.toStringColor(this.checkedForegroundColor);
        String str2 = ColorValue.toStringColor(this.uncheckedForegroundColor);
        String str3 = ColorValue.toStringColor(this.disabledCheckedForegroundColor);
        String str4 = ColorValue.toStringColor(this.disabledUncheckedForegroundColor);
        String str5 = ColorValue.toStringColor(this.checkedBackgroundColor);
        String str6 = ColorValue.toStringColor(this.uncheckedBackgroundColor);
        String str7 = ColorValue.toStringColor(this.disabledCheckedBackgroundColor);
        String str8 = ColorValue.toStringColor(this.disabledUncheckedBackgroundColor);
        // concatFive returns a builder holding the first five pieces. The remaining labels and
        // values are appended in constructor order.
        return CommonUtils.concatFive("CheckboxColors(checkedForegroundColor=", str, ", uncheckedForegroundColor=", str2,
                ", disabledCheckedForegroundColor=").append(str3).append(", disabledUncheckedForegroundColor=").append(str4)
                .append(", checkedBackgroundColor=").append(str5).append(", uncheckedBackgroundColor=").append(str6)
                .append(", disabledCheckedBackgroundColor=").append(str7).append(", disabledUncheckedBackgroundColor=")
                .append(str8).append(")").toString();
    }
}
